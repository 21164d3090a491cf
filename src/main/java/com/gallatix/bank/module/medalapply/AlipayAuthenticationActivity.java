/*
 * Lets the user apply for a medal, identified by the "SceneCode" intent extra, by entering and
 * confirming an Alipay account. installViews stores the medal number, and registerEvents finds the
 * views and wires the submit button. onResume calls requestInit, which fetches server tips for the
 * tips view; a tap that passes check calls requestSubmit, which sends the apply packet and closes
 * the screen on a success message. Every request builds an outgoing entity with the session login
 * ID, serializes it through PostRequest, sends it with startDoHttp, parses the reply by the same
 * function name and acts only when praseResult accepts it.
 */
package com.gallatix.bank.module.medalapply;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Response;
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

public class AlipayAuthenticationActivity extends AppBaseActivity {
    //    支付宝账号
    EditText et001;
    //    确认支付宝账号
    EditText et001Ack;
    /**
     * Filled in by requestInit's reply; it must already be found in registerEvents when that reply
     * arrives, or setText dereferences null.
     */
    TextView tips;
    private String tipsStr = "注意：\n 1,此认证需要您的支付宝账号绑定手机号，并且要求绑定的手机号为当前账号的注册手机号。 \n 2,若您已经绑定手机号，账号也可以直接输入您的手机号。";


    private Button submit;
    /**
     * Sent as the medal number by both the init and the apply requests; stays "" until
     * installViews reads the intent.
     */
    private String medalNO = "";//勋章编号

    @Override
    protected void installViews() {
        setContentView(com.gallatix.app.oem0123.R.layout.module_alipay_authentication_view);
        // Throws if the intent carries no extras bundle, and gives null if "SceneCode" is absent.
        medalNO = (String) getIntent().getExtras().get("SceneCode");
    }

    @Override
    protected void registerEvents() {
        et001 = (EditText) findViewById(com.gallatix.app.oem0123.R.id.et001);
        et001Ack = (EditText) findViewById(com.gallatix.app.oem0123.R.id.et001Ack);
        tips = (TextView) findViewById(com.gallatix.app.oem0123.R.id.tips);
        EditTextUtil.controlEditTextInputLength(et001, 20);
        EditTextUtil.controlEditTextInputLength(et001Ack, 20);
        submit = (Button) findViewById(com.gallatix.app.oem0123.R.id.submit);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimming makes " a" and "a" count as equal; requestSubmit re-reads and trims
                // et001 itself rather than receiving this value.
                String account = et001.getText().toString().trim();
                String accountConfirm = et001Ack.getText().toString().trim();
                if (check(account, accountConfirm)) {
                    requestSubmit();
                }
            }
        });
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.setViewsVisibility(0, 0, View.GONE);
        mTitleBar.setTitleText("支付宝认证勋章");
    }

    @Override
    protected void onResume() {
        // onResume runs on first display and on every return to this screen, so the tips are
        // fetched again each time.
        super.onResume();
        requestInit();
    }


    /**
     * Asks the server for this medal's application tips and shows them; the request carries only
     * the login ID and medal number.
     */
    public void requestInit() {
        final OutPacketapplyMedalInitEntity entity = new OutPacketapplyMedalInitEntity();
        entity.setLoginID(ServiceLocator.getAccountState().getUser().getLoginID());
        entity.setMedalNo(medalNO);
        Requestsecurity requestsecurity = new Requestsecurity();

        String postString = PostRequest.getPostString(entity.getFunctionName(), requestsecurity, entity);
        LogFactory.d("test1", "map:" + postString);
        startDoHttp(1, Contant.MODULE_USER, postString, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dismissDialog();
                LogFactory.d("test1", "response:" + response);
                // The reply is decoded by the same function name as the request, so the entity
                // supplies both.
                InPacketapplyMedalInitEntity inPacketEntity = (InPacketapplyMedalInitEntity) getInPacketEntity(entity.getFunctionName(), response.toString());
                if (praseResult(inPacketEntity)) {
                    InPacketapplyMedalInitBody responsebody = inPacketEntity.getResponsebody();
                    // Only a non-blank tips string replaces the text, so an empty body keeps
                    // whatever the view already shows.
                    if (null != responsebody && responsebody.getTips() != null && !ValueUtil.isStrEmpty(responsebody.getTips())) {
                        tips.setText(responsebody.getTips());
                    }
                }

            }
        });
    }

    /**
     * Looks up a wallet account by the typed account text; on success it opens
     * WalletTransferDetailsActivity and passes that text as the "phone" extra.
     */
    public void requestWalTransferInit() {
        final OutPacketwalletAccountEntity entity = new OutPacketwalletAccountEntity();
        entity.setLoginID(ServiceLocator.getAccountState().getUser().getLoginID());
        entity.setUserTarget(et001.getText().toString().trim());
        Requestsecurity requestsecurity = new Requestsecurity();

        String postString = PostRequest.getPostString(entity.getFunctionName(), requestsecurity, entity);
        LogFactory.d("test1", "map:" + postString);
        startDoHttp(1, Contant.MODULE_USER, postString, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dismissDialog();
                LogFactory.d("test1", "response:" + response);
                InPacketwalletAccountEntity inPacketEntity = (InPacketwalletAccountEntity) getInPacketEntity(entity.getFunctionName(), response.toString());
                if (praseResult(inPacketEntity)) {
                    Intent intent = new Intent();
                    intent.putExtra("phone", et001.getText().toString().trim());
                    intent.setClass(mContext,WalletTransferDetailsActivity.class);
                    startActivity(intent);
                }

            }
        });
    }

    //    校验支付宝账号信息
    protected boolean check(String zhifubao, String queren) {
        boolean state = false;
        if (ValueUtil.isStrEmpty(zhifubao)) {
            CommonUtils.showToast("请填写您的支付宝账号");
        } else if (ValueUtil.isStrEmpty(queren)) {
            CommonUtils.showToast("请确认您的支付宝账号");
        } else if (!zhifubao.equals(queren)) {
            CommonUtils.showToast("请核对您的支付宝账号");
        } else {
            state = true;
        }

        return state;
    }

    /**
     * Sends the medal apply packet, carrying the Alipay account in its params.
     */
    public void requestSubmit() {
        final OutPacketmedalApplyEntity entity = new OutPacketmedalApplyEntity();
        entity.setLoginID(ServiceLocator.getAccountState().getUser().getLoginID());
        entity.setMedalNo(medalNO);
        ParamsBean params = new ParamsBean();
        // Read from the field at send time, after check has already confirmed it matches the
        // confirmation.
        params.setAlipay(et001.getText().toString().trim());//支付宝账号
        entity.setParams(params);

        Requestsecurity requestsecurity = new Requestsecurity();

        String postString = PostRequest.getPostString(entity.getFunctionName(), requestsecurity, entity);
        LogFactory.d("test1", "map:" + postString);
        startDoHttp(1, Contant.MODULE_USER, postString, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dismissDialog();
                LogFactory.d("test1", "response:" + response);
                InPacketmedalApplyEntity inPacketEntity = (InPacketmedalApplyEntity) getInPacketEntity(entity.getFunctionName(), response.toString());
                // On an accepted reply with an empty respMsg, no toast is shown and the screen
                // stays open.
                if (praseResult(inPacketEntity)) {
                    String respMsg = inPacketEntity.getResponsehead().getRespMsg();
                    if (ValueUtil.isStrNotEmpty(respMsg)) {
                        CommonUtils.showToast(respMsg);
                        finish();
                    }
                }

            }
        });
    }
}
