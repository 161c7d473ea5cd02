/*
 * Lets the user pick pictures in two steps on one screen. ImageGroupTask scans the folders in the
 * background and FoldersLoadCallback hands them to showImageGroups. Tapping a folder swaps the
 * folder grid for a selectable grid of its pictures, and confirm stores the selection before
 * finishing. Back steps from the pictures to the folders before it leaves the screen.
 */
package com.example.wisekindergarten.activity.image;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.example.wisekindergarten.R;
import com.example.wisekindergarten.activity.base.BaseActivity;
import com.example.wisekindergarten.adapter.image.ImageGroupAdapter;
import com.example.wisekindergarten.adapter.image.SelectableImageAdapter;
import com.example.wisekindergarten.model.ImageGroup;
import com.example.wisekindergarten.task.ImageGroupTask;
import com.example.wisekindergarten.util.ImageStore;
import com.example.wisekindergarten.widget.LoadingLayout;

import java.util.ArrayList;

/**
 * 相册选择：先列出图片文件夹，点开一个后勾选其中的图片（最多6张）。
 * Callers start it without a result and reread ImageStore.loadList in onResume; confirm saves the
 * chosen paths there with ImageStore.saveList.
 */
public class ImageFordersActivity extends BaseActivity
  implements View.OnClickListener, AdapterView.OnItemClickListener
{
  /** Shown while ImageGroupTask scans; FoldersLoadCallback hides it or shows the failure. */
  LoadingLayout loadingLayout = null;
  private GridView groupGrid = null;
  private GridView imageGrid = null;
  private ImageGroupAdapter groupAdapter = null;
  /** The pictures of the opened folder; null while the folders are shown. */
  private SelectableImageAdapter imageAdapter = null;

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_image_folders);
    initTitleBar();
    setMidTxt(R.string.select_img_group);
    this.mLeftImg.setOnClickListener(this);
    this.mRightTv.setVisibility(View.VISIBLE);
    this.mRightTv.setText(R.string.confirm_);
    this.mRightTv.setOnClickListener(this);

    this.groupGrid = (GridView)findViewById(R.id.grid_view);
    this.groupGrid.setOnItemClickListener(this);
    this.imageGrid = (GridView)findViewById(R.id.images_gv);
    this.loadingLayout = (LoadingLayout)findViewById(R.id.loading_layout);
    // The progress view is shown before the task starts, so the wait is covered from the first
    // frame.
    this.loadingLayout.showProgress(true);
    new ImageGroupTask(this, new FoldersLoadCallback(this)).execute();
  }

  /**
   * Called by FoldersLoadCallback with the scanned folders.
   */
  final void showImageGroups(ArrayList<ImageGroup> groups)
  {
    if (groups.isEmpty())
    {
      // With no folders the grid gets no adapter and groupAdapter stays null; the loading layout
      // shows the no-images message instead.
      this.loadingLayout.showMessage(getString(R.string.no_images));
      return;
    }
    this.groupAdapter = new ImageGroupAdapter(this, groups, this.groupGrid);
    this.groupGrid.setAdapter(this.groupAdapter);
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    // Only the folder grid has this listener, so position indexes the folder list.
    ImageGroup group = this.groupAdapter.getGroup(position);
    if (group == null)
      return;
    // A new adapter starts from the saved list, so earlier choices count toward the 6.
    this.imageAdapter = new SelectableImageAdapter(this, group.getImages());
    this.imageGrid.setAdapter(this.imageAdapter);
    // Only one grid is visible at a time, and a non-null imageAdapter means the picture grid is
    // the one shown.
    this.groupGrid.setVisibility(View.GONE);
    this.imageGrid.setVisibility(View.VISIBLE);
    setMidTxt(group.getDirName());
  }

  @Override
  public void onClick(View v)
  {
    switch (v.getId())
    {
    case R.id.title_leftImageView:
      onBackPressed();
      break;
    case R.id.title_rightTextView1:
      // Confirm while the folders are still shown saves nothing, leaves the stored list as it was,
      // and only closes the screen.
      if (this.imageAdapter != null)
        ImageStore.saveList(this, this.imageAdapter.getSelectedPaths());
      finish();
      break;
    }
  }

  /**
   * From a folder's pictures, back returns to the folders without saving.
   */
  @Override
  public void onBackPressed()
  {
    if (this.imageAdapter != null)
    {
      // Dropping the adapter makes the folder view current again, so a second back closes the
      // screen and confirm saves nothing.
      this.imageAdapter = null;
      this.imageGrid.setAdapter(null);
      this.imageGrid.setVisibility(View.GONE);
      this.groupGrid.setVisibility(View.VISIBLE);
      setMidTxt(R.string.select_img_group);
      return;
    }
    super.onBackPressed();
  }
}
