/*
 * Pages through image URLs full screen, with one zoomable PhotoView per page loaded by Universal
 * Image Loader. The view is itself the page key, which isViewFromObject compares.
 */
package com.example.wisekindergarten.adapter.image;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.example.wisekindergarten.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

public final class ImagePagerAdapter extends PagerAdapter
{
  private com.nostra13.universalimageloader.core.ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
  private DisplayImageOptions options = null;
  private List<String> urls = new ArrayList<String>();

  public ImagePagerAdapter(ArrayList<String> urls)
  {
    this.urls = urls;
    // The view is reset before each load and shows empty_photo for an empty URI or a failed load;
    // images are cached in memory and on disk.
    this.options = new DisplayImageOptions.Builder().resetViewBeforeLoading(true).showImageForEmptyUri(R.drawable.empty_photo).showImageOnFail(R.drawable.empty_photo).cacheInMemory(true).cacheOnDisk(true).build();
  }

  public final void destroyItem(ViewGroup container, int position, Object object)
  {
    container.removeView((View)object);
  }

  public final int getCount()
  {
    return this.urls.size();
  }

  public final Object instantiateItem(ViewGroup container, int position)
  {
    PhotoView photoView = new PhotoView(container.getContext());
    // -1 is MATCH_PARENT, so the page fills the pager.
    photoView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
    // A position past the end loads a null URI, which these options show as empty_photo.
    String str = position < this.urls.size() ? this.urls.get(position) : null;
    com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(str, photoView, this.options);
    container.addView(photoView, -1, -1);
    return photoView;
  }

  public final boolean isViewFromObject(View view, Object object)
  {
    return view == object;
  }
}
