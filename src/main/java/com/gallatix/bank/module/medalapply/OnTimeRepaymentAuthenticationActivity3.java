/*
 * Lets a user apply for the on-time repayment medal whose code arrives in the "SceneCode" extra.
 * Each time the screen resumes, requestInit asks for apply-init data and may replace the tips
 * text. The submit button sends the apply request, and a non-empty reply message is toasted before
 * the screen closes. Both requests put the session login ID and the medal code into a packet,
 * serialize it with PostRequest.getPostString, send it to Contant.MODULE_USER and parse the reply
 * by the same function name.
 */
package com.gallatix.bank.module.medalapply;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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

/**
 * 按时还款认证申请页面
 */
public class OnTimeRepaymentAuthenticationActivity3 extends AppBaseActivity {
    private EditText et001, et001Ack, et002, et003, notice;
    private RelativeLayout spinner;
    private ArrayAdapter<String> adapter;
    private Button submit;
    private ImageView card_img, card_img2, card_img3;
    private String selectPhoneNumber = "";
    private String selectPhoneNumber2 = "";
    private String selectPhoneNumber3 = "";
    private int savePhoneNums = 10;
    /**
     * Assigned in registerEvents and written by the init reply, so that lookup must already have
     * run when a reply arrives.
     */
    TextView tips;

    /**
     * Medal code from the launching intent, sent unchanged in both the init and the apply request.
     */
    private String medalNO = "";//勋章码


    @Override
    protected void installViews() {
        // After the layout is set, the code is read from the "SceneCode" extra; getExtras() is not
        // null-checked, so the screen must be started with extras.
        setContentView(R.layout.module_ontimes_repayment_authentication_view);
        //获取传过来的值
        medalNO = (String) this.getIntent().getExtras().get("SceneCode");
    }

    @Override
    protected void registerEvents() {
        tips = (TextView) findViewById(R.id.tips);

        submit = (Button) findViewById(R.id.submit);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestSubmit();
            }
        });
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // 0 is View.VISIBLE and 8 is View.GONE: the first two title bar views show and the third
        // is hidden.
        this.mTitleBar.setViewsVisibility(0, 0, 8);
        this.mTitleBar.setTitleText("按时还款勋章");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Calling init here rather than once at creation refreshes the tips whenever the screen
        // returns to the foreground.
        requestInit();
    }


    /**
     * 勋章申请页面初始化
     */
    public void requestInit() {
        OutPacketapplyMedalInitEntity entity = new OutPacketapplyMedalInitEntity();
        entity.setLoginID(ServiceLocator.getAccountState().getUser().getLoginID());
        entity.setMedalNo(medalNO); //勋章码
        Requestsecurity requestsecurity = new Requestsecurity();
        // The body combines the function name, a fresh Requestsecurity and the packet; the same
        // function name later selects the reply type.
        String map = PostRequest.getPostString(entity.getFunctionName(), requestsecurity, entity);
        LogFactory.d("test1", "map:" + map);
        startDoHttp(1, Contant.MODULE_USER, map, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                // The dialog is dismissed before parsing, so it closes even when the reply is
                // rejected.
                dismissDialog();
                LogFactory.d("test1", "response:" + s);
                InPacketapplyMedalInitEntity inPacketEntity = (InPacketapplyMedalInitEntity) getInPacketEntity(entity.getFunctionName(), s.toString());
                if (praseResult(inPacketEntity)) {
                    InPacketapplyMedalInitBody responsebody = inPacketEntity.getResponsebody();
                    if (null==responsebody) {
                        return;
                    }
                    // Tips change only for a non-null, non-empty string; otherwise the current
                    // text stays.
                    if (null!=responsebody.getTips()&&!ValueUtil.isStrEmpty(responsebody.getTips())){
                        tips.setText(responsebody.getTips());
                    }
                }
            }
        });
    }

    /**
     * 提交按钮点击
     */
    public void requestSubmit() {
        OutPacketmedalApplyEntity entity = new OutPacketmedalApplyEntity();
        entity.setLoginID(ServiceLocator.getAccountState().getUser().getLoginID());
        entity.setMedalNo(medalNO); //勋章码
        // An empty ParamsBean is attached, because this screen collects no extra input for the
        // application.
        ParamsBean bean=new ParamsBean();
        entity.setParams(bean);

        Requestsecurity requestsecurity = new Requestsecurity();
        String map = PostRequest.getPostString(entity.getFunctionName(), requestsecurity, entity);
        LogFactory.d("test1", "map:" + map);
        startDoHttp(1, Contant.MODULE_USER, map, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                dismissDialog();
                LogFactory.d("test1", "response:" + s);
                InPacketmedalApplyEntity inPacketEntity = (InPacketmedalApplyEntity) getInPacketEntity(entity.getFunctionName(), s.toString());
                if (praseResult(inPacketEntity)) {
                    String msg=inPacketEntity.getResponsehead().getRespMsg();
                    // The screen closes only when the message is non-empty, so an accepted reply
                    // with no message leaves the user on this page.
                    if (ValueUtil.isStrNotEmpty(msg)){
                        CommonUtils.showToast(msg);
                        finish();
                    }
                }
            }
        });
    }

}
