/*
 * Password recovery by SMS code plus identity details. installViews reads the "loginid" extra and
 * a JSON "findpwdbyvalid" extra, which Gson parses into initBody, then prefills the phone field.
 * It shows the identity field when the cert status is "0000", and also the card field and tips
 * when the super-cert status is "0000". The code button requests a code with scene "4001" only
 * while canGetCode is true; the submit button checks required fields and then posts the
 * find-password request. The eye icons switch the identity and card fields between masked and
 * visible input.
 */
package com.gallatix.bank.module.user;

import android.content.Intent;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhfindpwdbyvalid.OutPacketfindPwdByValidEntity;
import com.gallatix.bank.entity.transcode.ejyhfindpwdbyvalidinit.InPacketfindPwdByValidInitBody;
import com.gallatix.bank.entity.transcode.ejyhgetverifycode.OutPacketgetVerifyCodeEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.EditTextUtil;
import com.gallatix.bank.utils.common.LogFactory;

public class UserGetPassWordByData extends AppBaseActivity implements
        View.OnClickListener {
    private EditText phoneEdit, noteEdit, identityEdit, cardEdit;
    private LinearLayout identityLayout, cardLayout, tipsLayout;
    private ImageView identityEyeImage, cardEyeImage;
    Button nextButton, getPassButton;
    String loginId;
    private TextView limitFeeTip;
    /**
     * Null when the intent lacks the JSON extra, since Gson returns null for a null string; the
     * extra fields then stay hidden and the submit button does nothing.
     */
    private InPacketfindPwdByValidInitBody initBody;
    boolean identityVisible = false;
    boolean cardVisible = false;
    /**
     * Gates requestVerifyCode; it starts true, so the first tap on the code button sends a
     * request.
     */
    boolean canGetCode = true;
    Handler handler = new CountdownHandler2(this);

    @Override
    protected void installViews() {
        setContentView(R.layout.module_user_getpass_by_data);
        findViewById(R.id.content).setBackgroundColor(
                getResources().getColor(R.color.white));
        Gson gson = new Gson();
        Intent intent = getIntent();
        if (intent != null) {
            loginId = intent.getStringExtra("loginid");
            initBody = gson.fromJson(intent.getStringExtra("findpwdbyvalid"),
                    InPacketfindPwdByValidInitBody.class);
        }
        phoneEdit = (EditText) findViewById(R.id.user_getpassword_phone);
        noteEdit = (EditText) findViewById(R.id.et_module_user_getpassword_note);
        // Input limits: code up to 6 characters, identity 18, card 19.
        EditTextUtil.controlNormalInputLength(noteEdit, 0, 6);
        nextButton = (Button) findViewById(R.id.bt_module_register_node);
        identityEdit = (EditText) findViewById(R.id.user_getpassword_crid);
        EditTextUtil.controlNormalInputLength(identityEdit, 0, 18);
        cardEdit = (EditText) findViewById(R.id.user_getpassword_card);
        EditTextUtil.controlNormalInputLength(cardEdit, 0, 19);
        // The card field starts as masked numeric entry, matching cardVisible starting as false.
        cardEdit.setInputType(InputType.TYPE_CLASS_NUMBER
                | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        limitFeeTip = (TextView) findViewById(R.id.getpassword_limit_fee_tip);
        getPassButton = (Button) findViewById(R.id.bt_module_user_get_pass);
        identityLayout = (LinearLayout) findViewById(R.id.ll_getpassword_crid);
        cardLayout = (LinearLayout) findViewById(R.id.ll_getpassword_card);
        tipsLayout = (LinearLayout) findViewById(R.id.ll_getpassword_tips);
        identityEyeImage = (ImageView) findViewById(R.id.img_crid);
        cardEyeImage = (ImageView) findViewById(R.id.img_card);

        // The same login ID fills the phone field and is later sent as both login ID and mobile
        // when a code is requested.
        if (loginId != null) {
            phoneEdit.setText(loginId);
        }
        // The nesting means the card field can only appear with the identity field. For example,
        // cert "0000" with super-cert "1111" shows identity but hides card and tips.
        if (initBody != null && initBody.getCertStatus().equals("0000")) {
            identityLayout.setVisibility(View.VISIBLE);
            identityEdit.setHint(initBody.getInpTips());
            if (initBody.getSuperCertStatus().equals("0000")) {
                cardLayout.setVisibility(View.VISIBLE);
                cardEdit.setHint(initBody.getSupInpTips());
                limitFeeTip.setText(initBody.getSuperTxTips());
                limitFeeTip.setText(initBody.getSuperTxTips());
                tipsLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void registerEvents() {
        getPassButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        identityEyeImage.setOnClickListener(this);
        cardEyeImage.setOnClickListener(this);
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.setTitleText("密码找回");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.bt_module_register_node:
            // While canGetCode is false, taps on the code button are ignored without any message.
            if (canGetCode) {
                requestVerifyCode();
            }
            break;
        case R.id.img_crid:
            if (identityVisible) {
                // Masking restores TYPE_CLASS_TEXT with the password variation; revealing sets
                // only the visible-password variation, with no class flag.
                identityEdit.setInputType(InputType.TYPE_CLASS_TEXT
                        | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                identityEyeImage
                        .setImageDrawable(getResources().getDrawable(
                                R.drawable.getbydata_notsee));
                identityVisible = false;
            } else {
                identityEdit
                        .setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                identityEyeImage.setImageDrawable(getResources().getDrawable(
                        R.drawable.getbydata_see));
                identityVisible = true;
            }
            break;
        case R.id.img_card:
            if (cardVisible) {
                cardEdit.setInputType(InputType.TYPE_CLASS_NUMBER
                        | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                cardEyeImage.setImageDrawable(getResources().getDrawable(
                        R.drawable.getbydata_notsee));
                cardVisible = false;
            } else {
                cardEdit.setInputType(16);
                cardEyeImage.setImageDrawable(getResources().getDrawable(
                        R.drawable.getbydata_see));
                cardVisible = true;
            }
            break;
        case R.id.bt_module_user_get_pass:
            // The card is required whenever both statuses are "0000". The code is always
            // required, and the checks stop at the first missing field.
            if (initBody != null) {
                if (initBody.getCertStatus().equals("0000")
                        && TextUtils.isEmpty(identityEdit.getText().toString())) {
                    CommonUtils.showToast("身份证信息不能为空！");
                } else if (initBody.getCertStatus().equals("0000")
                        && initBody.getSuperCertStatus().equals("0000")
                        && TextUtils.isEmpty(cardEdit.getText().toString())) {
                    CommonUtils.showToast("银行卡信息不能为空！");
                } else if (TextUtils.isEmpty(noteEdit.getText().toString())) {
                    CommonUtils
                            .showToast(getString(R.string.alert_register_notecode_notnull));
                } else {
                    // Reached only when every required field is non-empty; length and format are
                    // not checked here.
                    submitFindPwd();
                }
            }
            break;
        }
    }

    // 提交
    public void submitFindPwd() {
        OutPacketfindPwdByValidEntity psEntity = new OutPacketfindPwdByValidEntity();
        psEntity.setLoginID(loginId);
        psEntity.setVerifyCode(noteEdit.getText().toString());
        // Expects initBody non-null, which the click handler checks before calling. What gets
        // attached is decided by comparison with "9999": identity unless cert status is "9999",
        // card only if super-cert status is also not "9999". For example, cert "0000" with
        // super-cert "1234" sends both identity and card text.
        if (!initBody.getCertStatus().equals("9999")) {
            psEntity.setIdentity(identityEdit.getText().toString());
            if (!initBody.getSuperCertStatus().equals("9999")) {
                psEntity.setCreditCard(cardEdit.getText().toString());
            }
        }
        Requestsecurity requestSecurity = new Requestsecurity();
        String body = PostRequest.getPostString(psEntity.getFunctionName(),
                requestSecurity, psEntity);
        // The progress dialog appears just before sending, and the listener is given this activity
        // and the request entity.
        showProgress(null);
        startDoHttp(1, Contant.MODULE_USER, body,
                new FindPwdByValidResponseListener(this, psEntity));
    }

    /**
     * 获取验证码请求--4001
     */
    private void requestVerifyCode() {
        // Shows the progress dialog with the "requesting" text before the code request is built
        // and sent.
        showProgress(getResources().getString(R.string.requesting));
        OutPacketgetVerifyCodeEntity outPacketGetVerifyCodeEntity = new OutPacketgetVerifyCodeEntity();
        outPacketGetVerifyCodeEntity.setLoginID(loginId);
        outPacketGetVerifyCodeEntity.setMobile(loginId);
        outPacketGetVerifyCodeEntity.setScene("4001");
        Requestsecurity requestSecurity = new Requestsecurity();
        String body = PostRequest.getPostString(
                outPacketGetVerifyCodeEntity.getFunctionName(), requestSecurity,
                outPacketGetVerifyCodeEntity);
        LogFactory.d("test", "body:" + Contant.MODULE_USER);
        startDoHttp(1, Contant.MODULE_USER, body,
                new VerifyCodeResponseListener2(this,
                        outPacketGetVerifyCodeEntity));
    }
}
