/*
 * Feeds a list of health bulletins to a list widget, one row per bulletin with its title, content,
 * creator, creation time and a grid of its images. Rows are recycled through a HealthViewHolder
 * kept as the view tag. Each bind gives the image grid a new ImageUrlAdapter over that item's
 * URLs, and setHealthDataList swaps the list and triggers a redraw.
 */
package com.example.wisekindergarten.adapter.health;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.wisekindergarten.R;
import com.example.wisekindergarten.adapter.image.ImageUrlAdapter;
import com.example.wisekindergarten.model.HealthCareData;
import com.example.wisekindergarten.widget.view.GridView;

import java.util.ArrayList;

public final class HealthCareAdapter extends BaseAdapter
{
  /**
   * Replaced wholesale by the constructor or setHealthDataList; getCount reports a null list as
   * zero rows.
   */
  private ArrayList<HealthCareData> healthDataList = new ArrayList<HealthCareData>();
  private Context context = null;

  public HealthCareAdapter(Context context, ArrayList<HealthCareData> healthDataList)
  {
    this.healthDataList = healthDataList;
    this.context = context;
  }

  public final void setHealthDataList(ArrayList<HealthCareData> healthDataList)
  {
    this.healthDataList = healthDataList;
    notifyDataSetChanged();
  }

  public final int getCount()
  {
    if (this.healthDataList == null)
      return 0;
    return this.healthDataList.size();
  }

  /**
   * Returns the item's toString text, not the HealthCareData itself; positions outside 0..size-1
   * give null.
   */
  public final Object getItem(int position)
  {
    String str = null;
    if ((position >= 0) && (position < this.healthDataList.size()))
      str = this.healthDataList.get(position).toString();
    return str;
  }

  public final long getItemId(int position)
  {
    return position;
  }

  /**
   * A row is inflated only when no recycled view is passed in. Otherwise the holder comes from the
   * tag, so every field below is rewritten on each bind.
   */
  public final View getView(int position, View convertView, ViewGroup parent)
  {
    HealthViewHolder holder;
    if (convertView == null)
    {
      holder = new HealthViewHolder();
      convertView = LayoutInflater.from(this.context).inflate(R.layout.health_care_list_item, null);
      holder.title = ((TextView)convertView.findViewById(R.id.tv_title));
      holder.content = ((TextView)convertView.findViewById(R.id.tv_content));
      holder.creator = ((TextView)convertView.findViewById(R.id.tv_teacher));
      holder.creationTime = ((TextView)convertView.findViewById(R.id.tv_date));
      holder.imageGrid = ((GridView)convertView.findViewById(R.id.gv_image));
      convertView.setTag(holder);
    }
    else
    {
      holder = (HealthViewHolder)convertView.getTag();
    }
    HealthCareData data = this.healthDataList.get(position);
    ImageUrlAdapter imageAdapter;
    if (data != null)
    {
      holder.title.setText(data.getTitle());
      holder.content.setText(data.getBulletinContent());
      holder.creator.setText(data.getCreatedBy());
      holder.creationTime.setText(data.getCreationTime());
      // The grid view itself is made disabled, non-clickable and unpressed; ImageUrlAdapter still
      // puts its own click listener on each image cell.
      holder.imageGrid.setEnabled(false);
      holder.imageGrid.setClickable(false);
      holder.imageGrid.setPressed(false);
      if (data.getImageUrls() != null)
      {
        holder.content.setMinLines(1);
        holder.content.setMaxLines(3);
        imageAdapter = new ImageUrlAdapter(this.context, this.healthDataList.get(position).getImageUrls());
        holder.imageGrid.setAdapter(imageAdapter);
      }
      else
      {
        // A null URL list gives an adapter whose getCount is 0, so a recycled grid drops the
        // previous item's images.
        imageAdapter = new ImageUrlAdapter(this.context, null);
        holder.imageGrid.setAdapter(imageAdapter);
      }
    }
    else
    {
      // A null entry blanks every text field and empties the image grid.
      holder.title.setText("");
      holder.content.setText("");
      holder.creator.setText("");
      holder.creationTime.setText("");
      imageAdapter = new ImageUrlAdapter(this.context, null);
      holder.imageGrid.setAdapter(imageAdapter);
    }
    return convertView;
  }
}
