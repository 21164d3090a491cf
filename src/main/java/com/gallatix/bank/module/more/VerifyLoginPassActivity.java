/*
 * Screen that asks for the login password before the user continues to a protected screen.
 * installViews checks that a pending route exists, binds the views, loads the logo and attaches a
 * password keyboard whose confirm key clicks submit. verifyLoginPassword encrypts the non-empty
 * password with the session login ID and posts it. On success LoginVerifyResponseListener calls
 * jumpToTarget, which picks the next screen from the intent action.
 */
package com.gallatix.bank.module.more;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhloginverify.OutPacketloginVerifyEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.session2.LoginSessionManager;
import com.gallatix.bank.module.profit.ProfitApplyPageActivity;
import com.gallatix.bank.module.user.UserSetProblemsActivity;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.PreferenceManager;
import com.gallatix.bank.utils.crypto.CryptoResult;
import com.gallatix.bank.utils.crypto.PinEncryptor;

public class VerifyLoginPassActivity extends AppBaseActivity {

    EditText passwordEdit;
    /**
     * Package-visible so PasswordKeyboardListener can click it when the keyboard's confirm key is
     * pressed.
     */
    Button submitButton;


    SimpleDraweeView logoView;

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.setButtonsVisibility(0, 0, View.GONE);
        mTitleBar.setTitleText(R.string.module_verify_loginpass_title);

    }

    @Override
    protected void installViews() {
        // This runs before setContentView. If neither route holder is set, it toasts and calls
        // finish, but the rest of installViews still runs after it returns.
        checkLaunchSource();
        setContentView(R.layout.module_verify_loginpass_view);
        logoView = (SimpleDraweeView) findViewById(R.id.logo);
        loadLogo(logoView);
        passwordEdit = (EditText) findViewById(R.id.et_module_verify_loginpass_pass);
        submitButton = (Button) findViewById(R.id.bt_module_verify_loginpass_submit);
        setPassKeyBoard(passwordEdit, new PasswordKeyboardListener(this));
        // callOnClick runs the field's click listener directly, as if the user had tapped the
        // field.
        passwordEdit.callOnClick();
    }

    private void loadLogo(ImageView logo) {
        Uri uri;
        // The logo URI is parsed from the preference value stored under oem_logo_url_name.
        String url = PreferenceManager.getValueByKey("oem_logo_url_name");
        uri = Uri.parse(url);

        logoView.setImageURI(uri);
    }

    private void checkLaunchSource() {
        // Only both holders being null counts as a wrong route; either one being set is enough to
        // continue.
        final boolean wrongRoute = (SafetyCentreActivity.pendingRoute == null && ProfitApplyPageActivity.loginSession == null);
        if (wrongRoute) {
            CommonUtils.showToast(getResources().getString(R.string.alert_verify_loginpass_classempty));
            finish();
        }
    }

    @Override
    protected void registerEvents() {
        submitButton.setOnClickListener(new VerifyClickListener(this));
    }


    final void verifyLoginPassword() {
        // Empty input stops here, and checkPasswordNotEmpty has already shown its toast.
        final boolean inputIsLegal = checkPasswordNotEmpty();
        if (inputIsLegal) {
            String cipher = passwordEdit.getText().toString();
            String userId = LoginSessionManager.getInstance().getLoginInfo().getLoginID();
            // The typed text in cipher is encrypted together with the login ID. A null result
            // shows an encryption-error toast and nothing is sent.
            CryptoResult result = PinEncryptor.getInstance().noCardEncrypt(userId, cipher);
            if (result == null) {
                String alert = getResources().getString(R.string.encrypt_data_error_alert_title);
                CommonUtils.showToast(alert);
            } else {
                OutPacketloginVerifyEntity entity = new OutPacketloginVerifyEntity();
                entity.setLoginID(LoginSessionManager.getInstance().getLoginInfo().getLoginID());
                entity.setMemberCode(LoginSessionManager.getInstance().getLoginInfo().getMemberCode());
                entity.setMobile(LoginSessionManager.getInstance().getLoginInfo().getMobile());
                // Only the encrypted PIN goes in the body. The MAC and random value from the same
                // result are carried in Requestsecurity.
                entity.setLoginPwd(result.getPin());
                Requestsecurity requestsecurity = new Requestsecurity();
                requestsecurity.setData(result.getMac());
                requestsecurity.setRandom(result.getRandom());
                String postString =
                        PostRequest.getPostString(entity.getFunctionName(), requestsecurity, entity);
                // The progress dialog is shown just before posting, and
                // LoginVerifyResponseListener dismisses it.
                showProgress(null);
                startDoHttp(1, Contant.MODULE_USER, postString,
                        new LoginVerifyResponseListener(this, entity));
            }
        }
    }

    // Opens the screen that asked for the password check, chosen by the intent action
    final void jumpToTarget() {
        // Actions are matched as exact strings. A null or unmatched action falls through to the
        // last branch, which reads SafetyCentreActivity.pendingRoute.
        final String intentAction = getIntent().getAction();
        if (intentAction != null && intentAction.equals("WANT_TO_DELETE_GESTRUE")) {
            // The delete-gesture case returns RESULT_OK to the caller instead of opening a screen.
            setResult(RESULT_OK);
            finish();
        } else if (intentAction != null && intentAction.equals("WANT_TO_SAFE_INFO_SETTING")) {
            startActivity(new Intent(VerifyLoginPassActivity.this, UserSetProblemsActivity.class));
            finish();
        } else if (intentAction != null && intentAction.equals("WANT_TO_EMAIL_INFO_SETTING")) {
            startActivity(new Intent(VerifyLoginPassActivity.this, MyEmailActivity.class));
            finish();
        } else if (intentAction != null && intentAction.equals("WANT_TO_PROFIT_ENTER")) {
            // The profit case uses the target class and optional bundle held in
            // ProfitApplyPageActivity.loginSession.
            Class<?> targetClazz = ProfitApplyPageActivity.loginSession.getTargetClass();
            Intent targetIntent = new Intent(VerifyLoginPassActivity.this, targetClazz);
            if (ProfitApplyPageActivity.loginSession.getBundle() != null) {
                targetIntent.putExtras(ProfitApplyPageActivity.loginSession.getBundle());
            }
            startActivity(targetIntent);
            finish();
        } else {
            // Fallback route, for example when the action is null: it opens pendingRoute's target
            // class and adds that route's bundle as extras when present.
            Class<?> targetClazz = SafetyCentreActivity.pendingRoute.getTargetClass();
            Intent targetIntent = new Intent(VerifyLoginPassActivity.this, targetClazz);
            if (SafetyCentreActivity.pendingRoute.getBundle() != null) {
                targetIntent.putExtras(SafetyCentreActivity.pendingRoute.getBundle());
            }
            startActivity(targetIntent);
            finish();
        }
    }

    /**
     * Only the exact empty string fails, so input made only of spaces passes this check.
     */
    private boolean checkPasswordNotEmpty() {
        String text = passwordEdit.getText().toString();
        if ("".equals(text)) {
            String alert = getResources().getString(R.string.alert_login_password_notnull);
            CommonUtils.showToast(alert);
            return false;
        }
        return true;
    }

}
