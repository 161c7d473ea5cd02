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

/**
 * Binds health-care posts to rows that show title, content, creator, time and an image grid.
 */
public final class HealthCareAdapter extends BaseAdapter
{
  private ArrayList<HealthCareData> healthDataList = new ArrayList<HealthCareData>();
  private Context context = null;

  /**
   * Keeps the given list by reference. It may be null, which getCount treats as empty.
   */
  public HealthCareAdapter(Context context, ArrayList<HealthCareData> healthDataList)
  {
    this.healthDataList = healthDataList;
    this.context = context;
  }

  /**
   * Replaces the list by reference and redraws. A null list gives an empty view.
   */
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
   * Returns the item's toString(), or null when the position is out of range.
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

  public final View getView(int position, View convertView, ViewGroup parent)
  {
    Object localObject;
    // A fresh row is inflated and its child views are cached in the tag. A recycled row reuses
    // that holder.
    if (convertView == null)
    {
      localObject = new HealthViewHolder();
      convertView = LayoutInflater.from(this.context).inflate(R.layout.health_care_list_item, null);
      ((HealthViewHolder)localObject).title = ((TextView)convertView.findViewById(R.id.tv_title));
      ((HealthViewHolder)localObject).content = ((TextView)convertView.findViewById(R.id.tv_content));
      ((HealthViewHolder)localObject).creator = ((TextView)convertView.findViewById(R.id.tv_teacher));
      ((HealthViewHolder)localObject).creationTime = ((TextView)convertView.findViewById(R.id.tv_date));
      ((HealthViewHolder)localObject).imageGrid = ((GridView)convertView.findViewById(R.id.gv_image));
      convertView.setTag(localObject);
    }
    else
    {
      localObject = (HealthViewHolder)convertView.getTag();
    }
    HealthCareData localHealthCareData = this.healthDataList.get(position);
    ImageUrlAdapter localImageUrlAdapter;
    // Both branches set every field and a new grid adapter, so a recycled row never keeps the
    // previous post's text or images.
    if (localHealthCareData != null)
    {
      ((HealthViewHolder)localObject).title.setText(localHealthCareData.getTitle());
      ((HealthViewHolder)localObject).content.setText(localHealthCareData.getBulletinContent());
      ((HealthViewHolder)localObject).creator.setText(localHealthCareData.getCreatedBy());
      ((HealthViewHolder)localObject).creationTime.setText(localHealthCareData.getCreationTime());
      ((HealthViewHolder)localObject).imageGrid.setEnabled(false);
      ((HealthViewHolder)localObject).imageGrid.setClickable(false);
      ((HealthViewHolder)localObject).imageGrid.setPressed(false);
      // When there are images, the content is held to between one and three lines.
      if (localHealthCareData.getImageUrls() != null)
      {
        ((HealthViewHolder)localObject).content.setMinLines(1);
        ((HealthViewHolder)localObject).content.setMaxLines(3);
        localImageUrlAdapter = new ImageUrlAdapter(this.context, this.healthDataList.get(position).getImageUrls());
        ((HealthViewHolder)localObject).imageGrid.setAdapter(localImageUrlAdapter);
      }
      else
      {
        // An ImageUrlAdapter over null reports zero items, so the grid shows nothing.
        localImageUrlAdapter = new ImageUrlAdapter(this.context, null);
        ((HealthViewHolder)localObject).imageGrid.setAdapter(localImageUrlAdapter);
      }
    }
    else
    {
      ((HealthViewHolder)localObject).title.setText("");
      ((HealthViewHolder)localObject).content.setText("");
      ((HealthViewHolder)localObject).creator.setText("");
      ((HealthViewHolder)localObject).creationTime.setText("");
      localImageUrlAdapter = new ImageUrlAdapter(this.context, null);
      ((HealthViewHolder)localObject).imageGrid.setAdapter(localImageUrlAdapter);
    }
    return convertView;
  }
}
