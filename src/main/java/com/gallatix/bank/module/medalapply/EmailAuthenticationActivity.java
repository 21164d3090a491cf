/*
 * Lets the logged-in user apply for an email-authentication medal identified by the "SceneCode"
 * extra of the launching intent. The email field is prefilled from the user's account info, and
 * each resume fetches the medal's init data to show its tips. Submitting sends the trimmed email
 * with the medal number and closes the screen once a response message comes back. Every request
 * follows one pattern: build an out-packet entity with the login ID, serialize it with
 * PostRequest.getPostString, send it through startDoHttp to Contant.MODULE_USER, then dismiss the
 * dialog, parse the reply by the entity's function name and act only if praseResult accepts it.
 */
package com.gallatix.bank.module.medalapply;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Response;
import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhapplymedalinit.InPacketapplyMedalInitBody;
import com.gallatix.bank.entity.transcode.ejyhapplymedalinit.InPacketapplyMedalInitEntity;
import com.gallatix.bank.entity.transcode.ejyhapplymedalinit.OutPacketapplyMedalInitEntity;
import com.gallatix.bank.entity.transcode.ejyhmedalapply.InPacketmedalApplyEntity;
import com.gallatix.bank.entity.transcode.ejyhmedalapply.OutPacketmedalApplyEntity;
import com.gallatix.bank.entity.transcode.ejyhmedalapply.ParamsBean;
import com.gallatix.bank.entity.transcode.ejyhwalletaccount.InPacketwalletAccountEntity;
import com.gallatix.bank.entity.transcode.ejyhwalletaccount.OutPacketwalletAccountEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.session.ServiceLocator;
import com.gallatix.bank.module.wallettransfer.WalletTransferDetailsActivity;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.EditTextUtil;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.ValueUtil;

public class EmailAuthenticationActivity extends AppBaseActivity{

    TextView tips;
    EditText emailInput;
    /**
     * Starts empty and is replaced in installViews, so both the init and apply requests carry the
     * scene code passed in by the caller.
     */
    private String medalNO = "";
    private Button submit;

    @Override
    protected void installViews() {
        setContentView(R.layout.module_email_authentication_view);
        // The launching intent must carry extras holding "SceneCode" as a String, because both
        // getExtras() and the cast are used without a check.
        medalNO = (String) getIntent().getExtras().get("SceneCode");

    }

    @Override
    protected void registerEvents() {
        emailInput = (EditText) findViewById(R.id.et001);
        String Email = ServiceLocator.getAccountState().getUserInfo().getEmail();

        // A stored email prefills the field so the user can submit it unchanged; otherwise the
        // field starts blank.
        if (ValueUtil.isStrEmpty(Email)){
            emailInput.setText("");
        }else {
            emailInput.setText(Email);
        }

        tips = (TextView) findViewById(R.id.tips);
        // Input is capped at 254 characters.
        EditTextUtil.controlEditTextInputLength(emailInput, 254);

        submit = (Button) findViewById(R.id.submit);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed before the check, so a field holding only spaces counts as
                // empty and shows the toast instead of sending a request.
                if (ValueUtil.isStrEmpty(emailInput.getText().toString().trim())){
                    CommonUtils.showToast("请先去设置界面绑定邮箱");

                }else {
                      requestSubmit();
                }
            }
        });
    }

    protected boolean check(String account_input, String contact_input, String moneypwd) {

        return true;
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.setItemVisibilities(0, 0, View.GONE);
        mTitleBar.setTitleText("邮箱认证勋章");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the tips are fetched again each time the user returns to this
        // screen.
        requestInit();

    }
    public void requestInit() {
        final OutPacketapplyMedalInitEntity entity = new OutPacketapplyMedalInitEntity();
        entity.setLoginID(ServiceLocator.getAccountState().getUserInfo().getLoginID());
        entity.setMedalNo(medalNO);

        Requestsecurity requestsecurity = new Requestsecurity();
        String map = PostRequest.getPostString(entity.getFunctionName(), requestsecurity,entity);
        LogFactory.d("test1", "map:" + map);
        startDoHttp(1, Contant.MODULE_USER, map, new Response.Listener<String>(){
            @Override
            public void onResponse(String response) {
                 // The dialog is dismissed before parsing, so it closes even when praseResult
                 // rejects the reply.
                 dismissDialog();
                LogFactory.d("test1", "response:" + response);
                // The cast relies on getInPacketEntity building the in-packet type that matches
                // the function name of the entity sent.
                InPacketapplyMedalInitEntity tempEntity = (InPacketapplyMedalInitEntity) getInPacketEntity(entity.getFunctionName(), response.toString());
                if(praseResult(tempEntity)) {
                    InPacketapplyMedalInitBody body = tempEntity.getResponsebody();
                    // Tips are replaced only by a non-empty value, so the text already in the view
                    // stays when the server sends none.
                    if(body != null && body.getTips() != null && !ValueUtil.isStrEmpty(body.getTips())) {
                        tips.setText(body.getTips());
                    }
                }
            }
        });

    }

    public void requestWalTransferInit() {
        final OutPacketwalletAccountEntity entity = new OutPacketwalletAccountEntity();
        entity.setLoginID(ServiceLocator.getAccountState().getUserInfo().getLoginID());
        // The trimmed email text is sent as the transfer target, and after a successful reply the
        // same text is passed on under the "phone" key.
        entity.setUserTarget(emailInput.getText().toString().trim());

        Requestsecurity requestsecurity = new Requestsecurity();
        String map = PostRequest.getPostString(entity.getFunctionName(), requestsecurity,entity);
        LogFactory.d("test1", "map:" + map);
        startDoHttp(1, Contant.MODULE_USER, map, new Response.Listener<String>(){
            @Override
            public void onResponse(String response) {
                dismissDialog();
                LogFactory.d("test1", "response:" + response);
                InPacketwalletAccountEntity tempEntity = (InPacketwalletAccountEntity) getInPacketEntity(entity.getFunctionName(), response.toString());
                if(praseResult(tempEntity)) {
                    Intent intent = new Intent();
                    intent.putExtra("phone", emailInput.getText().toString().trim());
                    intent.setClass(mContext, WalletTransferDetailsActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    public void requestSubmit() {
        final OutPacketmedalApplyEntity entity = new OutPacketmedalApplyEntity();
        entity.setLoginID(ServiceLocator.getAccountState().getUserInfo().getLoginID());
        entity.setMedalNo(medalNO);
        ParamsBean paramsBean = new ParamsBean();
        // The email goes inside a ParamsBean, not on the entity itself; it is trimmed in the same
        // way as in the click check.
        paramsBean.setEmail(emailInput.getText().toString().trim());
        entity.setParams(paramsBean);


        Requestsecurity requestsecurity = new Requestsecurity();
        String map = PostRequest.getPostString(entity.getFunctionName(), requestsecurity,entity);
        LogFactory.d("test1", "map:" + map);
        startDoHttp(1, Contant.MODULE_USER, map, new Response.Listener<String>(){
            @Override
            public void onResponse(String response) {
                dismissDialog();
                LogFactory.d("test1", "response:" + response);
                InPacketmedalApplyEntity tempEntity = (InPacketmedalApplyEntity) getInPacketEntity(entity.getFunctionName(), response.toString());
                if(praseResult(tempEntity)) {
                    String respMsg =  tempEntity.getResponsehead().getRespMsg();
                    // The screen closes only when the reply's head carries a non-empty message; a
                    // successful reply without one shows nothing and leaves the screen open.
                    if(ValueUtil.isStrNotEmpty(respMsg)) {
                        CommonUtils.showToast(respMsg);
                        finish();
                    }
                }
            }
        });

    }
}
