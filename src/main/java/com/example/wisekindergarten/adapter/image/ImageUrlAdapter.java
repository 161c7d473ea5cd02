package com.example.wisekindergarten.adapter.image;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.example.wisekindergarten.R;
import com.example.wisekindergarten.widget.MyImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.List;

/**
 * A grid of remote image URLs. Tapping one opens ImageBrowseActivity at that index.
 */
public final class ImageUrlAdapter extends BaseAdapter
{
  Context context = null;
  List<String> urls = null;

  public ImageUrlAdapter(Context paramContext, List<String> paramList)
  {
    this.urls = paramList;
    this.context = paramContext;
  }

  public final void setUrls(List<String> paramList)
  {
    this.urls = paramList;
    notifyDataSetChanged();
  }

  /**
   * A null list counts as empty, which is how callers show no images.
   */
  public final int getCount()
  {
    if (this.urls == null)
      return 0;
    return this.urls.size();
  }

  public final Object getItem(int paramInt)
  {
    Object localObject = null;
    if ((paramInt >= 0) && (paramInt < this.urls.size()))
      localObject = this.urls.get(paramInt);
    return localObject;
  }

  public final long getItemId(int paramInt)
  {
    return paramInt;
  }

  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    Object localObject;
    if (paramView == null)
    {
      localObject = new BannerItemHolder();
      paramView = LayoutInflater.from(this.context).inflate(R.layout.image_banner_list_item, null);
      ((BannerItemHolder)localObject).image = ((MyImageView)paramView.findViewById(R.id.image));
      paramView.setTag(localObject);
    }
    else
    {
      localObject = (BannerItemHolder)paramView.getTag();
    }
    // There is no range check, so the position must be below getCount.
    String str = this.urls.get(paramInt);
    ((BannerItemHolder)localObject).image.setTag(str);
    // The options are rebuilt on every bind, with empty_photo in each drawable slot.
    DisplayImageOptions localDisplayImageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.empty_photo).showImageForEmptyUri(R.drawable.empty_photo).showImageOnFail(R.drawable.empty_photo).cacheInMemory(true).cacheOnDisk(true).build();
    com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(str, ((BannerItemHolder)localObject).image, localDisplayImageOptions);
    ((BannerItemHolder)localObject).image.setOnClickListener(new ImageUrlClickListener(this, paramInt));
    return paramView;
  }
}
