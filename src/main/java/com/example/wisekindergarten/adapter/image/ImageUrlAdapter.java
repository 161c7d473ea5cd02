/*
 * Shows remote image URLs in a grid through Universal Image Loader. A tap opens
 * ImageBrowseActivity at that index through ImageUrlClickListener. HealthCareAdapter uses it for
 * each bulletin, passing null when a bulletin has no images.
 */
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

public final class ImageUrlAdapter extends BaseAdapter
{
  Context context = null;
  /**
   * May be null; getCount then reports zero, so no rows are requested.
   */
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

  public final int getCount()
  {
    if (this.urls == null)
      return 0;
    return this.urls.size();
  }

  public final Object getItem(int position)
  {
    Object url = null;
    if ((position >= 0) && (position < this.urls.size()))
      url = this.urls.get(position);
    return url;
  }

  public final long getItemId(int position)
  {
    return position;
  }

  public final View getView(int position, View convertView, ViewGroup parent)
  {
    BannerItemHolder holder;
    if (convertView == null)
    {
      holder = new BannerItemHolder();
      convertView = LayoutInflater.from(this.context).inflate(R.layout.image_banner_list_item, null);
      holder.image = ((MyImageView)convertView.findViewById(R.id.image));
      convertView.setTag(holder);
    }
    else
    {
      holder = (BannerItemHolder)convertView.getTag();
    }
    String str = this.urls.get(position);
    holder.image.setTag(str);
    // Options are rebuilt on each bind; empty_photo shows while loading, for an empty URL and on
    // failure, with memory and disk caching.
    DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.empty_photo).showImageForEmptyUri(R.drawable.empty_photo).showImageOnFail(R.drawable.empty_photo).cacheInMemory(true).cacheOnDisk(true).build();
    com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(str, holder.image, options);
    // The listener keeps this position and reads the adapter's urls list as it stands when tapped.
    holder.image.setOnClickListener(new ImageUrlClickListener(this, position));
    return convertView;
  }
}
