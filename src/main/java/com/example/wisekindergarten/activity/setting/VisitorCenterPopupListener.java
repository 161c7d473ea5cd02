/*
 * Handles clicks in the visitor-center photo popup. It starts a gallery pick (request 0) or a
 * camera capture into VisitorCenterActivity.getTempPhotoUri (request 1), and
 * VisitorCenterActivity.onActivityResult takes over from that request code.
 */
package com.example.wisekindergarten.activity.setting;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.example.wisekindergarten.R;

final class VisitorCenterPopupListener implements OnClickListener
{
	final VisitorCenterActivity activity;
	
	private final PopupWindow popupWindow;
	
	VisitorCenterPopupListener(VisitorCenterActivity activity, PopupWindow window)
	{
		this.activity = activity;
		this.popupWindow = window;
	}
	
	@Override
	public final void onClick(View v)
	{
		switch (v.getId())
		{
		// Only openable image content can be picked. The chosen URI comes back under request 0.
		case R.id.from_album:
			Intent pickIntent = new Intent(Intent.ACTION_GET_CONTENT);
			pickIntent.addCategory(Intent.CATEGORY_OPENABLE);
			pickIntent.setType("image/*");
			activity.startActivityForResult(pickIntent, 0);
			break;
		case R.id.take_photo:
			// The camera is started only when external storage is mounted, because the capture is
			// written to a file there.
			if (VisitorCenterActivity.isSdCardMounted())
			{
				Intent cameraIntent = new Intent(
						MediaStore.ACTION_IMAGE_CAPTURE);
				cameraIntent
						.putExtra(MediaStore.EXTRA_OUTPUT, VisitorCenterActivity.getTempPhotoUri());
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
		// Dismisses after every click, so Cancel or a tap on the popup background closes it
		// without starting anything.
		popupWindow.dismiss();
	}

}
