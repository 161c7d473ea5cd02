/*
 * On click, records in preferences that the welcome screen has been shown, starts LoginActivity
 * and finishes the welcome activity so that Back does not return to it.
 */
package com.example.wisekindergarten.activity.login;

import android.content.Intent;
import android.view.View;

import com.example.wisekindergarten.util.PreferenceHelper;

final class WelcomeEnterClickListener
    implements View.OnClickListener
{

    final WecomeActivity activity;
    
    WelcomeEnterClickListener(WecomeActivity wecomeactivity) {
      super();
        activity = wecomeactivity;
    }
    
    @Override
    public final void onClick(View view) {
        PreferenceHelper.getInstance(activity).putBoolean(PreferenceHelper.KEY_WELCOME_SHOWN, true);
        Intent intent = new Intent();
        intent.setClass(activity, LoginActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
