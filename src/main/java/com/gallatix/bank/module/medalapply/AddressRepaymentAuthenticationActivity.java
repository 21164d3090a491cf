/*
 * Screen for applying for an address medal. It reads the medal number from the launching intent
 * and asks the server for that medal's application tips each time the screen resumes. Once check
 * passes, it submits the typed address. Both requests send the logged-in ID and medalNO and parse
 * replies with the request's function name. The submit reply closes the screen only when the
 * server returns a message.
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
import com.gallatix.bank.global.AppGlobal;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.ValueUtil;

public class AddressRepaymentAuthenticationActivity extends AppBaseActivity{

    private ImageView card_img,card_img2,card_img3;
    private EditText et001,et002,et003,et001Ack;
    private RelativeLayout spinner;
    private Button submit;
    TextView tips;
    private String selectPhoneNumber = "";
    private String selectPhoneNumber2 = "";
    private String selectPhoneNumber3 = "";
    private int savePhoneNums=10;
    private EditText notice;
    private ArrayAdapter<String> adapter;

    /**
     * Medal number from the SceneCode extra, sent with both the init and apply requests.
     */
    private String medalNO = "";
    @Override
    protected void installViews() {
        setContentView(R.layout.module_address_authentication_view);
        // The launching intent must carry extras with a String under SceneCode. Missing extras
        // throw a NullPointerException, and a non-String value fails the cast.
        medalNO= (String) getIntent().getExtras().get("SceneCode");
    }

    @Override
    protected void registerEvents() {
        tips = (TextView)findViewById(R.id.tips);
        et001 = (EditText)findViewById(R.id.address);
        submit = (Button) findViewById(R.id.submit);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Submits only when check accepts the address, so an empty field never reaches the
                // server.
                if(check()){
                    requestSubmit();
                }
            }
        });
    }
    @Override
    protected void initTitleBar() {
        super.initTitleBar();

        // 0 and 8 are the values of View.VISIBLE and View.GONE.
        mTitleBar.setViewsVisibility(0,0,8);
        mTitleBar.setTitleText("住址勋章");
    }

    @Override
    protected void onResume() {
        super.onResume();
            // Runs on every resume, so returning to the screen fetches the tips again.
            requestInit();

    }

    public void requestInit() {
        OutPacketapplyMedalInitEntity entity = new OutPacketapplyMedalInitEntity();
        entity.setLoginID(AppGlobal.getInstance().getLoginBody().getLoginID());
        entity.setMedalNo(medalNO);
        Requestsecurity requestsecurity = new Requestsecurity();
        String postString = PostRequest.getPostString(entity.getFunctionName(),requestsecurity, entity);
        LogFactory.d("test1", "map:"+postString);
        startDoHttp(1, Contant.MODULE_USER, postString, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dismissDialog();
                LogFactory.d("test1", "response:"+response);
                InPacketapplyMedalInitEntity inPacketEntity = (InPacketapplyMedalInitEntity) AddressRepaymentAuthenticationActivity.this.getInPacketEntity(entity.getFunctionName(),response.toString());
                if(praseResult(inPacketEntity)) {
                    InPacketapplyMedalInitBody responsebody =inPacketEntity.getResponsebody();
                    // Tips replace the layout text only when present and non-empty; otherwise the
                    // previous text stays.
                    if(responsebody!=null&&responsebody.getTips()!=null&& !ValueUtil.isStrEmpty(responsebody.getTips())){
                        tips.setText(responsebody.getTips());
                    }

                }
            }
        });

    }




    public void requestSubmit() {
        OutPacketmedalApplyEntity entity = new OutPacketmedalApplyEntity();
        entity.setLoginID(AppGlobal.getInstance().getLoginBody().getLoginID());
        entity.setMedalNo(medalNO);

        ParamsBean bean=new ParamsBean();
        // The address is trimmed before sending, matching the value that check tested.
        bean.setAddress(et001.getText().toString().trim());

        entity.setParams(bean);

        Requestsecurity requestsecurity = new Requestsecurity();
        String postString = PostRequest.getPostString(entity.getFunctionName(),requestsecurity, entity);
        LogFactory.d("test1", "map:"+postString);
        startDoHttp(1, Contant.MODULE_USER, postString, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dismissDialog();
                LogFactory.d("test1", "response:"+response);
                InPacketmedalApplyEntity inPacketEntity = (InPacketmedalApplyEntity) AddressRepaymentAuthenticationActivity.this.getInPacketEntity(entity.getFunctionName(),response.toString());
                if(praseResult(inPacketEntity)) {
                 String respMsg = inPacketEntity.getResponsehead().getRespMsg();
                    // A successful reply with an empty message neither shows a toast nor finishes,
                    // so the user stays on the form.
                    if(ValueUtil.isStrNotEmpty(respMsg)){
                        CommonUtils.showToast(respMsg);
                        finish();
                    }
                }
            }
        });
    }
    /**
     * Returns false with a toast when the trimmed address is empty; for example, three spaces trim
     * to "" and are rejected. Any other text passes.
     */
    final  boolean check(){
        boolean ret=true;
        if(ValueUtil.isStrEmpty(et001.getText().toString().trim())){
            CommonUtils.showToast("请输入住址");
            ret=false;
            return  ret;
        }
        return  ret;
    }
}
