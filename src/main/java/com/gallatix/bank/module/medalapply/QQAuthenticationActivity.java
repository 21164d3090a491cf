/*
 * Lets a user apply for a QQ-verified medal. The medal number comes in with the launching intent,
 * and every resume fetches tips from the server for that medal. The submit button sends the QQ
 * number, but only once it matches its confirmation. Both calls build an outgoing packet with the
 * logged-in user's ID and the medal number, serialize it with PostRequest, and parse the reply
 * under the same function name. A successful submit with a non-empty reply message shows that
 * message and closes the screen.
 */
package com.gallatix.bank.module.medalapply;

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
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.session.ServiceLocator;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.EditTextUtil;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.ValueUtil;

public class QQAuthenticationActivity extends AppBaseActivity {
    /**
     * Entry and confirmation fields for the QQ number; tips shows the hint text returned by
     * requestInit.
     */
    EditText et001,et001Ack;
    TextView tips;
    /**
     * Starts empty until installViews reads the intent; both requests send whatever this holds.
     */
    private String medalNO = "";
    @Override
    protected void installViews() {
        setContentView(R.layout.module_qq_authentication_view);
        // The extra is looked up under the key SceneCode.SceneCode and cast to String.
        medalNO = (String) getIntent().getExtras().get(SceneCode.SceneCode);
    }
    @Override
    protected void registerEvents() {
        et001 = (EditText) findViewById(R.id.et001);
        et001Ack = (EditText) findViewById(R.id.et001Ack);
        tips = (TextView) findViewById(R.id.tips);
        // Both fields get the same setting of 11 from EditTextUtil, so the entry and its
        // confirmation are constrained alike.
        EditTextUtil.controlEditTextInputLength(et001,11);
        EditTextUtil.controlEditTextInputLength(et001Ack,11);
        submit = (Button) findViewById(R.id.submit);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String qq = et001.getText().toString().trim();
                String confirmQq = et001Ack.getText().toString().trim();
                // Only a passing check starts the request; requestSubmit rereads the first field
                // itself.
                if (check(qq,confirmQq)){
                    requestSubmit();
                }
            }
        });
    }
    /**
     * Returns true only when both trimmed values are non-empty and equal, and the first failing
     * test decides the toast. For example, an empty first field gets the prompt for the QQ number
     * even if the confirmation is filled, while "12345" against "12346" gets the mismatch toast
     * and returns false.
     */
    protected boolean check(String qq,String confirmQq){
        boolean bl = false;
        if (ValueUtil.isStrEmpty(qq)){
            CommonUtils.showToast("请输入QQ号");
        }else if (ValueUtil.isStrEmpty(confirmQq)){
            CommonUtils.showToast("请输入确认QQ号");
        }else {
            if (!qq.equals(confirmQq)){
                CommonUtils.showToast("请核对QQ与确认QQ号");
            }else {
                bl =  true;
            }
        }
        return bl;
    }
    /**
     * Assigned in registerEvents.
     */
    private Button submit;
    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // Passes the Android visibility values 0 (VISIBLE), 0 and 8 (GONE) to the title bar's
        // three views.
        mTitleBar.setViewsVisibility(0, 0, 8);
        mTitleBar.setTitleText("QQ认证勋章");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the tips are fetched again each time the screen returns to the
        // foreground.
        requestInit();
    }
    public void requestInit() {
        final OutPacketapplyMedalInitEntity entity = new OutPacketapplyMedalInitEntity();
        entity.setLoginID(ServiceLocator.getAccountState().getLoginUser().getLoginID());
        entity.setMedalNo(medalNO);
        Requestsecurity requestsecurity = new Requestsecurity();
        String map = PostRequest.getPostString(entity.getFunctionName(), requestsecurity,entity);
        LogFactory.d("test1", "map:" + map);
        startDoHttp(1,Contant.MODULE_USER, map, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Called before parsing, so it runs even when praseResult rejects the reply.
                dismissDialog();
                LogFactory.d("test1","response:"+response);
                // Parsing uses the request's function name so the reply maps to the inbound init
                // type that the cast expects.
                InPacketapplyMedalInitEntity inPacketEntity = (InPacketapplyMedalInitEntity) getInPacketEntity(entity.getFunctionName(), response.toString());
                if (praseResult(inPacketEntity)) {
                    InPacketapplyMedalInitBody responsebody = inPacketEntity.getResponsebody();
                    // The tips view changes only for a non-null body with non-empty tips;
                    // otherwise it keeps its earlier text.
                    if (responsebody!=null&&responsebody.getTips()!=null&&!ValueUtil.isStrEmpty(responsebody.getTips())){
                        tips.setText(responsebody.getTips());
                    }
                }
            }
        });
    }
    public void requestSubmit() {
        final OutPacketmedalApplyEntity entity = new OutPacketmedalApplyEntity();
        entity.setLoginID(ServiceLocator.getAccountState().getLoginUser().getLoginID());
        entity.setMedalNo(medalNO);
        ParamsBean paramsBean = new ParamsBean();
        // Reads and trims the field again, giving the same text that check validated.
        paramsBean.setQQ(et001.getText().toString().trim());
        entity.setParams(paramsBean);
        Requestsecurity requestsecurity = new Requestsecurity();
        String map = PostRequest.getPostString(entity.getFunctionName(), requestsecurity,entity);
        LogFactory.d("test1", "map:" + map);
        startDoHttp(1,Contant.MODULE_USER, map, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dismissDialog();
                LogFactory.d("test1","response:"+response);
                InPacketmedalApplyEntity inPacketEntity = (InPacketmedalApplyEntity) getInPacketEntity(entity.getFunctionName(), response.toString());
                if (praseResult(inPacketEntity)) {
                    String respMsg = inPacketEntity.getResponsehead().getRespMsg();
                    // The screen closes only when the server sends a non-empty message; an
                    // accepted reply with an empty message leaves it open.
                    if (ValueUtil.isStrNotEmpty(respMsg)){
                        CommonUtils.showToast(respMsg);
                        finish();
                    }
                }
            }
        });
    }
}
