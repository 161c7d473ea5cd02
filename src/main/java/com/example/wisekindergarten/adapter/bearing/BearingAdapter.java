/*
 * Binds a list of BearingData to rows inflated from item_bearing. Each row shows a title and icon
 * picked by the item's bearing type, plus its creation time and bulletin content. The constructor
 * takes the context and list and fetches the inflater once, and setData swaps the list and asks
 * the list view to redraw. getView reuses recycled rows through a BearingViewHolder kept as the
 * row's tag, so view lookups happen only when a row is first inflated.
 */
package com.example.wisekindergarten.adapter.bearing;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.wisekindergarten.R;
import com.example.wisekindergarten.model.BearingData;
import com.example.wisekindergarten.widget.CircleImageView;

import java.util.List;

/**
 * 播报Adapter
 */
public final class BearingAdapter extends BaseAdapter {
	/**
	 * 上下文
	 */
	private Context context=null;
	
	private LayoutInflater inflater = null;
	
	private List<BearingData> bearings=null;
	
	public BearingAdapter(Context _context,List<BearingData> _bearings){
		this.context=_context;
		this.bearings=_bearings;
		// The inflater is fetched once here and reused by every getView call; it comes from the
		// context passed in, so that context must not be null.
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	/**
	 * 刷新数据
	 * @param _bearings
	 */
	public void setData(List<BearingData> _bearings){
		// Replacing the reference and then notifying makes the list view call getCount and getView
		// again against the new list; the list must not be null, because getCount calls size() on
		// it with no check.
		this.bearings=_bearings;
		notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		return bearings.size();
	}

	@Override
	public Object getItem(int position) {
		return bearings.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BearingViewHolder viewHolder=null;
        // A null convertView means no recycled row is available, so a new row is inflated and its
        // child views are looked up once and cached in the holder; otherwise the cached holder is
        // read back from the tag.
        if(convertView==null){
        	convertView=inflater.inflate(R.layout.item_bearing,null);
        	viewHolder=new BearingViewHolder(this);
        	viewHolder.icon=(CircleImageView)convertView.findViewById(R.id.itemBearingCircleImageView);
        	viewHolder.title=(TextView)convertView.findViewById(R.id.itemBearingTitle);
        	viewHolder.time=(TextView)convertView.findViewById(R.id.itemBearingTime);
        	viewHolder.content=(TextView)convertView.findViewById(R.id.itemCommunityContent);
        	viewHolder.dividerView=convertView.findViewById(R.id.itemBearingDividerView);
        	viewHolder.lastDividerView=convertView.findViewById(R.id.itemBearingDividerViewLast);
        	
        	convertView.setTag(viewHolder);
        }else{
        	viewHolder=(BearingViewHolder) convertView.getTag();
        }
        
        BearingData bdata= bearings.get(position);
        if(bdata!=null){
        	String strTitle="";
        	// Each of the four known types sets both the title string and the circular icon; any
        	// other type gets only the generic bearing title.
        	if(bdata.getBearType()==BearingData.BEAR_CHILD_TYPE.EVERY_DAY_RECOMMAND){
        		strTitle=context.getString(R.string.bearing_every_recommad);
        		viewHolder.icon.setImageResource(R.drawable.bg_every_subject);
        	}else if(bdata.getBearType()==BearingData.BEAR_CHILD_TYPE.FATHER_RECOMMAND){
        		strTitle=context.getString(R.string.bearing_father_recommad);
        		viewHolder.icon.setImageResource(R.drawable.bg_father_recommad);
        	}else if(bdata.getBearType()==BearingData.BEAR_CHILD_TYPE.MOTHER_RECOMMAND){
        		strTitle=context.getString(R.string.bearing_mather_recommad);
        		viewHolder.icon.setImageResource(R.drawable.bg_mother_recommad);
        	}else if(bdata.getBearType()==BearingData.BEAR_CHILD_TYPE.EXPERT_RECOMMAND){
        		strTitle=context.getString(R.string.bearing_expert_recommad);
        		viewHolder.icon.setImageResource(R.drawable.bg_expert_recommad);
        	}else{
        		strTitle=context.getString(R.string.bearing);
        	}
        	viewHolder.title.setText(strTitle);
        	viewHolder.time.setText(bdata.getCreationTime());
        	viewHolder.content.setText(bdata.getBulletinContent());
        }
		
		//判断listview item的位置
		if(position==getCount()-1){
			// The last row (position equal to getCount() - 1, e.g. position 4 of 5 items) hides
			// the regular divider and shows the last-row divider, and every other row does the
			// reverse; both views are set on each call because a recycled row may have been the
			// last one before.
			viewHolder.dividerView.setVisibility(View.GONE);
			viewHolder.lastDividerView.setVisibility(View.VISIBLE);
		}else{
			viewHolder.dividerView.setVisibility(View.VISIBLE);
			viewHolder.lastDividerView.setVisibility(View.GONE);
		}
		return convertView;
	}

}
