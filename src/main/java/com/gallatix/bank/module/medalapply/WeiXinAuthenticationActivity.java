/*
 * Runs the apply screen for one medal, whose number comes from the "SceneCode" intent extra, and
 * asks the user to type an ID twice. Each time the screen resumes, requestInit fetches a tip text
 * for that medal into the tips view. A submit tap runs check on both trimmed inputs, and
 * requestSubmit runs only if they pass; it sends the login ID, the medal number and the ID in a
 * ParamsBean. Every request follows one path: build an Out packet, serialise it with
 * PostRequest.getPostString under the packet's function name, and post it to Contant.MODULE_USER
 * via startDoHttp. The reply is then parsed with getInPacketEntity under that same function name
 * and handled only if praseResult accepts it.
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
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.ValueUtil;

public class WeiXinAuthenticationActivity extends AppBaseActivity {


    EditText et001;
    EditText et001Ack;
    TextView tips;
    private Button submit;
    /**
     * Medal number sent by both requestInit and requestSubmit; the empty default is replaced in
     * installViews from the intent extra.
     */
    private String medalNO = "";

    @Override
    protected void installViews() {
        this.setContentView(R.layout.module_weixin_authentication_view);
        medalNO = (String)getIntent().getExtras().get("SceneCode");
    }

    @Override
    protected void registerEvents() {

        et001 = (EditText) this.findViewById(R.id.et001);
        et001Ack = (EditText) this.findViewById(R.id.et001Ack);
        tips = (TextView)this.findViewById(R.id.tips);
        submit = (Button) this.findViewById(R.id.submit);
        // The listener reads both fields trimmed and sends nothing unless check passes, so on bad
        // input the toast from check is the only feedback.
        submit.setOnClickListener( new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                 String wechat = et001.getText().toString().trim();
                 String wechatConfirm = et001Ack.getText().toString().trim();
                if(check( wechat ,  wechatConfirm)){
                    requestSubmit();
                }
            }
        });

    }



    /**
     * Tests run in a fixed order and stop at the first failure, so only one toast shows per tap:
     * empty ID first, then empty confirmation, then mismatch. For example, "abc" and "abd" pass
     * both empty tests and fail the third, returning false; "abc" twice returns true.
     */
    protected boolean check(String wechat, String wechatConfirm) {
        boolean valid = false;
        if (ValueUtil.isStrEmpty(wechat)) {
            CommonUtils.showToast("请输入微信号");
            return valid;
        } else if (ValueUtil.isStrEmpty(wechatConfirm)) {
            CommonUtils.showToast("请输入确认微信号");
            return valid;
        } else if (!wechat.equals( wechatConfirm)) {
            CommonUtils.showToast("请核对微信号与确认微信号");
            return valid;
        } else {
            return true;
        }
    }

    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.setBarItemsVisibility(0, 0, 8);
        mTitleBar.setTitleText("微信认证勋章");
    }
    @Override
    protected void onResume() {
        super.onResume();
        requestInit();
    }

    public void requestInit() {
        final OutPacketapplyMedalInitEntity entity = new OutPacketapplyMedalInitEntity();
        entity.setLoginID(ServiceLocator.getAccountState().getUser().getLoginID());
        entity.setMedalNo(medalNO);//证书的id
        Requestsecurity requestsecurity = new Requestsecurity();
        // The same function name picks the serialised form here and, in the listener, the packet
        // type getInPacketEntity builds; the cast to InPacketapplyMedalInitEntity relies on the
        // two matching.
        String map = PostRequest.getPostString(entity.getFunctionName(), requestsecurity, entity);
        LogFactory.d("test1", "map:" + map);
        startDoHttp(1, Contant.MODULE_USER, map, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // dismissDialog runs before any parsing, so it happens on every reply, including
                // ones praseResult later rejects.
                dismissDialog();
                String requestStr = response.toString();
                LogFactory.d("test1", "response:" + response);
                InPacketapplyMedalInitEntity inPacket = (InPacketapplyMedalInitEntity) getInPacketEntity(entity.getFunctionName(), requestStr);
                // The body is read only for an accepted reply; a null body or empty tips leaves
                // whatever text the tips view already shows.
                if (praseResult(inPacket)) {
                    InPacketapplyMedalInitBody responsebody = inPacket.getResponsebody();
                    if(responsebody != null) {
                        if(responsebody.getTips() != null  && !ValueUtil.isStrEmpty( responsebody.getTips())){
                            tips.setText( responsebody.getTips() );
                        }

                    }
                }
            }
        });
    }

    public void requestWalTransferInit() {
        final OutPacketwalletAccountEntity entity = new OutPacketwalletAccountEntity();
        entity.setLoginID(ServiceLocator.getAccountState().getUser().getLoginID());
        final String et001_ = et001.getText().toString().trim();
        entity.setUserTarget( et001_);
        Requestsecurity requestsecurity = new Requestsecurity();
        String map = PostRequest.getPostString(entity.getFunctionName(), requestsecurity, entity);
        LogFactory.d("test1", "map:" + map);
        startDoHttp(1, Contant.MODULE_USER, map, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dismissDialog();
                String requestStr = response.toString();
                LogFactory.d("test1", "response:" + response);
                InPacketwalletAccountEntity inPacket = (InPacketwalletAccountEntity) getInPacketEntity(entity.getFunctionName(), requestStr);
                if (praseResult(inPacket)) {
                    Intent intent = new Intent();
                    intent.putExtra("phone", et001.getText().toString().trim());
                    intent.setClass(mContext, WalletTransferDetailsActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Reads et001 again at send time instead of taking check's arguments; both come from the same
     * field trimmed the same way, so the value sent is the one that was checked.
     */
    public void requestSubmit() {
        final OutPacketmedalApplyEntity entity = new OutPacketmedalApplyEntity();
        entity.setLoginID(ServiceLocator.getAccountState().getUser().getLoginID());
        entity.setMedalNo(medalNO);//证书的id
        ParamsBean paramsBean = new ParamsBean();
        paramsBean.setWechat( et001.getText().toString().trim());
        entity.setParams(paramsBean);
        Requestsecurity requestsecurity = new Requestsecurity();
        String map = PostRequest.getPostString(entity.getFunctionName(), requestsecurity, entity);
        LogFactory.d("test1", "map:" + map);
        startDoHttp(1, Contant.MODULE_USER, map, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dismissDialog();
                String requestStr = response.toString();
                LogFactory.d("test1", "response:" + response);
                InPacketmedalApplyEntity inPacket = (InPacketmedalApplyEntity) getInPacketEntity(entity.getFunctionName(), requestStr);
                // The screen closes only when the reply is accepted and carries a non-empty
                // message; an accepted reply with an empty message shows no toast and keeps the
                // screen open.
                if (praseResult(inPacket)) {
                    String respMsg = inPacket.getResponsehead().getRespMsg();
                    if(ValueUtil.isStrNotEmpty(respMsg)){
                        CommonUtils.showToast(respMsg);
                        finish();
                    }
                }
            }
        });
    }
}
