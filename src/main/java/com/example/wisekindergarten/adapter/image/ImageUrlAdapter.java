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

  public ImageUrlAdapter(Context context, List<String> urls)
  {
    this.urls = urls;
    this.context = context;
  }

  public final void setUrls(List<String> urls)
  {
    this.urls = urls;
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

  public final Object getItem(int position)
  {
    Object localObject = null;
    if ((position >= 0) && (position < this.urls.size()))
      localObject = this.urls.get(position);
    return localObject;
  }

  public final long getItemId(int position)
  {
    return position;
  }

  public final View getView(int position, View convertView, ViewGroup parent)
  {
    Object localObject;
    if (convertView == null)
    {
      localObject = new BannerItemHolder();
      convertView = LayoutInflater.from(this.context).inflate(R.layout.image_banner_list_item, null);
      ((BannerItemHolder)localObject).image = ((MyImageView)convertView.findViewById(R.id.image));
      convertView.setTag(localObject);
    }
    else
    {
      localObject = (BannerItemHolder)convertView.getTag();
    }
    // There is no range check, so the position must be below getCount.
    String str = this.urls.get(position);
    ((BannerItemHolder)localObject).image.setTag(str);
    // The options are rebuilt on every bind, with empty_photo in each drawable slot.
    DisplayImageOptions localDisplayImageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.empty_photo).showImageForEmptyUri(R.drawable.empty_photo).showImageOnFail(R.drawable.empty_photo).cacheInMemory(true).cacheOnDisk(true).build();
    com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(str, ((BannerItemHolder)localObject).image, localDisplayImageOptions);
    ((BannerItemHolder)localObject).image.setOnClickListener(new ImageUrlClickListener(this, position));
    return convertView;
  }
}
