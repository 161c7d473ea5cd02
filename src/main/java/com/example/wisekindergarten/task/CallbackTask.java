/*
 * Base AsyncTask that hands a subclass's Boolean outcome and its result field to a ResultCallback
 * on the UI thread, unless the cancelled flag was set first.
 */
package com.example.wisekindergarten.task;

import android.os.AsyncTask;

import com.example.wisekindergarten.callback.ResultCallback;

public abstract class CallbackTask extends AsyncTask {
  protected String tag = "";
  protected boolean cancelled = false;
  protected Object result = null;
  protected ResultCallback listener = null;

  public final void setListener(ResultCallback listener) {
    this.listener = listener;
  }

  @Override
  protected void onPostExecute(Object isSuccessful) {
    // doInBackground must return a Boolean, or this cast throws.
    Boolean success = (Boolean) isSuccessful;
    if (cancelled) {
      return;
    }
    if (listener != null) {
      listener.onResult(success, result);
    }
  }
}
