/*
 * Lets the user apply for the medal named by the "SceneCode" intent extra without entering any
 * data. Each time the screen resumes, requestInit fetches the medal's tips and shows them in the
 * tips view. The submit button calls requestSubmit directly, which sends an apply packet with
 * empty params. When the server accepts it and returns a message, that message is toasted and the
 * screen closes. Both requests carry the session login ID and follow the same steps: build the
 * packet with PostRequest, send it with startDoHttp, decode the reply by function name and check
 * it with praseResult.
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

public class CreditCertifyAuthenticationActivity extends AppBaseActivity {

    private ArrayAdapter<String> adapter;
    private RelativeLayout spinner;
    private EditText et001;
    private ImageView card_img;
    private EditText et001Ack;
    private ImageView card_img2;
    private EditText et002;
    private EditText et003;
    private ImageView card_img3;
    private Button submit;

    private String selectPhoneNumber = "";
    private String selectPhoneNumber2 = "";
    private String selectPhoneNumber3 = "";
    /**
     * Assigned in registerEvents and written by requestInit's reply, so it must exist before that
     * reply arrives.
     */
    TextView tips;

    private int savePhoneNums = 10;

    /**
     * Medal number for both requests; stays "" until installViews reads the intent.
     */
    private String medalNO = "";

    @Override
    protected void installViews() {
        setContentView(R.layout.module_ontimes_repayment_authentication_view);
        // Throws if the intent has no extras bundle; a missing "SceneCode" key leaves null here.
        medalNO = (String) getIntent().getExtras().get("SceneCode");
    }

    @Override
    protected void registerEvents() {
        tips = (TextView) findViewById(R.id.tips);
        submit = (Button) findViewById(R.id.submit);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No input check comes first, so each tap sends a new apply request.
                requestSubmit();
            }
        });
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.setViewsVisibility(0, 0, View.GONE);
        mTitleBar.setTitleText("信用证明勋章");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first display and on every return, so the tips are fetched again each time.
        requestInit();
    }


    /**
     * Fetches this medal's tips; only a non-blank tips string from an accepted reply changes the
     * view.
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
                InPacketapplyMedalInitEntity inPacketEntity = (InPacketapplyMedalInitEntity) getInPacketEntity(entity.getFunctionName(), response.toString());
                if (praseResult(inPacketEntity)) {
                    InPacketapplyMedalInitBody responsebody = inPacketEntity.getResponsebody();
                    if (null != responsebody && responsebody.getTips() != null && !ValueUtil.isStrEmpty(responsebody.getTips())) {
                        tips.setText(responsebody.getTips());
                    }
                }

            }
        });
    }


    public void requestSubmit() {
        final OutPacketmedalApplyEntity entity = new OutPacketmedalApplyEntity();
        entity.setLoginID(ServiceLocator.getAccountState().getUser().getLoginID());
        entity.setMedalNo(medalNO);
        // Attached empty because this medal needs no user-supplied fields, unlike the Alipay one.
        ParamsBean params = new ParamsBean();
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
                // Replies that praseResult rejects change nothing here and leave the screen open.
                if (praseResult(inPacketEntity)) {
                    String respMsg = inPacketEntity.getResponsehead().getRespMsg();
                    // An accepted reply with an empty message shows no toast and does not close
                    // the screen.
                    if (ValueUtil.isStrNotEmpty(respMsg)) {
                        CommonUtils.showToast(respMsg);
                        finish();
                    }
                }

            }
        });
    }
}
