/*
 * Drives the registration screen for a new user: it sets up the form, checks it, asks the server
 * for a verification code, gets a payment signature from PaySignActivity and sends the
 * registration packet with the encrypted password. Tapping the register button checks the form
 * with validateInput and starts PaySignActivity under request code 1001. onActivityResult stores
 * the returned signature in paySignature and asks the base class for security data through
 * securityHandler. submitRegister then rechecks the agreement box and the form, encrypts the
 * password and posts the packet through startDoHttp. uploadPhoto posts the chosen head portrait as
 * a multipart request, and server replies go to separate listener and handler objects that receive
 * this activity.
 */
package com.gallatix.bank.module.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.constant.ebmenu.UploadSceneEbmenu;
import com.gallatix.bank.entity.transcode.ejyhgetverifycode.OutPacketgetVerifyCodeEntity;
import com.gallatix.bank.entity.transcode.ejyhregister.OutPacketregisterEntity;
import com.gallatix.bank.entity.transcode.ejyhuploadimage.OutPacketuploadImageEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.module.more.DDFUserAgreement;
import com.gallatix.bank.module.pay.PaySignActivity;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.EditTextUtil;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.PreferenceManager;
import com.gallatix.bank.utils.common.StringUtil;
import com.gallatix.bank.utils.crypto.CryptoResult;
import com.gallatix.bank.utils.crypto.PinEncryptor;
import com.gallatix.bank.utils.icc.IccContactHelper;
import com.gallatix.bank.utils.image.BitmapUtils;
import com.gallatix.bank.utils.regex.RegexUtil;
import com.gallatix.bank.widget.view.RadioCheckListener;
import com.gallatix.bank.widget.view.RadioCheckView;

import lib.http.client.HttpClient;
import lib.http.client.MultipartParams;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The activity is its own click, focus, key and radio-change listener, so each callback below
 * dispatches on the view id it receives.
 */
public class UserRegisterActivity extends AppBaseActivity implements
        View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener, RadioCheckListener {

    //----------------------------------------------------------------------------
    // 字段声明
    //----------------------------------------------------------------------------
    static String sharedText = null;
    /**
     * Public and static, so it outlives any one screen; installViews resets it to false each time
     * the layout is built.
     */
    public static Boolean isRegisterPending = false;
    private ImageView headPortraitView;
    private EditText passwordEdit, confirmPasswordEdit, noteCodeEdit, introducerEdit;
    RadioCheckView manRadio, womanRadio, agreeCheckView;
    private TextView agreementText;
    /**
     * Filled only by onActivityResult from the PaySignActivity result and sent as the signature
     * string in submitRegister; it stays null if no signature has come back.
     */
    private String paySignature;
    private LinearLayout protocolLayout;
    EditText usernameEdit;
    Button registerButton;
    ViewGroup manBackground, womanBackground;
    /**
     * Starts true; onClick sends the verification code request only while this is set.
     */
    boolean needsVerifyCode = true;
    /**
     * Starts as "0" to match the man option, which installViews checks by default, and is read
     * as-is when the registration packet is built.
     */
    String sex = "0";
    /**
     * Built with this activity so that replies can reach the screen; the same holds for
     * securityHandler below.
     */
    Handler uploadHandler = new UserRegisterActivityHandler(this);
    /**
     * Passed to requestGetSecurity once a payment signature has come back.
     */
    Handler securityHandler = new UserRegisterTimeoutHandler(this);

    //----------------------------------------------------------------------------
    // 公共函数
    //----------------------------------------------------------------------------

    public static String getSharedText() {
        return sharedText;
    }

    //----------------------------------------------------------------------------
    // 受保护函数
    //----------------------------------------------------------------------------

    @Override
    protected void initTitleBar() {
        super.initTitleBar();

        mTitleBar.setLeftBtnRes(R.string.title_bar_right_btn_back, null);
        mTitleBar.setTitleText(R.string.module_user_regiter);
        mTitleBar.setButtonVisibility(0, 0, View.GONE);
    }

    @Override
    protected void installViews() {
        setContentView(R.layout.module_user_register_new);
        // Reset here so that every newly built screen starts with no registration pending.
        isRegisterPending = false;
        headPortraitView = (ImageView) findViewById(R.id.image_head_portrait);
        usernameEdit = (EditText) findViewById(R.id.et_module_user_register_username);

        //限制手机号输入框的最大长度为11位
        EditTextUtil.controlEditTextInputLength(usernameEdit, 11);

        passwordEdit = (EditText) findViewById(R.id.et_module_user_register_password);
        agreementText = (TextView) findViewById(R.id.tv_module_user_register_agreement);
        agreementText.setText(getResources().getString(R.string.module_user_regiter_create_member_agree));
        setPassKeyBoard(passwordEdit, null);

        confirmPasswordEdit = (EditText) findViewById(R.id.et_module_user_register_password_sure);
        setPassKeyBoard(confirmPasswordEdit, null);

        noteCodeEdit = (EditText) findViewById(R.id.et_module_user_register_notecode);

        //对noteCodeEdit进行输入限制
        EditTextUtil.controlNormalInputLength(noteCodeEdit, 0, 6);

        introducerEdit = (EditText) findViewById(R.id.et_module_user_register_introduce);
        // The introducer field gets the same 11-character limit as the phone field because
        // validateInput accepts it only as a mobile number.
        EditTextUtil.controlEditTextInputLength(introducerEdit, 11);
        registerButton = (Button) findViewById(R.id.bt_module_register_node);
        manRadio = (RadioCheckView) findViewById(R.id.module_user_regiter_sex_man);
        womanRadio = (RadioCheckView) findViewById(R.id.module_user_regiter_sex_woman);

        protocolLayout = (LinearLayout) findViewById(R.id.read_protocol);
        // The protocol block is made visible only when the stored flag equals "02"; for any other
        // value it keeps the visibility set by the layout.
        if(PreferenceManager.getValueByKey("protocol_isNewFlow").equals("02")){
            protocolLayout.setVisibility(View.VISIBLE);
        }
        agreeCheckView = (RadioCheckView) findViewById(R.id.rcv_module_deal_have_read);
        // The man option, its pressed background and a checked agreement box are the defaults,
        // which agree with sex starting at "0".
        manRadio.setChecked(true);
        manBackground = (ViewGroup) findViewById(R.id.rl_register_sex_man_bg);
        womanBackground = (ViewGroup) findViewById(R.id.rl_register_sex_woman_bg);
        headPortraitView.setImageResource(R.drawable.register_head_default);
        manBackground.setBackgroundResource(R.drawable.register_man_pressed);
        womanBackground.setBackgroundResource(R.drawable.register_femal_normal);
        agreeCheckView.setChecked(true);
        setImageShow(headPortraitView);

        //设置头像的宽度和头像的高度
        ViewGroup.LayoutParams layoutParams = headPortraitView.getLayoutParams();
        // The chained assignment sets the width to a third of the display width and reuses it for
        // the height, so the portrait is square; on a 1080-pixel-wide display it becomes 360 by
        // 360.
        int width = layoutParams.width = getWindowManager().getDefaultDisplay().getWidth() / 3;
        layoutParams.height = width;
        headPortraitView.setLayoutParams(layoutParams);

        initDefaults();

        mPhotoType = 1;
        manBackground.setOnClickListener(new UserRegisterMaleClickListener(this));
        womanBackground.setOnClickListener(new UserRegisterFemaleClickListener(this));
    }

    private void initDefaults() {
    }

    @Override
    protected void setPicToView(Intent picdata) {
        // The flag is set before the superclass call, so it is already true while the base class
        // handles the picked picture.
        ifC = true;
        super.setPicToView(picdata);
    }

    @Override
    protected void registerEvents() {
        findViewById(R.id.module_user_bt_register).setOnClickListener(this);
        confirmPasswordEdit.setOnFocusChangeListener(this);
        registerButton.setOnClickListener(this);
        agreementText.setOnClickListener(this);

        // Both sex options are collected into one group list that is handed to the man option, and
        // both report their changes to onCheckChanged.
        List<RadioCheckView> groups = new ArrayList<RadioCheckView>();
        groups.add(manRadio);
        groups.add(womanRadio);

        manRadio.setGroup(groups);
        manRadio.setOnchange(this);
        womanRadio.setOnchange(this);

        usernameEdit.setOnKeyListener(this);
        noteCodeEdit.setOnKeyListener(this);
    }

    final void submitRegister() {
        // The agreement box is checked before anything else; if it is cleared, a toast is shown
        // and nothing is encrypted or sent.
        if (agreeCheckView.getNowChecked() == false) {
            CommonUtils.showToast(getResources().getString(R.string.module_store_realnamme_super_attestation_alert4));
            return;
        }
        String lMobilePhone = usernameEdit.getText().toString();
        String lPassword = passwordEdit.getText().toString();
        String lSex = sex;
        String lIntroducer = introducerEdit.getText().toString();
        // The password is encrypted together with the typed mobile number. getPin goes into the
        // packet, while getMac and getRandom go into the security header below.
        CryptoResult result = PinEncryptor.getInstance().noCardEncrypt(lMobilePhone, lPassword);
        // The packet is filled before validateInput runs, but it is only sent if validation
        // passes.
        OutPacketregisterEntity data = new OutPacketregisterEntity();
        data.setMobile(lMobilePhone);
        data.setSex(lSex);
        data.setLoginPwd(result.getPin());
        data.setCreateChannel("APP");
        data.setIntroducer(lIntroducer);
        data.setCaptchaCode(noteCodeEdit.getText().toString());
        data.setSimNum(IccContactHelper.getInstance().getContactCount(((Activity) mContext)) + "");
        data.setContactNum(IccContactHelper.getInstance().getContactCount(((Activity) mContext)) + "");
        data.setSignatureStr(paySignature);
        data.setAgreementNo(PreferenceManager.getValueByKey("protocol_no"));
        data.setQueryType("1001");
        // Location fields are filled only when the app has a current address, so a registration
        // without one simply omits them.
        if (BankApp.getInstance().getCurrentAddress() != null) {
            // Coordinates are joined as longitude, colon, latitude; a longitude of 116.4 and a
            // latitude of 39.9 give "116.4:39.9".
            data.setCoord(BankApp.getInstance().getCurrentAddress().getLongitude() + ":" + BankApp.getInstance().getCurrentAddress().getLatitude());
            data.setCity(BankApp.getInstance().getCurrentAddress().getCity());
            data.setZone(BankApp.getInstance().getCurrentAddress().getDistrict());
            data.setProvince(BankApp.getInstance().getCurrentAddress().getProvince());
            data.setLocateSource(BankApp.getInstance().getCurrentAddress().getSDKName());
            data.setAddress(BankApp.getInstance().getCurrentAddress().getAddress());
        }

        // The form is checked again just before sending, so edits made after the first check in
        // onClick, for example while the signature screen was open, are also caught.
        if (validateInput()) {
            showProgress(getResources().getString(R.string.requesting));
            Requestsecurity securityRequest = new Requestsecurity();
            securityRequest.setData(result.getMac());
            securityRequest.setRandom(result.getRandom());
            String param = PostRequest.getPostString(data.getFunctionName(), securityRequest, data);

            String body = param;
            // The response listener gets the packet that was sent, together with this activity.
            startDoHttp(1, Contant.MODULE_USER, body, new UserRegisterResponseListener(this, data));

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_module_register_node:
                // The empty check comes first so that an empty field gets its own message instead
                // of the invalid-number one.
                if (StringUtil.isEmpty(usernameEdit.getText().toString())) {
                    showToast(R.string.module_user_getpassword_alert1);
                } else if (!StringUtil.validateMobile(usernameEdit.getText()
                        .toString())) {
                    showToast(R.string.module_user_getpassword_alert2);
                } else {
                    if (needsVerifyCode) {
                        requestVerifyCode();
                    }
                }
                break;

            case R.id.module_user_bt_register:
                // Registration does not go straight to the server: a valid form first opens
                // PaySignActivity, and its result in onActivityResult continues the flow.
                if (validateInput()) {
                    Intent i = new Intent(UserRegisterActivity.this, PaySignActivity.class);
                    startActivityForResult(i, 1001);
                }
                break;
            case R.id.tv_module_user_register_agreement:
                startActivity(new Intent(mContext, DDFUserAgreement.class));
                break;

            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result for request 1001 that carries extras is used; getString yields
        // null if the signature key is absent, and requestGetSecurity is still called in that
        // case.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1001:
                    if (data != null && data.getExtras() != null) {
                        paySignature = data.getExtras().getString("get pay sign intent key");
                        requestGetSecurity(securityHandler, null);
                    }
                    break;
            }
        }
        // The superclass is always called afterwards, so results for other request codes, such as
        // a picked picture, are still handled there.
        super.onActivityResult(requestCode, resultCode, data);
    }

    final void uploadPhoto() {
        final Bitmap bmp = this.photo;
        // Without a photo the method returns at once, with no progress dialog and no request.
        if (bmp != null) {
            dismissDialog();
            showProgress(getResources().getString(R.string.requesting));

            HttpClient httpClient = new HttpClient();
            MultipartParams multipartParams = new MultipartParams();
            // The file name is "android" followed by the current time in milliseconds.
            multipartParams.put("fileName", "android" + new Date().getTime());
            multipartParams.put("fileType", "png");
            OutPacketuploadImageEntity getImageInfo = new OutPacketuploadImageEntity();
            getImageInfo.setLoginID(this.usernameEdit.getText().toString());
            getImageInfo.setImageType(UploadSceneEbmenu.UserHead.getCode());
            // Unlike registration, this security header is left empty, with no MAC or random value
            // set.
            Requestsecurity securityRequest = new Requestsecurity();
            String postString = PostRequest.getPostString(getImageInfo.getFunctionName(), securityRequest, getImageInfo);
            multipartParams.put("body", postString);
            // If compressing the bitmap throws, the stack trace is printed and the post below is
            // still sent, without the file part.
            try {
                multipartParams.putFile("file", BitmapUtils.compressToStream(bmp, 1.0F));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The upload callback gets the image packet so that it can relate the reply to this
            // login ID.
            httpClient.post(Contant.UPLOAD_FILE, multipartParams, new UserRegisterUploadCallback(this, getImageInfo));
        }
    }

    private void requestVerifyCode() {

        showProgress(getResources().getString(R.string.requesting));

        OutPacketgetVerifyCodeEntity data = new OutPacketgetVerifyCodeEntity();
        // The typed number is used as both login ID and mobile, and it is not trimmed here.
        data.setLoginID(usernameEdit.getText().toString());
        data.setMobile(usernameEdit.getText().toString());
        data.setScene("1001");
        Requestsecurity securityRequest = new Requestsecurity();
        String param = PostRequest.getPostString(data.getFunctionName(), securityRequest, data);

        String body = param;

        LogFactory.d("test", "body:" + Contant.MODULE_USER);

        startDoHttp(1, Contant.MODULE_USER, body, new UserRegisterVerifyCodeListener(this, data));
    }

    /**
     * Checks run in a fixed order and stop at the first failure, which shows exactly one toast; a
     * valid number with a password of "111111" gets past the match check but fails the
     * not-all-same rule. The introducer is optional: an empty field passes, while a non-empty one
     * must be a mobile number.
     */
    private boolean validateInput() {
        boolean isCorrectInput = false;
        if (StringUtil.isEmpty(usernameEdit.getText().toString().trim())) {
            CommonUtils.showToast(this.getString(R.string.alert_register_username_notnull));
        } else if (!RegexUtil.isMobile(usernameEdit.getText().toString().trim())) {
            CommonUtils.showToast(this.getString(R.string.alert_mobile_not_checked));
        } else if (StringUtil.isEmpty(passwordEdit.getText().toString().trim())) {
            CommonUtils.showToast(this.getString(R.string.alert_register_password_notnull));
        } else if (!passwordEdit.getText().toString().trim().equals(confirmPasswordEdit.getText().toString().trim())) {
            CommonUtils.showToast(this.getString(R.string.alert_register_password_notsame));
        } else if (!RegexUtil.isNotAllSame(passwordEdit.getText().toString().trim())) {
            CommonUtils.showToast(this.getString(R.string.alert_password_simple));
        } else if (this.getPhoto() == null) {
            CommonUtils.showToast(this.getString(R.string.alert_register_head_motnull));
        } else if (StringUtil.isEmpty(noteCodeEdit.getText().toString().trim())) {
            CommonUtils.showToast(this.getString(R.string.alert_register_notecode_notnull));
        } else if (!StringUtil.isEmpty(introducerEdit.getText().toString().trim()) && !RegexUtil.isMobile(introducerEdit.getText().toString().trim())) {
            CommonUtils.showToast(this.getString(R.string.alert_register_introdustor_not_checked));
        } else {
            isCorrectInput = true;
        }
        return isCorrectInput;
    }


    //---------------------------------------------------------------------------
    // View.OnFocusChangeListener
    //---------------------------------------------------------------------------

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Acts only when the confirm field loses focus. The text is not trimmed here, while
        // validateInput trims it, so "abc " against "abc" shows a mismatch here but passes the
        // final check.
        if (!v.hasFocus()) {
            switch (v.getId()) {
                case R.id.et_module_user_register_password_sure:
                    if (StringUtil.isEmpty(passwordEdit.getText().toString())) {
                        showToast(R.string.alert_register_password_notnull);
                    } else if (StringUtil.isEmpty(confirmPasswordEdit.getText().toString())) {
                        showToast(R.string.alert_register_password_sure_notnull);
                    } else if (!passwordEdit.getText().toString().equals(confirmPasswordEdit.getText().toString())) {
                        showToast(R.string.alert_register_password_notsame);
                    }
                    break;
            }
        }
    }

    @Override
    public void onCheckChanged(RadioCheckView v) {
        switch (v.getId()) {
            case R.id.module_user_regiter_sex_man:
                // A default portrait is shown only while no photo has been chosen, so switching
                // sex never replaces a picked photo.
                if (this.getPhoto() == null) {
                    headPortraitView.setImageResource(R.drawable.register_head_default);
                }
                manBackground.setBackgroundResource(R.drawable.register_man_pressed);
                womanBackground.setBackgroundResource(R.drawable.register_femal_normal);
                break;

            case R.id.module_user_regiter_sex_woman:
                if (this.getPhoto() == null) {
                    headPortraitView.setImageResource(R.drawable.register_head_default);
                }
                manBackground.setBackgroundResource(R.drawable.register_man_normal);
                womanBackground.setBackgroundResource(R.drawable.register_femal_pressed);
                break;
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        switch (v.getId()) {
            case R.id.et_module_user_register_username:
                // isEnterKey looks only at the key code and not at the action, so this branch runs
                // for both the down and the up event of one press.
                if (isEnterKey(event)) {
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    // Hiding the keyboard and returning true consumes Enter, so no newline reaches
                    // the phone field.
                    passwordEdit.performClick();
                    return true;
                }
                break;

            case R.id.et_module_user_register_notecode:
                if (isEnterKey(event)) {
                    // Enter is swallowed on the code field without any further action.
                    return true;
                }
                break;
        }
        // Returning false for other keys and fields leaves them to normal handling.
        return false;
    }

    /**
     * Matches only the Enter key code; the numeric keypad Enter has a different code and is not
     * matched.
     */
    private boolean isEnterKey(KeyEvent event) {
        return event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
    }
}
