/*
 * Resets a forgotten password. The send-code button asks SMSSDK to text a code to the phone number
 * and disables itself while countdownHandler runs. The submit button checks the form and hands the
 * entered code to SMSSDK, whose answers go to the SmsEventHandler registered in onCreate.
 * submitPasswordReset is static and package-visible; it validates the form again and posts the
 * encrypted new password. This activity is its own click listener and its own ResultCallback, so
 * the server reply lands in onSuccess or onError, and both of these close loadingDialog first.
 */
package com.example.wisekindergarten.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.example.wisekindergarten.R;
import com.example.wisekindergarten.activity.base.BaseActivity;
import com.example.wisekindergarten.http.AppRequest;
import com.example.wisekindergarten.http.AppApi;
import com.example.wisekindergarten.http.ResultCallback;
import com.example.wisekindergarten.logic.AccountLogic;
import com.example.wisekindergarten.model.ResponseErrorMessage;
import com.example.wisekindergarten.util.Encryptor;
import com.example.wisekindergarten.util.StringUtils2;
import com.example.wisekindergarten.util.ToastUtil;
import com.example.wisekindergarten.widget.LoadingDialog;
import com.example.wisekindergarten.widget.LoadingDialogBuilder;

import java.util.HashMap;

public class ForgetPwdActivity extends BaseActivity implements View.OnClickListener, ResultCallback
{
  EditText confirmPasswordEdit;
  /**
   * Like the other non-private fields, this is package-visible so the helper classes built with
   * this activity can reach it.
   */
  int countdownSeconds = 60;
  ForgetPwdHandler countdownHandler = new ForgetPwdHandler(this);
  private EditText codeEdit;
  EditText passwordEdit;
  private String phone;
  EditText phoneEdit;
  LoadingDialog loadingDialog;
  Button sendCodeButton;
  private Button submitButton;

  // Validates the entered data and sends the password reset request.
  static void submitPasswordReset(ForgetPwdActivity activity)
  {
    // The checks run in a fixed order and stop at the first failure, each with its own toast.
    // Values are trimmed first, so "  abcd1234 " counts as 8 characters and passes the length
    // check.
    String phone = activity.phoneEdit.getText().toString().trim();
    if (StringUtils2.isEmpty(phone))
      ToastUtil.show(activity, "手机号不能为空,请输入手机号");
    else if (!StringUtils2.isMobileNumber(phone))
      ToastUtil.show(activity, "手机号格式不正确,请输入正确的手机号");
    else
    {
      String pwd = activity.passwordEdit.getText().toString().trim();
      if (TextUtils.isEmpty(pwd))
        ToastUtil.show(activity, "密码不能为空,请重新输入");
      else if (pwd.length() < 8)
        ToastUtil.show(activity, "密码至少8位字符,请重新输入");
      else
      {
        String confirmPwd = activity.confirmPasswordEdit.getText().toString().trim();
        if (TextUtils.isEmpty(confirmPwd))
          ToastUtil.show(activity, "确认密码不能为空,请重新输入");
        else if (confirmPwd.length() < 8)
          ToastUtil.show(activity, "确认密码至少8位字符,请重新输入");
        else if (!pwd.equals(confirmPwd))
          ToastUtil.show(activity, "密码和确认密码不一致,请重新输入");
        else
        {
          new AccountLogic();
          String encryptedPwd = Encryptor.encrypt(pwd);
          Encryptor.encrypt(confirmPwd);
          // Only the phone and the encrypted first password are sent; the confirm field only has
          // to match it.
          HashMap params = new HashMap();
          params.put("appCode", "YOUR_APP_CODE");
          params.put("mobile", phone);
          params.put("newPassword", encryptedPwd);
          // The activity is passed as the callback, so the reply reaches onSuccess or onError,
          // which dismiss the dialog shown on the next line.
          new AppRequest(activity, AppApi.Action.JSON_RESET_PWD, params, activity).send();
          activity.loadingDialog.show();
        }
      }
    }
  }

  @Override
  public void onClick(View v)
  {
    switch (v.getId())
    {
    case 2131230792:

      // The number is kept in the field; both buttons refresh it from the edit before use.
      this.phone = this.phoneEdit.getText().toString().trim();
      if (StringUtils2.isEmpty(this.phone))
        ToastUtil.show(this, "手机号不能为空,请输入手机号");
      else if (!StringUtils2.isMobileNumber(this.phone))
        ToastUtil.show(this, "手机号格式不正确,请输入正确的手机号");
      else
      {
        // The button is disabled before the code is requested, so further taps are ignored during
        // the countdown. The delayed message with what=1 reaches countdownHandler one second
        // later.
        this.sendCodeButton.setEnabled(false);
        this.sendCodeButton.setBackgroundResource(2130837747);
        this.countdownHandler.sendEmptyMessageDelayed(1, 1000L);
        // The outcome of this request arrives in the registered SmsEventHandler rather than being
        // returned here.
        SMSSDK.getVerificationCode("86", this.phone);
      }
      break;
    // The submit button repeats the phone and password checks, then only asks SMSSDK to verify the
    // code; no reset request is sent from this branch.
    case 2131230795:
      this.phone = this.phoneEdit.getText().toString().trim();
      if (StringUtils2.isEmpty(this.phone))
        ToastUtil.show(this, "手机号不能为空,请输入手机号");
      else if (!StringUtils2.isMobileNumber(this.phone))
        ToastUtil.show(this, "手机号格式不正确,请输入正确的手机号");
      else
      {
        String pwd = this.passwordEdit.getText().toString().trim();
        if (StringUtils2.isEmpty(pwd))
          ToastUtil.show(this, "密码不能为空,请输入密码");
        else if (pwd.length() < 8)
          ToastUtil.show(this, "密码不能小于8位,请重新输入");
        else
        {
          String confirmPwd = this.confirmPasswordEdit.getText().toString().trim();
          if (StringUtils2.isEmpty(confirmPwd))
            ToastUtil.show(this, "确认密码不能为空,请输入确认密码");
          else if (confirmPwd.length() < 8)
            ToastUtil.show(this, "确认密码不能小于8位,请重新输入");
          else if (!confirmPwd.equalsIgnoreCase(pwd))
            ToastUtil.show(this, "密码和确认密码不一致,请重新输入");
          else {
            // An empty code is rejected locally; any other value goes to SMSSDK, whose answer
            // comes back through the event handler.
            String code = this.codeEdit.getText().toString().trim();
            if (StringUtils2.isEmpty(code))
              ToastUtil.show(this, "短信验证码不能为空,请输入短信验证码");
            else
              SMSSDK.submitVerificationCode("86", this.phone, code);
          }
        }
      }
      break;
    case R.id.title_leftImageView:
      finish();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(2130903056);
    initTitleBar();
    setMidTxt(2131165381);
    this.mLeftImg.setOnClickListener(this);
    this.phoneEdit = ((EditText)findViewById(2131230790));
    this.codeEdit = ((EditText)findViewById(2131230791));
    this.sendCodeButton = ((Button)findViewById(2131230792));
    this.sendCodeButton.setOnClickListener(this);
    this.passwordEdit = ((EditText)findViewById(2131230793));
    this.confirmPasswordEdit = ((EditText)findViewById(2131230794));
    this.submitButton = ((Button)findViewById(2131230795));
    this.submitButton.setOnClickListener(this);
    this.loadingDialog = new LoadingDialogBuilder(this).build();
    // SMSSDK is initialised and the handler registered while the screen is created, so later
    // getVerificationCode and submitVerificationCode calls have a receiver.
    SMSSDK.initSDK(this, "YOUR_SMSSDK_APP_KEY", "YOUR_SMSSDK_APP_SECRET");
    EventHandler handler = new SmsEventHandler(this);
    SMSSDK.registerEventHandler(handler);
  }

  @Override
  protected void onDestroy()
  {
    // Removes the handler registered in onCreate when this screen is destroyed.
    SMSSDK.unregisterAllEventHandler();
    super.onDestroy();
  }

  @Override
  public void onError(AppApi.Action action, Object result)
  {
    if ((this.loadingDialog != null) && (this.loadingDialog.isShowing()))
      this.loadingDialog.dismiss();
    // Errors that are not a ResponseErrorMessage only close the dialog, with no toast.
    if ((result instanceof ResponseErrorMessage))
    {
      ToastUtil.show(this, ((ResponseErrorMessage)result).getMessage());
    }
  }

  @Override
  public void onSuccess(AppApi.Action action, Object result)
  {
    if ((this.loadingDialog != null) && (this.loadingDialog.isShowing()))
      this.loadingDialog.dismiss();
    // Other actions only close the dialog. A reset success shows a toast, opens LoginActivity and
    // finishes this screen.
    if (action == AppApi.Action.JSON_RESET_PWD)
    {
      ToastUtil.show(this, "重置密码成功");
      Intent intent = new Intent();
      intent.setFlags(67108864);
      intent.setClass(this, LoginActivity.class);
      startActivity(intent);

      finish();
    }
  }
}
