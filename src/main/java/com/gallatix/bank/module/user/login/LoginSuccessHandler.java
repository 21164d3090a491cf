/*
 * Completes a successful login or registration. After a login, onLoginSuccess shows a toast and
 * opens the main page activity. It also sets two static flags that every instance shares, stores
 * the login body as the account state's login info, and saves the user's ID, member code and head
 * URL through UserPreferenceCache. onRegisterSuccess neither navigates nor touches the flags. It
 * stores the registration response body in LoginSessionManager and saves the same three values.
 */
package com.gallatix.bank.module.user.login;

import android.content.Context;
import android.content.Intent;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhlogin.InPacketloginBody;
import com.gallatix.bank.entity.transcode.ejyhregister.InPacketregisterEntity;
import com.gallatix.bank.global.session.ServiceLocator;
import com.gallatix.bank.global.session2.LoginSessionManager;
import com.gallatix.bank.utils.common.CommonUtils;

public class LoginSuccessHandler {

  /**
   * Static, so the flag is shared by all handlers; onLoginSuccess sets it to true.
   */
  private static boolean loginSuccessful;

  private static boolean mainPageOpened;

  public static void setMainPageOpened(boolean mainPageOpened) {
    LoginSuccessHandler.mainPageOpened = mainPageOpened;
  }

  public static boolean isLoginSuccessful() {
    return loginSuccessful;
  }

  public static void setLoginSuccessful(boolean loginSuccessful) {
    LoginSuccessHandler.loginSuccessful = loginSuccessful;
  }

  private Context context;

  private InPacketloginBody loginBody;
  /**
   * Leaves loginBody null, so an instance built this way can only use onRegisterSuccess, because
   * onLoginSuccess reads loginBody.
   */
  public LoginSuccessHandler(Context context) {
    this.context = context;
  }

  public LoginSuccessHandler(Context context, InPacketloginBody loginBody) {
    this.context = context;
    this.loginBody = loginBody;
  }

  public void onLoginSuccess() {
    CommonUtils.showToast(context.getResources()
            .getString(R.string.alert_login_success));
    Intent intent = new Intent(context, Contant.getMainPageActivity());
    // CLEAR_TOP removes activities above an existing main page instead of stacking a second one.
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

    // Both flags are true before the main page is asked to start and before the session is filled
    // in.
    setLoginSuccessful(true);
    setMainPageOpened(true);
    context.startActivity(intent);
    ServiceLocator.getAccountState().setLoginInfo(loginBody);

    // The username saved here is the one getLastLoginUsername returns, and the head URL is keyed
    // by this same login ID.
    UserPreferenceCache.getInstance().saveLastLoginUsername(loginBody.getLoginID());
    UserPreferenceCache.getInstance().saveLastLoginMemberCode(loginBody.getMemberCode());
    UserPreferenceCache.getInstance().saveUserHeadUrl(loginBody.getLoginID(), loginBody.getUserHeadUrl());
  }

  public void onRegisterSuccess(InPacketregisterEntity inPacketRegisterEntity) {
    // Uses LoginSessionManager rather than ServiceLocator's account state, and shows no toast or
    // navigation.
    LoginSessionManager.getInstance().setLoginInfo(inPacketRegisterEntity.getResponsebody());
    UserPreferenceCache.getInstance().saveLastLoginUsername(inPacketRegisterEntity.getResponsebody().getLoginID());
    UserPreferenceCache.getInstance().saveLastLoginMemberCode(inPacketRegisterEntity.getResponsebody().getMemberCode());
    UserPreferenceCache.getInstance().saveUserHeadUrl(inPacketRegisterEntity.getResponsebody().getLoginID(), inPacketRegisterEntity.getResponsebody().getUserHeadUrl());
  }
}
