/*
 * Shows growth-record entries in a list. Each row displays a date, time and title, then one of
 * three sections picked by the record's type name: a morning-check section, a leave section, or a
 * general section with the type, text and an image grid. setRecords replaces the list and triggers
 * a redraw. getView reuses inflated rows through a GrowthViewHolder stored as the row's tag, and
 * each bind hides the two sections not in use.
 */
package com.example.wisekindergarten.growth;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.wisekindergarten.R;
import com.example.wisekindergarten.adapter.image.ImageUrlAdapter;
import com.example.wisekindergarten.model.GrowupRecordData;
import com.example.wisekindergarten.widget.view.GridView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public final class GrowthRecordAdapter extends BaseAdapter {

	private Context context = null;
    private LayoutInflater inflater;
	
	/**
	 * setRecords may set this to null, which getCount treats as an empty list; getItem and getView
	 * index it directly.
	 */
	private ArrayList<GrowupRecordData> records = new ArrayList<GrowupRecordData>();
	
	public GrowthRecordAdapter(Context ctx) {
		this.context = ctx;
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	/**
	 * Keeps the caller's list reference and tells the attached view to redraw at once.
	 */
	public final void setRecords(ArrayList<GrowupRecordData> recordList) {
		this.records = recordList;
		notifyDataSetChanged();
	}

	@Override
	public final int getCount() {
		return (records==null)?0:records.size();
	}

	@Override
	public final Object getItem(int index) {
		// Returns the record itself; the list's own bounds check applies to the index.
		return records.get(index);
	}

	@Override
	public final long getItemId(int index) {
		return index;
	}

	@Override
	public final View getView(int index, View convertView, ViewGroup parent) {
		GrowthViewHolder holder = null;
		
		// Views are found once per inflated row; recycled rows get them back from the tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.growth_record_row, null);
			
			holder = new GrowthViewHolder(this);
			holder.layout = (RelativeLayout)convertView.findViewById(R.id.growth_record_all_record_row_area);
			/** Date Time **/
			holder.dateText = (TextView)convertView.findViewById(R.id.growth_record_row_date_text);
			holder.timeText = (TextView)convertView.findViewById(R.id.share_time_text);
			holder.titleText = (TextView)convertView.findViewById(R.id.share_name_text);
	        /** Notice **/
	        holder.typeRow = (RelativeLayout)convertView.findViewById(R.id.growth_record_all_record_row_notice_row);
	        holder.typeNameText = (TextView)convertView.findViewById(R.id.growth_record_all_record_row_notice_type_name);
	        holder.contentText = (TextView)convertView.findViewById(R.id.share_content_text);
	        holder.imageGrid = (GridView)convertView.findViewById(R.id.share_content_image_grid);
	        /** Leave **/
	        holder.leaveRow = (RelativeLayout)convertView.findViewById(R.id.growth_record_all_record_row_leave_row);
	        holder.leaveDateText = (TextView)convertView.findViewById(R.id.growth_record_all_record_row_leave_row_date_text);
	        holder.leaveTimeText = (TextView)convertView.findViewById(R.id.growth_record_all_record_row_leave_time_text);
	        holder.stateText = (TextView)convertView.findViewById(R.id.growth_record_all_record_row_leave_state_text);
	        holder.leaveContentText = (TextView)convertView.findViewById(R.id.growth_record_all_record_row_leave_content);
	        /** Morning Check **/
	        holder.noticeRow = (RelativeLayout)convertView.findViewById(R.id.growth_record_all_record_row_check_row);
	        holder.noticeDateText = (TextView)convertView.findViewById(R.id.growth_record_all_record_row_check_row_date_text);
	        holder.noticeContentText = (TextView)convertView.findViewById(R.id.growth_record_all_record_row_check_content);
			
			convertView.setTag(holder);
		} else {
			holder = (GrowthViewHolder)convertView.getTag();
		}
		
		GrowupRecordData dto = records.get(index);
		// A null record leaves the row's views as they were last bound.
		if (dto != null) {
			holder.layout.setVisibility(View.VISIBLE);
			
			/** Date Time **/
			Date d = new Date(dto.getCreationTime());
			SimpleDateFormat sdf_date = new SimpleDateFormat("MM月dd日,yyyy年");
			String date = sdf_date.format(d);
			// Hours and minutes are zero-padded by hand to two digits: 9 hours and 5 minutes
			// become "09:05", while 14 and 30 stay "14:30".
			String tmpHour = String.valueOf(d.getHours());
			if (d.getHours() < 10) tmpHour = "0"+tmpHour;
			String tmpMinute = String.valueOf(d.getMinutes());
			if (d.getMinutes() < 10) tmpMinute = "0"+tmpMinute;
        	holder.dateText.setText(date);
        	holder.timeText.setText(tmpHour+":"+tmpMinute);
        	holder.titleText.setText(dto.getName());
        	
        	// Type names are matched ignoring case and the first match wins; any name equal to
        	// neither label falls to the general section.
        	if (dto.getTypeName().equalsIgnoreCase("晨检信息")) {
        		holder.typeRow.setVisibility(View.GONE);
        		holder.leaveRow.setVisibility(View.GONE);
        		holder.noticeRow.setVisibility(View.VISIBLE);
        		
        		/** Morning Check **/
        		SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
    			// The morning-check and leave sections show only month and day, for example
    			// "03-07".
    			String dateStr = sdf.format(d);
            	holder.noticeDateText.setText(dateStr);
            	holder.noticeContentText.setText(dto.getBulletinContent());
        	} else if (dto.getTypeName().equalsIgnoreCase("宝贝出勤")) {
        		holder.typeRow.setVisibility(View.GONE);
        		holder.leaveRow.setVisibility(View.VISIBLE);
        		holder.noticeRow.setVisibility(View.GONE);
        		
        		/** Leave **/
        		SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
    			String dateStr = sdf.format(d);
	        	holder.leaveDateText.setText(dateStr);
	        	holder.leaveTimeText.setText(dto.getLeaveTime());
	        	holder.stateText.setText(dto.getState());
	        	holder.leaveContentText.setText(dto.getBulletinContent());
        	} else {
        		holder.typeRow.setVisibility(View.VISIBLE);
        		holder.leaveRow.setVisibility(View.GONE);
        		holder.noticeRow.setVisibility(View.GONE);
        		
        		/** Else **/
        		holder.typeNameText.setText(dto.getTypeName());
	        	holder.contentText.setText(dto.getBulletinContent());
	        	// A new image adapter is set on every bind, so the grid shows this record's images
	        	// rather than those of the row it was recycled from.
	        	ImageUrlAdapter adapter = new ImageUrlAdapter(this.context, dto.getImageUrls());
				holder.imageGrid.setAdapter(adapter);
        	}
		}
		return convertView;
	}

}
