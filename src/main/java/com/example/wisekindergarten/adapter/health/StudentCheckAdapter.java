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

/**
 * Lists students with a health checkbox and, for unhealthy ones, a summary input. Edits are
 * written back into the StudentHealthData items.
 */
public final class StudentCheckAdapter extends BaseAdapter
{
  private ArrayList<StudentCheckData> checkList = new ArrayList<StudentCheckData>();
  /**
   * Package-visible so that CheckChangeListener can reach the input method service.
   */
  Context context = null;
  private boolean editable = true;
  /**
   * The row whose summary input gets focus when it is bound; -1 means none. CheckChangeListener
   * sets it when a box is unchecked.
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
    // Read once for all students, and it requires a logged-in user.
    String teacherId = String.valueOf(UserSessionHolder.getInstance().getUserData().getUserid());
    for (StudentHealthData localStudentHealthData : this.healthList)
    {
      StudentCheckData localStudentCheckData = new StudentCheckData();
      String str = localStudentHealthData.getCheckSummary();
      // Summaries that StringUtils2.isEmpty accepts are stored as "".
      if (StringUtils2.isEmpty(str))
        localStudentCheckData.setCheckSummary("");
      else
        localStudentCheckData.setCheckSummary(str);
      localStudentCheckData.setTeacherId(teacherId);
      localStudentCheckData.setUserId(String.valueOf(localStudentHealthData.getUserId()));
      // a state of -1 is reported as 1
      if (-1 == localStudentHealthData.getState())
        localStudentCheckData.setState("1");
      else
        localStudentCheckData.setState(String.valueOf(localStudentHealthData.getState()));
      this.checkList.add(localStudentCheckData);
    }
    return this.checkList;
  }

  /**
   * Stores the list by reference. It must not be null, because getCount reads its size without a
   * check.
   */
  public final void setHealthList(ArrayList<StudentHealthData> healthList)
  {
    this.healthList = healthList;
    notifyDataSetChanged();
  }

  /**
   * Only stored. It takes effect when rows are next bound, since nothing here triggers a redraw.
   */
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
    Object localObject;
    if (convertView == null)
    {
      localObject = new StudentViewHolder();
      convertView = LayoutInflater.from(this.context).inflate(R.layout.health_check_list_item, null);
      ((StudentViewHolder)localObject).avatar = ((CircleImageView)convertView.findViewById(R.id.civ_head));
      ((StudentViewHolder)localObject).name = ((TextView)convertView.findViewById(R.id.tv_name));
      ((StudentViewHolder)localObject).healthCheck = ((CheckBox)convertView.findViewById(R.id.cb_health));
      ((StudentViewHolder)localObject).summaryLayout = ((RelativeLayout)convertView.findViewById(R.id.rl_unhealth));
      ((StudentViewHolder)localObject).summaryInput = ((EditText)convertView.findViewById(R.id.et_input));
      ((StudentViewHolder)localObject).divider = convertView.findViewById(R.id.item_divider);
      ((StudentViewHolder)localObject).bottomDivider = convertView.findViewById(R.id.item_divider_2);
      convertView.setTag(localObject);
    }
    else
    {
      localObject = (StudentViewHolder)convertView.getTag();
    }
    // A recycled row still carries the previous student's listeners: they go before the row is filled.
    ((StudentViewHolder)localObject).healthCheck.setOnCheckedChangeListener(null);
    ((StudentViewHolder)localObject).summaryInput.removeTextChangedListener(((StudentViewHolder)localObject).summaryWatcher);
    StudentHealthData localStudentHealthData = this.healthList.get(position);
    // A null element shows the default avatar, a blank name and a checked box.
    if (localStudentHealthData != null)
    {
      // The options are rebuilt on every bind, with default_head in each drawable slot.
      DisplayImageOptions localDisplayImageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.default_head).showImageForEmptyUri(R.drawable.default_head).showImageOnFail(R.drawable.default_head).cacheInMemory(true).cacheOnDisk(true).build();
      com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(localStudentHealthData.getStudentPhotourl(), ((StudentViewHolder)localObject).avatar, localDisplayImageOptions);
      ((StudentViewHolder)localObject).name.setText(localStudentHealthData.getStudentName());
      ((StudentViewHolder)localObject).healthCheck.setChecked(localStudentHealthData.isHealth());
      // Healthy rows hide the summary (8 is GONE) and clear its text. Unhealthy rows show it (0 is
      // VISIBLE) filled with the stored summary.
      if (localStudentHealthData.isHealth())
      {
        ((StudentViewHolder)localObject).summaryLayout.setVisibility(8);
        ((StudentViewHolder)localObject).summaryInput.setText("");
      }
      else
      {
        ((StudentViewHolder)localObject).summaryLayout.setVisibility(0);
        ((StudentViewHolder)localObject).summaryInput.setText(localStudentHealthData.getCheckSummary());
      }
    }
    else
    {
      ((StudentViewHolder)localObject).avatar.setImageResource(R.drawable.default_head);
      ((StudentViewHolder)localObject).name.setText("");
      ((StudentViewHolder)localObject).healthCheck.setChecked(true);
    }
    // the last row shows the bottom divider instead of the item divider
    if (position == getCount() - 1)
    {
      ((StudentViewHolder)localObject).divider.setVisibility(8);
      ((StudentViewHolder)localObject).bottomDivider.setVisibility(0);
    }
    else
    {
      ((StudentViewHolder)localObject).divider.setVisibility(0);
      ((StudentViewHolder)localObject).bottomDivider.setVisibility(8);
    }
    // Gives focus back to the summary input of the row last unchecked, each time that row is
    // bound.
    if ((this.focusedPosition != -1) && (this.focusedPosition == position))
      ((StudentViewHolder)localObject).summaryInput.requestFocus();
    // In read-only mode the checkbox and the input stay visible but take no input.
    if (this.editable)
    {
      ((StudentViewHolder)localObject).healthCheck.setClickable(true);
      ((StudentViewHolder)localObject).summaryInput.setEnabled(true);
      ((StudentViewHolder)localObject).summaryInput.setClickable(true);
    }
    else
    {
      ((StudentViewHolder)localObject).healthCheck.setClickable(false);
      ((StudentViewHolder)localObject).summaryInput.setEnabled(false);
      ((StudentViewHolder)localObject).summaryInput.setClickable(false);
    }
    ((StudentViewHolder)localObject).healthCheck.setOnCheckedChangeListener(new CheckChangeListener(this, localStudentHealthData, (StudentViewHolder)localObject, position));
    ((StudentViewHolder)localObject).summaryInput.setOnFocusChangeListener(new FocusChangeListener(this));
    ((StudentViewHolder)localObject).summaryWatcher = new SummaryTextWatcher(this, localStudentHealthData);
    ((StudentViewHolder)localObject).summaryInput.addTextChangedListener(((StudentViewHolder)localObject).summaryWatcher);
    return convertView;
  }
}
