/*
 * Lets a user apply for a Taobao-verified medal using a single account-name field. The medal
 * number arrives in the launching intent and is sent with every request. Each resume asks the
 * server for tips for that medal. Submitting a non-blank name sends it with the user's login ID. A
 * reply that passes praseResult and carries a message is shown as a toast before the screen
 * finishes.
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
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.ValueUtil;

public class TaoBaoAuthenticationActivity extends AppBaseActivity {
    /**
     * Holds the Taobao account name; tips shows the text returned by requestInit.
     */
    EditText et001;
    TextView tips;
    private String medalNO = "";
    @Override
    protected void installViews() {
        setContentView(R.layout.module_taobao_authentication_view);
        // Reads the medal number under the SceneCode.SceneCode key; requestInit and requestSubmit
        // both send it later.
        medalNO = (String) getIntent().getExtras().get(SceneCode.SceneCode);
    }
    @Override
    protected void registerEvents() {
        et001 = (EditText) findViewById(R.id.et001);
        tips = (TextView) findViewById(R.id.tips);
        submit = (Button) findViewById(R.id.submit);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = et001.getText().toString().trim();
                // check rereads and trims the field itself, and only a non-blank name starts the
                // request.
                if (check()){
                    requestSubmit();
                }
            }
        });
    }
    /**
     * Returns true only for a non-blank name. Input of three spaces trims to empty, shows a toast
     * asking for the Taobao name and returns false.
     */
    protected boolean check(){
        boolean bl = false;
        if (ValueUtil.isStrEmpty(et001.getText().toString().trim())){
            CommonUtils.showToast("请输入淘宝名");
        }else{
            bl =  true;
        }
        return bl;
    }
    private Button submit;
    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.setViewsVisibility(0, 0, 8);
        // Visibility values 0 (VISIBLE), 0 and 8 (GONE) go to the title bar's three views.
        mTitleBar.setTitleText("淘宝认证勋章");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches tips each time the activity resumes, not just on first display.
        requestInit();
    }
    public void requestInit() {
        final OutPacketapplyMedalInitEntity entity = new OutPacketapplyMedalInitEntity();
        entity.setLoginID(ServiceLocator.getAccountState().getLoginUser().getLoginID());
        entity.setMedalNo(medalNO);
        Requestsecurity requestsecurity = new Requestsecurity();
        String map = PostRequest.getPostString(entity.getFunctionName(), requestsecurity,entity);
        LogFactory.d("test1", "map:" + map);
        // The listener receives the raw reply string; dismissDialog comes before parsing so it
        // happens whatever the result.
        startDoHttp(1,Contant.MODULE_USER, map, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dismissDialog();
                LogFactory.d("test1","response:"+response);
                InPacketapplyMedalInitEntity inPacketEntity = (InPacketapplyMedalInitEntity) getInPacketEntity(entity.getFunctionName(), response.toString());
                if (praseResult(inPacketEntity)) {
                    InPacketapplyMedalInitBody responsebody = inPacketEntity.getResponsebody();
                    // Tips replace the view's text only when the body exists and its tips are
                    // non-empty.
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
        // The trimmed name goes into the taobaoAcct parameter; the QQ field of ParamsBean is left
        // unset here.
        paramsBean.setTaobaoAcct(et001.getText().toString().trim());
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
                    // With an empty message the activity stays open even after praseResult accepts
                    // the reply.
                    if (ValueUtil.isStrNotEmpty(respMsg)){
                        CommonUtils.showToast(respMsg);
                        finish();
                    }
                }
            }
        });
    }
}
