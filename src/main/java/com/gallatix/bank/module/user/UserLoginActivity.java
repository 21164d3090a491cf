/*
 * Phone-number login screen. installViews caps the username at 11 characters and prefills the last
 * login name. It also attaches a custom password keyboard and, unless told not to, redirects to
 * the lock screen. The login button validates input and calls requestGetSecurity. doLogin encrypts
 * the PIN, adds location fields and posts the login, and saveLoginAndFinish later stores LOGIN_ID.
 * onActivityResult chains request 1001 to the pay-signature screen (1002), whose result saves the
 * login and may call confirmProtocol. The static instance is set in installViews and cleared in
 * onDestroy.
 */
package com.gallatix.bank.module.user;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.util.LruCache;
import android.text.Html;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.constant.appConfig;
import com.gallatix.bank.constant.me.MeGridMenu;
import com.gallatix.bank.entity.transcode.ejyhcfmprotocol.OutPacketcfmProtocolEntity;
import com.gallatix.bank.entity.transcode.ejyhfindpwdbyvalidinit.OutPacketfindPwdByValidInitEntity;
import com.gallatix.bank.entity.transcode.ejyhlogin.OutPacketloginEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.global.session.AccountState;
import com.gallatix.bank.module.more.DDFUserAgreement;
import com.gallatix.bank.module.pay.PaySignActivity;
import com.gallatix.bank.module.user.login.LoginSuccessHandler;
import com.gallatix.bank.module.user.login.UserPreferenceCache;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.EditTextUtil;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.PreferenceManager;
import com.gallatix.bank.utils.common.StringUtil;
import com.gallatix.bank.utils.crypto.CryptoResult;
import com.gallatix.bank.utils.crypto.FileMd5;
import com.gallatix.bank.utils.crypto.PinEncryptor;
import com.gallatix.bank.utils.regex.RegexUtil;
import com.gallatix.bank.widget.view.FormLineView;

import java.io.IOException;

public class UserLoginActivity extends AppBaseActivity
        implements View.OnClickListener {
    FormLineView usernameInput;
    FormLineView passwordInput;
    LoginSuccessHandler loginStep;
    private String signature;
    private TextView forgetPassView;
    private TextView serviceTelView;

    private ImageView logoView;
    private LruCache<String, Bitmap> bitmapCache = null;


    /**
     * Lets other classes reach the live login screen. It is null before installViews runs and
     * after onDestroy.
     */
    private static UserLoginActivity instance;

    public static UserLoginActivity getInstance() {
        return instance;
    }

    /**
     * This handler is passed to requestGetSecurity when the login button is pressed.
     */
    Handler handler = new LoginHandler(this);

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // The whole title bar is hidden rather than configured.
        mTitleBar.setVisibility(View.GONE);
    }

    @Override
    protected void installViews() {
        // Assigned first so getInstance works during the rest of setup.
        instance = this;
        setContentView(R.layout.module_user_login);
        usernameInput = (FormLineView) findViewById(R.id.et_module_user_username);
        logoView = (ImageView) findViewById(R.id.logo);
        // loadLogo also creates bitmapCache, so cacheBitmap and getCachedBitmap must not be called
        // before this line.
        loadLogo(logoView);
        logoView.setOnLongClickListener(new VersionInfoLongClickListener(this));
        // The username is limited to 11 characters twice: through EditTextUtil and again by
        // setMaxLength below.
        EditTextUtil.controlEditTextInputLength(
                usernameInput.getEditTextView(), 11);
        passwordInput = (FormLineView) findViewById(R.id.et_module_user_password);

        forgetPassView = (TextView) findViewById(R.id.text_module_user_forgetpass);
        // The text is wrapped in an anchor only so it looks like a link. The click itself is
        // handled by onClick.
        forgetPassView.setText(Html.fromHtml("<a href='#'>"
                + getResources().getString(R.string.module_user_login_forgetpassword) + "</a>"));
        usernameInput.setmEditTextType(3);
        usernameInput.setMaxLength(11);
        // The password field uses a custom keyboard whose confirm key goes to
        // LoginOkClickListener.
        setPassKeyBoard(passwordInput.getEditTextView(), new LoginOkClickListener(this));
        findViewById(R.id.module_user_login_contact_us).setOnClickListener(new ContactUsListener(this));
        serviceTelView = (TextView) findViewById(R.id.module_user_login_contact_us_service_Tel);
        serviceTelView.setText(appConfig.getInstance().getCustomerServiceHotline());
        fillSavedUsername();

        Bundle extra = getIntent().getExtras();
        // The lock redirect is skipped only when the extra "login page not show lockpage" is a
        // Boolean true. A missing bundle, a missing key, a non-Boolean value or false all
        // redirect.
        if (extra != null) {
            Object object = extra.get("login page not show lockpage");
            if (object == null || !(object instanceof Boolean) || !(boolean) object) {
                redirectToLockIfSet();
            }
        } else {
            redirectToLockIfSet();
        }
    }

    private void fillSavedUsername() {
        String endUser = UserPreferenceCache.getInstance().getLastLoginUsername();
        if (endUser != null) {
            usernameInput.getEditTextView().setText(endUser);
        }
    }

    private void redirectToLockIfSet() {
        String username = UserPreferenceCache.getInstance().getLastLoginUsername();
        // A stored login type of "1" for the last user means a lock is set.
        boolean isHaveSet = UserPreferenceCache.getInstance().getLoginType(username).equals("1");

        if (isHaveSet) {
            startActivity(new Intent(this, UserSetLock.class)
                    .putExtra("state", LockState.HAVE_PASS_LOGIN));
            // Finishing after starting the lock screen keeps this screen off the back stack.
            finish();
        }
    }

    @Override
    protected void registerEvents() {
        forgetPassView.setOnClickListener(this);
        findViewById(R.id.bt_module_user_login).setOnClickListener(this);
        findViewById(R.id.bt_module_user_toregister).setOnClickListener(this);
        usernameInput.getEditTextView().setOnKeyListener(new EnterKeyListener(this));


    }


    /**
     * Stores a bitmap only if none is cached for that URL and both arguments are non-null, so the
     * first bitmap stored for a URL is kept.
     */
    public synchronized void cacheBitmap(String url, Bitmap b) {
        if (bitmapCache.get(url) == null && url != null && b != null)
            bitmapCache.put(url, b);
    }

    public synchronized Bitmap getCachedBitmap(String url) {
        Bitmap bitmap = bitmapCache.get(url);
        // A null URL always yields null.
        return url == null ? null : bitmap;
    }

    private void loadLogo(ImageView view) {
        // The default size measure counts entries, so at most 8 bitmaps are kept and the least
        // recently used one is evicted first.
        bitmapCache = new LruCache<String, Bitmap>(8);


        // The bundled logo is used both while loading and on failure.
        ImageLoader.ImageListener listener = ImageLoader.getImageListener(view, R.drawable.logo, R.drawable.logo);
        new Volley();
        // The image request uses the base activity's request queue.
        RequestQueue queue = mRequestQueue;
        ImageCacheListener cacheListener = new ImageCacheListener(this);
        ImageLoader imageLoader = new ImageLoader(queue, cacheListener);
        imageLoader.get(PreferenceManager.getValueByKey("oem_logo_url_name"), listener);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_module_user_login:
                // A request is sent only when validateLoginInput passes. Otherwise a toast has
                // already explained why.
                if (validateLoginInput()) {
                    requestGetSecurity(handler, v);
                }
                break;
            case R.id.text_module_user_forgetpass:
                if (validateForgetPassInput()) {
                    requestPasswordReset();
                }
                break;
            case R.id.bt_module_user_toregister:
                // A stored "protocol_isNewFlow" of "02" opens the newer registration screen. Any
                // other value opens the agreement screen flagged with "user_register".
                if (PreferenceManager.getValueByKey("protocol_isNewFlow").equals("02")) {
                    startActivity(new Intent(mContext, UserRegisterNewActivity.class));
                } else {
                    startActivity(new Intent(this, DDFUserAgreement.class).putExtra("user_register", true));
                }

                break;
        }
    }

    /**
     * Closes any open dialog before showing the login progress, so two dialogs never stack.
     */
    final void doLogin() {
        dismissDialog();
        showProgress(getString(R.string.module_user_login_loging));
        String username = usernameInput.getmEditText();
        String pass = passwordInput.getmEditText();
        // The password is encrypted together with the username. The resulting pin goes into the
        // entity, and its MAC and random value go into the security header.
        CryptoResult result = PinEncryptor.getInstance().noCardEncrypt(username, pass);
        OutPacketloginEntity user = new OutPacketloginEntity();
        // The phone number serves as both the login ID and the mobile field.
        user.setLoginID(username);
        user.setMobile(username);
        user.setLoginPwd(result.getPin());
        user.setCreateChannel("APP");
        // Location fields are sent only when a current address is known. Coordinates are written
        // as "longitude:latitude", for example "121.47:31.23".
        if (BankApp.getInstance().getCurrentAddress() != null) {
            user.setCoord(BankApp.getInstance().getCurrentAddress().getLongitude() + ":"
                    + BankApp.getInstance().getCurrentAddress().getLatitude());
            user.setCity(BankApp.getInstance().getCurrentAddress().getCity());
            user.setZone(BankApp.getInstance().getCurrentAddress().getDistrict());
            user.setProvince(BankApp.getInstance().getCurrentAddress().getProvince());
            user.setLocateSource(BankApp.getInstance().getCurrentAddress().getSDKName());
            user.setAddress(BankApp.getInstance().getCurrentAddress().getAddress());
        }


        Requestsecurity security = new Requestsecurity();
        security.setData(result.getMac());
        security.setRandom(result.getRandom());
        String body = PostRequest.getPostString(user.getFunctionName(), security, user);
        LogFactory.d("test", "body:" + Contant.MODULE_USER);
        // Set before the request so UserLoginCheckActivity can read the login ID during the
        // response flow.
        UserLoginCheckActivity.presetLoginId = username;
        startDoHttp(1, Contant.MODULE_USER, body, new LoginResponseListener(this, user));

    }

    /**
     * Runs the success handler, then records LOGIN_ID. If a different user than the stored one
     * logs in (stored "A", new "B"), both saved menu lists are cleared and Contant.MENU_CONFIG is
     * set to true before "B" is saved. The same user, or no stored user, only saves the ID.
     */
    void saveLoginAndFinish(LoginSuccessHandler loginSuccess) {
        loginSuccess.onLoginSuccess();
        Object[] loginDatas = {"LOGIN_ID", usernameInput.getmEditText().toString().trim()};
        if (PreferenceManager.getValueByKey("LOGIN_ID") != null
                && !"".equals(PreferenceManager.getValueByKey("LOGIN_ID"))) {
            if (usernameInput.getmEditText().toString().trim().equals(PreferenceManager.getValueByKey("LOGIN_ID"))) {
                PreferenceManager.save(loginDatas);
            } else {
                MeGridMenu.saveDDFListToNative(null);
                MeGridMenu.saveMeListToNative(null);
                PreferenceManager.save(new Object[]{Contant.MENU_CONFIG, true});
                PreferenceManager.save(loginDatas);

            }
        } else {
            PreferenceManager.save(loginDatas);
        }

        ((UserLoginActivity) mContext).finish();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Canceled or failed results skip the chain, but super still receives every result.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1001:
                    // A successful 1001 result leads straight to the pay-signature screen, whose
                    // result returns as 1002.
                    startActivityForResult(new Intent(this, PaySignActivity.class), 1002);
                    break;
                case 1002:
                    // loginStep must already be set when 1002 arrives. The login is saved before
                    // confirmProtocol, which runs only when the returned intent has extras.
                    saveLoginAndFinish(this.loginStep);
                    if (data != null && data.getExtras() != null) {
                        signature = data.getExtras().getString("get pay sign intent key");
                        confirmProtocol();
                    }

                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void confirmProtocol() {
        OutPacketcfmProtocolEntity entity = new OutPacketcfmProtocolEntity();
        entity.setpNo(PreferenceManager.getValueByKey("protocol_no"));
        // The login ID comes from the account's guide state, not from the input field.
        entity.setLoginID(AccountState.getInstance().getGuideState().getLoginID());
        entity.setSignature(signature);
        Requestsecurity security = new Requestsecurity();
        String bodyString = PostRequest.getPostString(entity.getFunctionName(), security, entity);
        startDoHttp(1, Contant.MODULE_USER, bodyString, new CfmProtocolResponseListener3(this, entity));
    }

    /**
     * Checks run in order: empty username, then not a mobile number, then empty password. The
     * first failure shows a toast and returns false.
     */
    private boolean validateLoginInput() {
        if (StringUtil.isEmpty(usernameInput.getmEditText()))
            showToast(R.string.alert_login_username_notnull);
        else if (!RegexUtil.isMobile(usernameInput.getmEditText().toString()))
            CommonUtils.showToast(getString(R.string.alert_mobile_not_checked));
        else if (StringUtil.isEmpty(passwordInput.getmEditText()))
            showToast(R.string.alert_login_password_notnull);
        else
            return true;
        return false;
    }

    /**
     * Same as the login check but without the password, since a reset needs only the number.
     */
    private boolean validateForgetPassInput() {
        if (StringUtil.isEmpty(usernameInput.getmEditText()))
            showToast(R.string.alert_register_username_notnull);
        else if (!RegexUtil.isMobile(usernameInput.getmEditText().toString()))
            CommonUtils.showToast(getString(R.string.alert_mobile_not_checked));
        else
            return true;
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back either exits the app or closes this screen, depending on AccountState, and the
        // method returns false once back is handled. Other keys go to super.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (AccountState.getInstance().isExitOnBack()) {
                exitApp();
            } else {
                finish();
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return false;
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Returns the MD5 of the installed package file at getPackageResourcePath, or "" if reading it
     * throws IOException.
     */
    public String getApkSignature() {

        String sourceDir = getPackageResourcePath();
        String fileMd5 = "";
        try {
            fileMd5 = FileMd5.fileMd5(sourceDir);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return fileMd5;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared so getInstance no longer returns a destroyed activity.
        instance = null;
    }

    /**
     * 请求忘记密码接口
     */
    private void requestPasswordReset() {

        // Sends the typed number as the login ID with an empty security header.
        // FindPwdByValidInitResponseListener handles the reply.
        OutPacketfindPwdByValidInitEntity entity = new OutPacketfindPwdByValidInitEntity();
        entity.setLoginID(usernameInput.getmEditText());
        Requestsecurity security = new Requestsecurity();
        String bodyString = PostRequest.getPostString(entity.getFunctionName(), security, entity);
        LogFactory.d("test", "body" + bodyString);
        showProgress(null);
        startDoHttp(1, Contant.MODULE_USER, bodyString, new FindPwdByValidInitResponseListener(this, entity));
    }
}
