/*
 * Shows one row per student for a health check: avatar, name, a healthy checkbox and, for students
 * not marked healthy, an editable summary. Edits flow back into the StudentHealthData objects
 * through CheckChangeListener and SummaryTextWatcher, which getView creates again on every bind.
 * buildCheckList later turns that list into StudentCheckData records tagged with the logged-in
 * teacher's id. focusedPosition is shared: CheckChangeListener writes it and getView reads it to
 * give focus back to the right input.
 */
package com.example.wisekindergarten.adapter.health;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.wisekindergarten.R;
import com.example.wisekindergarten.util.StringUtils2;
import com.example.wisekindergarten.logic.UserSessionHolder;
import com.example.wisekindergarten.model.StudentCheckData;
import com.example.wisekindergarten.model.StudentHealthData;
import com.example.wisekindergarten.widget.CircleImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;

public final class StudentCheckAdapter extends BaseAdapter
{
  /**
   * Reused by every buildCheckList call, so all callers hold the same list object, whose contents
   * are replaced each time.
   */
  private ArrayList<StudentCheckData> checkList = new ArrayList<StudentCheckData>();
  Context context = null;
  private boolean editable = true;
  /**
   * -1 means no row's input should take focus; otherwise it is the position CheckChangeListener
   * last unchecked.
   */
  int focusedPosition = -1;
  private ArrayList<StudentHealthData> healthList = new ArrayList<StudentHealthData>();

  public StudentCheckAdapter(Context context, ArrayList<StudentHealthData> healthList)
  {
    this.healthList = healthList;
    this.context = context;
  }

  /**
   * Turns every StudentHealthData into a StudentCheckData for the logged-in teacher. checkList is
   * cleared first, so each call returns one entry per student.
   */
  public final ArrayList<StudentCheckData> buildCheckList()
  {
    this.checkList.clear();
    // Read once per call from the session; every record gets the same teacher id.
    String teacherId = String.valueOf(UserSessionHolder.getInstance().getUserData().getUserid());
    for (StudentHealthData healthData : this.healthList)
    {
      StudentCheckData checkData = new StudentCheckData();
      // A summary that StringUtils2.isEmpty counts as empty is stored as the empty string.
      String str = healthData.getCheckSummary();
      if (StringUtils2.isEmpty(str))
        checkData.setCheckSummary("");
      else
        checkData.setCheckSummary(str);
      checkData.setTeacherId(teacherId);
      checkData.setUserId(String.valueOf(healthData.getUserId()));
      // a state of -1 is reported as 1
      if (-1 == healthData.getState())
        checkData.setState("1");
      else
        checkData.setState(String.valueOf(healthData.getState()));
      this.checkList.add(checkData);
    }
    return this.checkList;
  }

  /**
   * Does not reset focusedPosition, so a stored position carries over to the new list.
   */
  public final void setHealthList(ArrayList<StudentHealthData> healthList)
  {
    this.healthList = healthList;
    notifyDataSetChanged();
  }

  public final void setEditable(boolean editable)
  {
    this.editable = editable;
  }

  public final int getCount()
  {
    return this.healthList.size();
  }

  public final Object getItem(int position)
  {
    String str = null;
    if ((position >= 0) && (position < this.healthList.size()))
      str = this.healthList.get(position).toString();
    return str;
  }

  public final long getItemId(int position)
  {
    return position;
  }

  public final View getView(int position, View convertView, ViewGroup parent)
  {
    StudentViewHolder holder;
    if (convertView == null)
    {
      holder = new StudentViewHolder();
      convertView = LayoutInflater.from(this.context).inflate(R.layout.health_check_list_item, null);
      holder.avatar = ((CircleImageView)convertView.findViewById(R.id.civ_head));
      holder.name = ((TextView)convertView.findViewById(R.id.tv_name));
      holder.healthCheck = ((CheckBox)convertView.findViewById(R.id.cb_health));
      holder.summaryLayout = ((RelativeLayout)convertView.findViewById(R.id.rl_unhealth));
      holder.summaryInput = ((EditText)convertView.findViewById(R.id.et_input));
      holder.divider = convertView.findViewById(R.id.item_divider);
      holder.bottomDivider = convertView.findViewById(R.id.item_divider_2);
      convertView.setTag(holder);
    }
    else
    {
      holder = (StudentViewHolder)convertView.getTag();
    }
    // A recycled row still carries the previous student's listeners: they go before the row is filled.
    holder.healthCheck.setOnCheckedChangeListener(null);
    // Without this, the setChecked and setText calls below would fire the old listeners and write
    // this row's values into the previous student's data.
    holder.summaryInput.removeTextChangedListener(holder.summaryWatcher);
    StudentHealthData data = this.healthList.get(position);
    if (data != null)
    {
      // The avatar shows default_head while loading, for an empty URL and on failure, with memory
      // and disk caching.
      DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.default_head).showImageForEmptyUri(R.drawable.default_head).showImageOnFail(R.drawable.default_head).cacheInMemory(true).cacheOnDisk(true).build();
      com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(data.getStudentPhotourl(), holder.avatar, options);
      holder.name.setText(data.getStudentName());
      // The checkbox mirrors isHealth. Healthy rows hide the summary (8 is View.GONE) and clear
      // the input; other rows show it with the stored summary.
      holder.healthCheck.setChecked(data.isHealth());
      if (data.isHealth())
      {
        holder.summaryLayout.setVisibility(8);
        holder.summaryInput.setText("");
      }
      else
      {
        holder.summaryLayout.setVisibility(0);
        holder.summaryInput.setText(data.getCheckSummary());
      }
    }
    else
    {
      holder.avatar.setImageResource(R.drawable.default_head);
      holder.name.setText("");
      holder.healthCheck.setChecked(true);
    }
    // the last row shows the bottom divider instead of the item divider
    if (position == getCount() - 1)
    {
      holder.divider.setVisibility(8);
      holder.bottomDivider.setVisibility(0);
    }
    else
    {
      holder.divider.setVisibility(0);
      holder.bottomDivider.setVisibility(8);
    }
    // Focus goes back to the input of the row CheckChangeListener recorded, once that row is
    // rebound.
    if ((this.focusedPosition != -1) && (this.focusedPosition == position))
      holder.summaryInput.requestFocus();
    // Read-only mode disables the input and makes the checkbox unclickable; setChecked above still
    // sets its state.
    if (this.editable)
    {
      holder.healthCheck.setClickable(true);
      holder.summaryInput.setEnabled(true);
      holder.summaryInput.setClickable(true);
    }
    else
    {
      holder.healthCheck.setClickable(false);
      holder.summaryInput.setEnabled(false);
      holder.summaryInput.setClickable(false);
    }
    // New listeners are bound to this bind's data, holder and position. The watcher is kept in the
    // holder so the next bind can detach it.
    holder.healthCheck.setOnCheckedChangeListener(new CheckChangeListener(this, data, holder, position));
    holder.summaryInput.setOnFocusChangeListener(new FocusChangeListener(this));
    holder.summaryWatcher = new SummaryTextWatcher(this, data);
    holder.summaryInput.addTextChangedListener(holder.summaryWatcher);
    return convertView;
  }
}
