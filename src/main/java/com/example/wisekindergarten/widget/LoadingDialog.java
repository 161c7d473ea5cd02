/*
 * A plain Dialog whose whole look comes from the R.style.LoadingDialog theme given to the
 * superclass.
 */
package com.example.wisekindergarten.widget;

import android.app.Dialog;
import android.content.Context;

import com.example.wisekindergarten.R;

/**
 * 提示加载的dialog
 */
 public final class LoadingDialog extends Dialog
{

	public LoadingDialog(Context context)
	{
        super(context, R.style.LoadingDialog);
    }
}
