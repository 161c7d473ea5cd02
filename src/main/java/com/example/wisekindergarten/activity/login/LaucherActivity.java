/*
 * Startup screen that waits for a login reply. Each onResume starts a thread running
 * LaunchRunnable with this activity. The activity is also the ResultCallback for JSON_LOGIN and
 * JSON_THIRD_LOGIN replies. On success it fills in missing display names, stores the user in
 * UserSessionHolder and opens the main screen that matches the user type. A ResponseErrorMessage
 * error sends the user back to LoginActivity.
 */
package com.example.wisekindergarten.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.example.wisekindergarten.activity.ParentMainFragmentActivity;
import com.example.wisekindergarten.activity.TeacherMainFragmentActivity;
import com.example.wisekindergarten.activity.VisitorMainFragmentActivity;
import com.example.wisekindergarten.activity.base.BaseActivity;
import com.example.wisekindergarten.http.AppApi;
import com.example.wisekindergarten.http.ResultCallback;
import com.example.wisekindergarten.model.ResponseErrorMessage;
import com.example.wisekindergarten.logic.UserSessionHolder;
import com.example.wisekindergarten.model.LoginResult;
import com.example.wisekindergarten.model.UserData;
import com.example.wisekindergarten.util.StringUtils2;
import com.example.wisekindergarten.util.ToastUtil;
import com.example.wisekindergarten.widget.LoadingDialog;
import com.example.wisekindergarten.widget.LoadingDialogBuilder;

public class LaucherActivity extends BaseActivity
  implements ResultCallback
{
  private LoadingDialog loadingDialog;

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    requestWindowFeature(1);
    setContentView(2130903066);
    // The dialog is built here, but nothing in this class shows it; both callbacks only dismiss it
    // if it is showing.
    this.loadingDialog = new LoadingDialogBuilder(this).build();
  }

  @Override
  public void onError(AppApi.Action action, Object result)
  {
    if ((this.loadingDialog != null) && (this.loadingDialog.isShowing()))
  	this.loadingDialog.dismiss();
    // Only a ResponseErrorMessage leads to LoginActivity and finish; other error results leave
    // this screen open with the dialog closed.
    if ((result instanceof ResponseErrorMessage))
    {
      ToastUtil.show(this, ((ResponseErrorMessage)result).getMessage());
      Intent intent = new Intent();
      intent.setClass(this, LoginActivity.class);
      startActivity(intent);
      finish();
    }
  }

  @Override
  protected void onResume()
  {
    super.onResume();

    // A new thread is started on every resume, including each return to this screen.
    Thread loadThread = new Thread(new LaunchRunnable(this));
    loadThread.start();
  }

  @Override
  protected void onStart()
  {
    super.onStart();
  }

  @Override
  public void onSuccess(AppApi.Action action, Object result)
  {
    if ((this.loadingDialog != null) && (this.loadingDialog.isShowing()))
     this.loadingDialog.dismiss();
    // Other actions, or results that are not a LoginResult, only close the dialog.
    if (((action == AppApi.Action.JSON_LOGIN) || (action == AppApi.Action.JSON_THIRD_LOGIN)) && (result instanceof LoginResult))
    {
      UserData imitUser = ((LoginResult)result).getData();

      String impeachName = imitUser.getName();
      String nickName = imitUser.getNickname();
      String mobile = imitUser.getMobile();
      // An empty name or nickname falls back to the mobile number. Then, if the mobile is empty,
      // name is replaced by the username even if it was set. So a user with no name, no mobile and
      // username "kid01" ends up named "kid01" while nickname stays empty.
      if (StringUtils2.isEmpty(impeachName))
        imitUser.setName(mobile);
      if (StringUtils2.isEmpty(nickName))
        imitUser.setNickname(mobile);
      String username = imitUser.getUsername();
      if (StringUtils2.isEmpty(mobile))
        imitUser.setName(username);

      // The adjusted user becomes the shared session user before any screen is opened.
      UserSessionHolder.getInstance().setUserData(imitUser);

      Intent intent = new Intent();
      int userType = imitUser.getUserType();
      // User type 4 opens the teacher screen, 16 the parent screen and 0 the visitor screen; any
      // other value shows a toast and opens LoginActivity.
      if (userType == 4)
        intent.setClass(this, TeacherMainFragmentActivity.class);
      else if (userType == 16)
        intent.setClass(this, ParentMainFragmentActivity.class);
      else if (userType == 0)
        intent.setClass(this, VisitorMainFragmentActivity.class);
      else {
        Toast.makeText(this, "请输入合法的用户名和密码", 0).show();
        intent.setClass(this, LoginActivity.class);
      }
      // This path starts the next screen without calling finish, unlike the error path.
      startActivity(intent);
    }
  }
}
