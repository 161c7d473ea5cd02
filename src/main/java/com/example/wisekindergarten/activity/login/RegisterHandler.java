/*
 * Turns four message codes into UI work on a RegisterActivity that it reaches only through a weak
 * reference, so a closed activity can be collected and any pending messages for it then do
 * nothing. Code 1 runs a once-per-second countdown on the code button by posting itself again.
 * Code 2 submits the registration and shows the loading dialog. Codes 3 and 4 show toasts.
 * SmsCodeEventHandler posts codes 2, 3 and 4 to the activity's countdownHandler.
 */
package com.example.wisekindergarten.activity.login;

import android.os.Handler;
import android.os.Message;

import com.example.wisekindergarten.util.ToastUtil;

import java.lang.ref.WeakReference;

public final class RegisterHandler
    extends Handler
{
    
    /**
     * Weak so that a queued delayed message does not keep the activity alive; every case calls
     * get() and checks for null before using it.
     */
    private WeakReference<RegisterActivity> activityRef;
    
    public RegisterHandler(final RegisterActivity activity) {
        super();
        activityRef = new WeakReference<RegisterActivity>(activity);
    }
    
    @Override
    public final void handleMessage(final Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
        
            case 1:
                RegisterActivity acitityCountDown = activityRef.get();
                if (acitityCountDown != null)
                {
                    // Example: with 3 left, the field drops to 2, the button shows the resource
                    // string followed by 2, and another code 1 is queued for one second later;
                    // once it reaches 0, the else branch runs instead.
                    if (acitityCountDown.countdownSeconds > 0)
                    {
                        acitityCountDown.countdownSeconds -= 1;
                        acitityCountDown.getCodeButton.setText(acitityCountDown.getString(2131165375) + acitityCountDown.countdownSeconds);
                        acitityCountDown.countdownHandler.sendEmptyMessageDelayed(1, 1000L);
                    }
                    else
                    {
                        acitityCountDown.getCodeButton.setText(acitityCountDown.getString(2131165375));
                        // removeMessages drops any code 1 still queued. The button is then enabled
                        // again and the counter is set back to 60, so the next countdown starts
                        // from 60.
                        acitityCountDown.countdownHandler.removeMessages(1);
                        acitityCountDown.getCodeButton.setEnabled(true);
                        acitityCountDown.getCodeButton.setBackgroundResource(2130837746);
                        acitityCountDown.countdownSeconds = 60;
                    }
                }
                break;
            case 2:
                RegisterActivity activityLick = activityRef.get();
                if (activityLick != null)
                {
                    RegisterActivity.submitRegister(activityLick);
                    activityLick.loadingDialog.show();
                }
                break;
            case 3:
               RegisterActivity activityReg = activityRef.get();
               if (activityReg != null)
               {
                   ToastUtil.show(activityReg, "短信验证码已发送");
                   return;
               }
               break;
            case 4:
               RegisterActivity activityRegStatus = activityRef.get();
               if (activityRegStatus != null)
               {
                   // msg.obj must be non-null here; SmsCodeEventHandler sets it to a non-empty
                   // detail string.
                   ToastUtil.show(activityRegStatus, msg.obj.toString());
                   return;
               }
        }
    }
}
