/*
 * Runs the apply screen for one medal, with the medal number taken from the "SceneCode" intent
 * extra. There is no user input to check. Each resume calls requestInit, which fetches the medal's
 * tip text into the tips view. Each tap on submit calls requestSubmit at once, sending only the
 * login ID and the medal number. Both requests build an Out packet, serialise it under its
 * function name, post it to Contant.MODULE_USER via startDoHttp, and parse the reply back under
 * that same name. The screen shows a toast and closes once an accepted reply carries a message.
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

public class ZhiMaAuthenticationActivity extends AppBaseActivity {



    private RelativeLayout spinner;
    private EditText et001, et001Ack, et002,et003,notice;
    private Button submit;
    private ArrayAdapter<String> adapter;// 填充数据的适配器
    private String selectPhoneNumber = "";
    private String selectPhoneNumber2 = "";
    private String selectPhoneNumber3 = "";
    private int savePhoneNums = 10;
    /**
     * Replaced in installViews by the intent extra and sent as the medal number in both requests.
     */
    private String medalNO = "";
     private ImageView card_img;
     private ImageView card_img2;
     private ImageView card_img3;

    TextView tips;




    @Override
    protected void installViews() {
        this.setContentView(R.layout.module_ontimes_repayment_authentication_view);
        medalNO = (String)getIntent().getExtras().get("SceneCode");
    }

    @Override
    protected void registerEvents() {
        tips = (TextView)this.findViewById(R.id.tips);
        submit = (Button) this.findViewById(R.id.submit);

        // No validation runs before sending, since the request carries no typed value.
        submit.setOnClickListener( new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                  requestSubmit();
            }
        });

    }

    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.setBarItemsVisibility(0, 0, 8);
        mTitleBar.setTitleText("芝麻信用勋章");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fires on every resume, so the tip text is fetched again each time the screen returns to
        // the foreground.
        requestInit();
    }

    public void requestInit() {
        final OutPacketapplyMedalInitEntity entity = new OutPacketapplyMedalInitEntity();
        entity.setLoginID(ServiceLocator.getAccountState().getUser().getLoginID());
        entity.setMedalNo(medalNO);//证书的id
        Requestsecurity requestsecurity = new Requestsecurity();
        // The function name is reused in the listener to choose the reply packet type, which the
        // cast to InPacketapplyMedalInitEntity depends on.
        String map = PostRequest.getPostString(entity.getFunctionName(), requestsecurity, entity);
        LogFactory.d("test1", "map:" + map);
        startDoHttp(1, Contant.MODULE_USER, map, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // dismissDialog runs before parsing, so it happens whether or not praseResult
                // accepts the reply.
                dismissDialog();
                String requestStr = response.toString();
                LogFactory.d("test1", "response:" + response);
                InPacketapplyMedalInitEntity inPacket = (InPacketapplyMedalInitEntity) getInPacketEntity(entity.getFunctionName(), requestStr);
                // Tips change only for an accepted reply with a non-null body and non-empty tips;
                // otherwise the current text stays.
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

    public void requestSubmit() {
        final OutPacketmedalApplyEntity entity = new OutPacketmedalApplyEntity();
        entity.setLoginID(ServiceLocator.getAccountState().getUser().getLoginID());
        entity.setMedalNo(medalNO);//证书的id
        // The params object is always set but left empty, so apart from it the request holds only
        // the login ID and medal number.
        entity.setParams( new ParamsBean());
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
                // Closing needs both an accepted reply and a non-empty message; with an empty
                // message the user gets no toast and stays on this screen.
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
