/*
 * Shows the temporary credit limit application screen for the limit type passed in the Intent.
 * Each resume sends a query for that type, keeps the response body in body and shows the current
 * limit, allowed amount, end time, post-apply limit, tips, wallet balance and fee. Submit first
 * runs check(), which needs a loaded body and a balance that covers the fee, and then opens the
 * password keyboard. Its callback okClick runs check() again and sends the submission, whose
 * password is encrypted over the login ID, amounts and limit type. A successful submission shows a
 * result dialog whose button opens CreditApply_newActivity and closes this screen.
 */
package com.gallatix.bank.module.creditapply;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.android.volley.Response;
import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.base.PasswordCallback;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhapplylimitamount.InPacketapplyLimitAmountBody;
import com.gallatix.bank.entity.transcode.ejyhapplylimitamount.InPacketapplyLimitAmountEntity;
import com.gallatix.bank.entity.transcode.ejyhapplylimitamount.OutPacketapplyLimitAmountEntity;
import com.gallatix.bank.entity.transcode.ejyhlimitamountsub.InPacketlimitAmountSubEntity;
import com.gallatix.bank.entity.transcode.ejyhlimitamountsub.OutPacketlimitAmountSubEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.global.session.ServiceLocator;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.crypto.CryptoResult;
import com.gallatix.bank.utils.crypto.PinEncryptor;
import com.gallatix.bank.utils.money.MoneyUtil;

public class TemporaryCreditApply_newActivity extends AppBaseActivity implements View.OnClickListener,PasswordCallback{
    TextView tv_temporary_now;
    TextView tv_temporary_allow_apply;
    TextView tv_temporary_enddate;
    TextView tv_temporary_apply;
    TextView tv_temporary_tips;
    TextView tv_temporary_wallet_amount;
    TextView tv_temporary_fee;
    Button btn_temporary_submit;
    /**
     * Response body of the latest successful limit query. It stays null until one arrives, and
     * check() refuses to submit while it is null.
     */
    InPacketapplyLimitAmountBody body;
    /**
     * Taken from the Intent. It is sent in the query and in the submission, and is also the last
     * part of the encrypted string.
     */
    private String limitType;
    /**
     * Used only as the title text in initTitleBar.
     */
    private String limitName;
    @Override
    protected void installViews() {
        setContentView(R.layout.erdu_submit_view_new);
        Intent itent = getIntent();
        if(itent != null){
            limitType = itent.getStringExtra("limitType");
            limitName = itent.getStringExtra("limitName");
        }
        tv_temporary_now = (TextView) findViewById(R.id.tv_temporary_now);
        tv_temporary_allow_apply = (TextView) findViewById(R.id.tv_temporary_allow_apply);
        tv_temporary_enddate = (TextView) findViewById(R.id.tv_temporary_enddate);
        tv_temporary_apply = (TextView) findViewById(R.id.tv_temporary_apply);
        tv_temporary_tips = (TextView) findViewById(R.id.tv_temporary_tips);
        tv_temporary_wallet_amount = (TextView) findViewById(R.id.tv_temporary_wallet_amount);
        tv_temporary_fee = (TextView) findViewById(R.id.tv_temporary_fee);
        btn_temporary_submit = (Button)findViewById(R.id.btn_temporary_submit);

    }

    /**
     * Querying again on each resume replaces body and the shown figures whenever the screen
     * returns to the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    private void initData() {
        // Final so the listener below can parse the response under the same function name the
        // request was built with.
        final OutPacketapplyLimitAmountEntity entity = new OutPacketapplyLimitAmountEntity();
        entity.setLoginID(ServiceLocator.getAccountState().getLoginUser().getLoginID());
        entity.setLimitType(limitType);
        Requestsecurity sec = new Requestsecurity();
        String post = PostRequest.getPostString(entity.getFunctionName(),
                sec, entity);
        showProgress(null);
        startDoHttp(1, Contant.MODULE_USER, post, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dismissDialog();
                LogFactory.d("test","response"+response);
                InPacketapplyLimitAmountEntity inPacketEntity = (InPacketapplyLimitAmountEntity) getInPacketEntity(entity.getFunctionName(), response.toString());
                // On a failed result the method returns before assigning body, so the previous
                // body (or null on first load) stays in use.
                if (!praseResult(inPacketEntity)) {
                    return;
                }
                body = inPacketEntity.getResponsebody();
                // Money fields are formatted by MoneyUtil.showMoneyWithPoint and given the yuan
                // suffix. End time and tips are shown exactly as received.
                tv_temporary_now.setText(MoneyUtil.showMoneyWithPoint(body.getCurrentLimitAmount())+"元");
                tv_temporary_allow_apply.setText(MoneyUtil.showMoneyWithPoint(body.getApplyLimitAmount())+"元");
                tv_temporary_enddate.setText(body.getEndTime());
                tv_temporary_apply.setText(MoneyUtil.showMoneyWithPoint(body.getLimitAmountAfter())+"元");
                tv_temporary_tips.setText(body.getApplyTips());
                tv_temporary_wallet_amount.setText(MoneyUtil.showMoneyWithPoint(body.getBalance())+"元");
                tv_temporary_fee.setText(MoneyUtil.showMoneyWithPoint(body.getFeeValue())+"元");
            }
        });
    }
    @Override
    protected void registerEvents() {
        btn_temporary_submit.setOnClickListener(this);
    }
    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.setTitleText(limitName);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_temporary_submit:
                // The keyboard opens only after check() passes. The entered text comes back
                // through okClick.
                if (check()){
                showPassKeyBorad(this);//展现密码键盘
                }
                break;
        }
    }


    /**
     * Returns false without a message when no body is loaded. Otherwise balance and fee are parsed
     * as integers and compared: balance "500" with fee "300" passes, while "200" with "300" shows
     * the insufficient-balance tip and returns false.
     */
    private boolean check() {
        if(body == null) return false;
        boolean result=true;
        if(Integer.parseInt(body.getBalance()) >= Integer.parseInt(body.getFeeValue())){
        }else{
            showDialogTip("可用余额不足！");
            result=false;
        }
        return result;
    }
    /**
     * 密码键盘回调函数
     */
    @Override
    public void okClick(String text) {
        // Runs the check again against whatever body is current when the password is confirmed.
        if(check()){
            submitrequest(text);
        }
    }

    private void submitrequest(String text) {
        showProgress(null);
        // The encrypted input is the login ID, apply amount, fee and limit type concatenated in
        // that order, the same values set on the entity below. The result supplies both the
        // password ciphertext and the request security block.
        CryptoResult cryptoResult = PinEncryptor.getInstance().encrypt(ServiceLocator.getAccountState().getLoginUser().getLoginID()+body.getApplyLimitAmount()+body.getFeeValue()+limitType, text);
        final OutPacketlimitAmountSubEntity entity = new OutPacketlimitAmountSubEntity();
        entity.setLoginID(ServiceLocator.getAccountState().getLoginUser().getLoginID());

        entity.setApplyLimitAmount(body.getApplyLimitAmount());
        entity.setLimitType(limitType);
        entity.setFeeValue(body.getFeeValue());
        entity.setPassword(cryptoResult.getCipherText());
        // Location fields are added only when the app has a current address; otherwise they are
        // left unset.
        if(BankApp.getInstance().getCurrentAddress()!=null){
            // Coordinates are sent as "longitude:latitude".
            entity.setCoord(BankApp.getInstance().getCurrentAddress().getLongitude()+":"+BankApp.getInstance().getCurrentAddress().getLatitude());
            entity.setCity(BankApp.getInstance().getCurrentAddress().getCity());
            entity.setZone(BankApp.getInstance().getCurrentAddress().getDistrict());
            entity.setProvince(BankApp.getInstance().getCurrentAddress().getProvince());
            entity.setLocateSource(BankApp.getInstance().getCurrentAddress().getSDKName());
            entity.setAddress(BankApp.getInstance().getCurrentAddress().getAddress());
        }
        // Unlike the query, the submission's security block is built from the encryption result.
        Requestsecurity requestsecurity = new Requestsecurity(cryptoResult);
        String post = PostRequest.getPostString(entity.getFunctionName(),
                requestsecurity, entity);
        showProgress(null);
        startDoHttp(1, Contant.MODULE_USER, post, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dismissDialog();
                LogFactory.d("test","response"+response);
                InPacketlimitAmountSubEntity inPacketEntity = (InPacketlimitAmountSubEntity) getInPacketEntity(entity.getFunctionName(), response.toString());
                if (!praseResult(inPacketEntity)) {
                    return;
                }
                // The response head's message becomes the text of the result dialog.
                String encry=inPacketEntity.getResponsehead().getRespMsg();
                showPayResultDialog(encry,new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        // Finishing after opening CreditApply_newActivity removes this screen from
                        // the back stack.
                        Intent intent = new Intent(TemporaryCreditApply_newActivity.this, CreditApply_newActivity.class);
                        startActivity(intent);
                        finish();
                    }
                });
            }
        });
    }
}
