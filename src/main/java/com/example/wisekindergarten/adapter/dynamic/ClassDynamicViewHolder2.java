/*
 * Holds the views of one post row, found once when the row is inflated and stored as its tag, so
 * getView and updateVisibleItem can rebind without further lookups. The praise and toggle
 * listeners also read button state through it.
 */
package com.example.wisekindergarten.adapter.dynamic;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.wisekindergarten.widget.CircleImageView;
import com.example.wisekindergarten.widget.view.CommentListView;
import com.example.wisekindergarten.widget.view.GridView;

final class ClassDynamicViewHolder2 {

    /* Row */
    public RelativeLayout layout;
    
    /* Name */
    public CircleImageView avatar;
    public TextView nameText;
    public TextView timeText;
    
    /* Content */
    public TextView contentText;
    public GridView imageGrid;
    
	/* Buttons */
    public TextView praiseButton;
    public TextView commentToggle;
    public TextView commentButton;
    
    /* Comments */
    public TextView praiseNamesText;
    public CommentListView commentList;
    
    /* Delete */
    public ImageView deleteIcon;
}
