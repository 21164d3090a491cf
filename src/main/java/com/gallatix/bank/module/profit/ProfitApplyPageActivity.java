/*
 * Entry page for applying as a cooperator. The apply button sends an is-provider query handled by
 * IsProviderResponseListener. The call button offers the configured customer-service hotline in a
 * confirmation dialog, or shows a notice when none is configured. requestProviderInit sends the
 * provider-init query with a progress indicator and ProviderInitResponseListener; it is
 * package-private and not called within this class. onResume sends the same is-provider query
 * again, this time to WebUrlResponseListener, so every return to the page triggers a request.
 */
package com.gallatix.bank.module.profit;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.constant.appConfig;
import com.gallatix.bank.entity.transcode.ejyhisprovider.OutPacketisProviderEntity;
import com.gallatix.bank.entity.transcode.ejyhproviderinit.OutPacketproviderInitEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.session.ServiceLocator;
import com.gallatix.bank.module.login.PendingActivity;
import com.gallatix.bank.utils.common.LogFactory;

public class ProfitApplyPageActivity extends AppBaseActivity implements
        View.OnClickListener {
    public static PendingActivity loginSession;
    WebView webView;
    private LinearLayout applyButton;
    private LinearLayout callButton;

    @Override
    protected void installViews() {
        setContentView(R.layout.module_wallet_profitapplypage_view);
        applyButton = (LinearLayout) findViewById(R.id.btn_wallet_profitapply);
        applyButton.setOnClickListener(this);
        callButton = (LinearLayout) findViewById(R.id.tv_apply_callme);
        callButton.setOnClickListener(this);
    }

    @Override
    protected void registerEvents() {

    }

    @Override
    public void onClick(View v) {
        // Dispatch is by view id, so only the two views registered in installViews reach a case
        // here.
        switch (v.getId()) {
            case R.id.btn_wallet_profitapply:
                requestProviderStatus();
                break;
            case R.id.tv_apply_callme:
                // The checks run left to right and stop early, so a missing config object or a
                // null hotline reaches the notice dialog without a NullPointerException.
                if (appConfig.getInstance() == null || appConfig.getInstance().getCustomerServiceHotline() == null || appConfig.getInstance().getCustomerServiceHotline().isEmpty()){
                    dialog = new ProfitApplyDismissDialog(this, mContext, "提示", "暂无联系方式", "确定");
                    dialog.show();
                }else {
                    // The prompt appends the hotline and a question mark to the fixed text, with
                    // the cancel label from resources and a dial button.
                    dialog =new HotlineCallDialog(this, mContext,
                            "提示", "是否确认拨打电话" +
                            appConfig.getInstance().getCustomerServiceHotline()+"?",
                            getResources().getString(R.string.cancel), "拨打");
                    dialog.show();
                }
                break;
            default:
                break;
        }

    }

    String serviceHotline;

    /**
     * 初始化标题栏
     */
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.setButtonsVisibility(0, 0, View.GONE);
        mTitleBar.setTitleText(R.string.string_bussnessId_CooperatorEnter);
    }

    /**
     * Sends the login ID of the current user; the reply decides what the apply button leads to
     * inside IsProviderResponseListener.
     */
    private void requestProviderStatus() {
        OutPacketisProviderEntity mEntity = new OutPacketisProviderEntity();
        mEntity.setLoginID(ServiceLocator.getAccountState().getUser().getLoginID());
        Requestsecurity security = new Requestsecurity();
        String map = PostRequest.getPostString(mEntity.getFunctionName(),
                security, mEntity);
        LogFactory.d("test1", "map:" + map);
        startDoHttp(1, Contant.MODULE_USER, map, new IsProviderResponseListener(this, mEntity));
    }

    /**
     * Unlike the is-provider query, this one shows a progress indicator before sending, and this
     * method does not hide it itself.
     */
    final void requestProviderInit() {
        OutPacketproviderInitEntity mEntity = new OutPacketproviderInitEntity();
        mEntity.setLoginID(ServiceLocator.getAccountState().getUser().getLoginID());
        Requestsecurity security = new Requestsecurity();
        String map = PostRequest.getPostString(mEntity.getFunctionName(),
                security, mEntity);
        LogFactory.d("test1", "map:" + map);
        showProgress(null);
        startDoHttp(1, Contant.MODULE_USER, map, new ProviderInitResponseListener(this, mEntity));
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Built exactly as in requestProviderStatus, so a change to the request fields has to be
        // made in both places.
        OutPacketisProviderEntity mEntity = new OutPacketisProviderEntity();
        mEntity.setLoginID(ServiceLocator.getAccountState().getUser().getLoginID());
        Requestsecurity security = new Requestsecurity();
        String map = PostRequest.getPostString(mEntity.getFunctionName(),
                security, mEntity);
        LogFactory.d("test1", "map:" + map);
        // Same packet, different handler: this reply goes to WebUrlResponseListener, not
        // IsProviderResponseListener.
        startDoHttp(1, Contant.MODULE_USER, map, new WebUrlResponseListener(this, mEntity));
    }

}
