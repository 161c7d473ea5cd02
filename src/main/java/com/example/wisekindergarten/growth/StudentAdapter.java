/*
 * Shows students as cells with a name, a photo and a background colour chosen from the cell's
 * index. setStudents swaps the list and redraws, and getView reuses inflated cells through a
 * StudentViewHolder kept as each cell's tag.
 */
package com.example.wisekindergarten.growth;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.wisekindergarten.R;
import com.example.wisekindergarten.model.StudentData;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public final class StudentAdapter extends BaseAdapter {
	
    private Context context;
    private LayoutInflater inflater;

	/**
	 * setStudents may set this to null, in which case getCount reports zero.
	 */
	private ArrayList<StudentData> students = new ArrayList<StudentData>();

	public StudentAdapter(Context ctx) {
		this.context = ctx;
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	public final void setStudents(ArrayList<StudentData> studentList) {
		this.students = studentList;
		notifyDataSetChanged();
	}
	
	@Override
	public final int getCount() {
		return (students==null)?0:students.size();
	}

	@Override
	public final Object getItem(int index) {
		return students.get(index);
	}

	@Override
	public final long getItemId(int index) {
		return index;
	}

	@Override
	public final View getView(int index, View convertView, ViewGroup parent) {
		StudentViewHolder holder = null;
		
		if(convertView == null) {
			convertView = inflater.inflate(R.layout.photo_wall_cell, null);
			
			holder = new StudentViewHolder(this);
			
			holder.layout = (RelativeLayout)convertView.findViewById(R.id.photo_wall_cell_area);
			holder.photo = (ImageView)convertView.findViewById(R.id.photo_wall_cell_student_header_imageview);
			holder.nameText = (TextView)convertView.findViewById(R.id.share_name_text);
			
			convertView.setTag(holder);
		} else {
			holder = (StudentViewHolder)convertView.getTag();
		}
		
		StudentData dto = students.get(index);
        // A null record keeps the recycled cell's name and background.
        if (dto != null) {
        	// Indexes repeat in blocks of twelve split into three bands of four: 0–3 take the
        	// first colour, 4–7 the second and 8–11 the third. For example, index 13 gives 1 and
        	// the first colour, and index 22 gives 10 and the third.
        	int innerIndex = index % 12;
			if (innerIndex == 0 || innerIndex == 1 || innerIndex == 2 || innerIndex == 3) {
				holder.layout.setBackgroundColor(this.context.getResources().getColor(R.color.student_cell_color1));
			} else if (innerIndex == 4 || innerIndex == 5 || innerIndex == 6 || innerIndex == 7) {
				holder.layout.setBackgroundColor(this.context.getResources().getColor(R.color.student_cell_color2));
			} else {
				holder.layout.setBackgroundColor(this.context.getResources().getColor(R.color.student_cell_color3));
			}
			
			holder.nameText.setText(dto.getName());
        }
        
        DisplayImageOptions options = new DisplayImageOptions.Builder()
											.showImageOnLoading(R.drawable.default_avatar)
											.showImageForEmptyUri(R.drawable.default_avatar)
											.showImageOnFail(R.drawable.default_avatar)
											.cacheInMemory(true)
											.cacheOnDisk(true)
											.build();
        // The loader shows the default avatar while loading, on failure and for an empty URL; a
        // null record passes a null URL, so its cell shows the default avatar.
        ImageLoader.getInstance().displayImage(dto == null ? null : dto.getPhotourl(), holder.photo, options);
        
		return convertView;
	}

}
