/*
 * Shows the user's super authentication status and offers ways to raise the quick collection
 * limit. installViews binds the views and draws the status from the login session, attaching click
 * listeners that receive this activity. Each resume then posts a super auth result query and a
 * bank card list query. Each query shows a progress indicator and passes this activity to its
 * callback.
 */
package com.gallatix.bank.module.quickcollection;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhlogin.InPacketloginBody;
import com.gallatix.bank.entity.transcode.ejyhsuperauthresult.OutPacketsuperAuthResultEntity;
import com.gallatix.bank.entity.transcode.ejyhuserbankcardlist.InPacketuserBankCardListBody;
import com.gallatix.bank.entity.transcode.ejyhuserbankcardlist.OutPacketuserBankCardListEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.session.ServiceLocator;
import com.gallatix.bank.utils.common.LogFactory;

public class QuickCollectionAddQuotaActivity extends AppBaseActivity {

    private LinearLayout superAuthLayout;
    TextView superStatusText;

    private LinearLayout bankCardAuthLayout;
    TextView bankCardAmountText;

    /**
     * Static, so one value is shared by every instance and outlives this screen. Nothing in this
     * file changes it from null.
     */
    public static InPacketuserBankCardListBody bankCardListBody = null;

    boolean loaded = false;

    @Override
    protected void installViews() {
        setContentView(R.layout.module_quick_get_activity_module_four_addquota);

        superAuthLayout = (LinearLayout) findViewById(R.id.ll_comp_super);
        superStatusText = (TextView) findViewById(R.id.tv_super_statue);

        bankCardAuthLayout = (LinearLayout) findViewById(R.id.ll_bankcard_auth);
        bankCardAmountText = (TextView) findViewById(R.id.tv_amount_bankcard);

        // Runs once at creation, so the status text reflects the login body as it was then. Within
        // this file the resume queries do not call it.
        refreshSuperAuthStatus();
    }

    @Override
    protected void onResume() {
        super.onResume();
            // Both queries run on each resume, so their results are refreshed whenever the user
            // returns to this screen.
            querySuperAuthResult();
            queryBankCardList();
    }

    private void queryBankCardList(){
        showProgress(getResources().getString(R.string.requesting));
        OutPacketuserBankCardListEntity outPacketbankCardListEntity = new OutPacketuserBankCardListEntity();
        outPacketbankCardListEntity.setLoginID(ServiceLocator.getAccountState().getLoginBody().getLoginID());
        Requestsecurity requestsecurity = new Requestsecurity();
        String postString = PostRequest.getPostString(outPacketbankCardListEntity.getFunctionName(), requestsecurity, outPacketbankCardListEntity);
        LogFactory.d("test", "body:"+Contant.MODULE_USER);
        startDoHttp(1, Contant.MODULE_USER, postString, new BankCardCountCallback(QuickCollectionAddQuotaActivity.this,outPacketbankCardListEntity));
    }

    private void refreshSuperAuthStatus(){
        InPacketloginBody bodyEntity = ServiceLocator.getAccountState().getLoginBody();
        // ifSuperAuth 1 means verified, 0 not verified, 2 in progress and 3 failed, each with its
        // own text colour. Any other value leaves the layout text untouched.
        if(bodyEntity.getIfSuperAuth().equals("1")){
            superStatusText.setText("已认证");
            superStatusText.setTextColor(getResources().getColor(R.color.black));
        }else if(bodyEntity.getIfSuperAuth().equals("0")){
            superStatusText.setText("未认证");
            superStatusText.setTextColor(getResources().getColor(R.color.titlebar_global));
        }else if(bodyEntity.getIfSuperAuth().equals("2")){
            superStatusText.setText("认证中");
            superStatusText.setTextColor(getResources().getColor(R.color.lightgrey));
        }else if(bodyEntity.getIfSuperAuth().equals("3")){
            superStatusText.setText("认证失败");
            superStatusText.setTextColor(getResources().getColor(R.color.red));
        }
        // Only a status other than 1 makes the super auth row clickable, so a verified user gets
        // no listener here. The bank card row below is always clickable.
        if(!bodyEntity.getIfSuperAuth().equals("1")){
            superAuthLayout.setOnClickListener(new AddQuotaClickListener(this));
        }
        bankCardAuthLayout.setOnClickListener(new AddBankCardClickListener(this));
    }

    @Override
    protected void registerEvents() {

    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.setTitleText("提升额度");
    }

    /**
     * 查询超级认证结果
     */
    final void querySuperAuthResult() {
        ((AppBaseActivity) mContext).showProgress(null);
        // Progress and the request both go through mContext cast to AppBaseActivity, and the
        // callback receives this activity along with the request entity.
        OutPacketsuperAuthResultEntity bankCardListEntity = new OutPacketsuperAuthResultEntity();
        bankCardListEntity.setLoginID(ServiceLocator.getAccountState().getLoginBody().getLoginID());
        Requestsecurity requestsecurity = new Requestsecurity();
        String postString = PostRequest.getPostString(bankCardListEntity.getFunctionName(), requestsecurity, bankCardListEntity);
        LogFactory.d("test", "body:"+Contant.MODULE_USER);
        ((AppBaseActivity) mContext).startDoHttp(1, Contant.MODULE_USER, postString, new SuperAuthResultCallback(this,bankCardListEntity));
    }
}
