/*
 * Handles clicks in the parent-center photo popup. It starts a gallery pick as request 0, or a
 * camera capture into the URI from ParentCenterActivity.getHeaderFileUri as request 1, and then
 * always closes the popup.
 */
package com.example.wisekindergarten.activity.setting;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.example.wisekindergarten.R;

final class ParentCenterPopupListener implements OnClickListener
{
	final ParentCenterActivity activity;
	
	private final PopupWindow popupWindow;
	
	ParentCenterPopupListener(ParentCenterActivity activity, PopupWindow window)
	{
		this.activity = activity;
		this.popupWindow = window;
	}
	
	@Override
	public final void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.select_from_gallery_btn:
			Intent pickIntent = new Intent(Intent.ACTION_GET_CONTENT);
			pickIntent.addCategory(Intent.CATEGORY_OPENABLE);
			pickIntent.setType("image/*");
			activity.startActivityForResult(pickIntent, 0);
			break;
		case R.id.take_photo_btn:
			// The capture goes to a file on external storage, so without mounted storage only a
			// toast is shown.
			if (ParentCenterActivity.isSdCardMounted())
			{
				Intent cameraIntent = new Intent(
						MediaStore.ACTION_IMAGE_CAPTURE);
				cameraIntent
						.putExtra(MediaStore.EXTRA_OUTPUT, ParentCenterActivity.getHeaderFileUri());
				cameraIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
				activity.startActivityForResult(cameraIntent, 1);
			}
			else
			{
				Toast.makeText(v.getContext(), "请插入sd卡", Toast.LENGTH_LONG)
						.show();
			}
			break;
		}
		// Runs for every click, including ids that match no case, so any other button in the popup
		// just closes it.
		popupWindow.dismiss();
	}

}
