/*
 * Handles the result of loading image folders for ImageFordersActivity. It always hides the
 * progress indicator first. It shows the groups only when loading succeeded and returned a list;
 * otherwise it shows a message.
 */
package com.example.wisekindergarten.activity.image;

import com.example.wisekindergarten.callback.ResultCallback;

import java.util.ArrayList;

final class FoldersLoadCallback
  implements ResultCallback
{
  final ImageFordersActivity activity;

	FoldersLoadCallback(ImageFordersActivity activity) {
		this.activity = activity;
	}
  @Override
  public final void onResult(boolean success, Object result)
  {
    this.activity.loadingLayout.showProgress(false);
    // Any failure, or any result that is not an ArrayList, falls through to the message.
    if ((success) && (result != null) && ((result instanceof ArrayList)))
    {
      this.activity.showImageGroups((ArrayList)result);
      return;
    }
    this.activity.loadingLayout.showMessage(this.activity.getString(2131165503));
  }
}
