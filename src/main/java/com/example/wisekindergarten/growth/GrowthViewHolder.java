/*
 * Caches the views of one growth-record row: a shared date, time and title block plus three
 * alternative sections, of which getView shows one and hides the other two for each non-null
 * record.
 */
package com.example.wisekindergarten.growth;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.wisekindergarten.widget.view.GridView;

final class GrowthViewHolder {
	
	final GrowthRecordAdapter adapter;
	
	GrowthViewHolder(GrowthRecordAdapter parent) {
		adapter = parent;
	}
	
	/** Row **/
	RelativeLayout layout;
	
	/** Date Time **/
	TextView dateText;
	TextView timeText;
	TextView titleText;
	
	/** Notice **/
	RelativeLayout typeRow;
	TextView typeNameText;
	TextView contentText;
	GridView imageGrid;
	
	/** Leave **/
	RelativeLayout leaveRow;
	TextView leaveDateText;
	TextView leaveTimeText;
	TextView stateText;
	TextView leaveContentText;
	
	/** Morning Check **/
	RelativeLayout noticeRow;
	TextView noticeDateText;
	TextView noticeContentText;
}
