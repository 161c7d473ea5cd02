package com.example.wisekindergarten.adapter.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.example.wisekindergarten.R;
import com.example.wisekindergarten.image.ImageLoader;
import com.example.wisekindergarten.widget.MyImageView;

import java.util.ArrayList;

/**
 * Shows chosen image paths. Tapping a cell's overlay deletes that path.
 */
public final class ImagePathAdapter extends BaseAdapter
{
  Context context = null;
  /**
   * Package-visible so DeleteImageClickListener can edit and save it.
   */
  ArrayList<String> paths = new ArrayList<String>();

  public ImagePathAdapter(Context paramContext, ArrayList<String> paramArrayList)
  {
    this.paths = paramArrayList;
    this.context = paramContext;
  }

  private String getPath(int paramInt)
  {
    String str = null;
    if ((paramInt >= 0) && (paramInt < this.paths.size()))
      str = this.paths.get(paramInt);
    return str;
  }

  /**
   * Keeps the caller's list by reference, so deletions also change that list.
   */
  public final void setPaths(ArrayList<String> paramArrayList)
  {
    this.paths = paramArrayList;
    notifyDataSetChanged();
  }

  public final int getCount()
  {
    return this.paths.size();
  }

  public final Object getItem(int paramInt)
  {
    return getPath(paramInt);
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
      localObject = new ImagePathViewHolder();
      paramView = LayoutInflater.from(this.context).inflate(R.layout.image_path_list_item, null);
      ((ImagePathViewHolder)localObject).image = ((MyImageView)paramView.findViewById(R.id.iv_image));
      ((ImagePathViewHolder)localObject).overlay = paramView.findViewById(R.id.cv_overlay);
      ((ImagePathViewHolder)localObject).deleteIcon = ((ImageView)paramView.findViewById(R.id.iv_delete));
      paramView.setTag(localObject);
    }
    else
    {
      localObject = (ImagePathViewHolder)paramView.getTag();
    }
    String str = getPath(paramInt);
    ((ImagePathViewHolder)localObject).image.setTag(str);
    // The tag is set first so it names this row's current path. empty_photo is shown until a
    // bitmap is available.
    Bitmap localBitmap = ImageLoader.getInstance().load(str, ((ImagePathViewHolder)localObject).image.getSize(), ImageLoader.bindImageView(((ImagePathViewHolder)localObject).image, str));
    if (localBitmap != null)
      ((ImagePathViewHolder)localObject).image.setImageBitmap(localBitmap);
    else
      ((ImagePathViewHolder)localObject).image.setImageResource(R.drawable.empty_photo);
    ((ImagePathViewHolder)localObject).overlay.setOnClickListener(new DeleteImageClickListener(this, str));
    return paramView;
  }
}
