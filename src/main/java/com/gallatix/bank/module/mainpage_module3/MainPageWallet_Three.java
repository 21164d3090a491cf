/*
 * Wallet screen of the third main-page module. installViews fills the header from the cached
 * account user and builds a ten-cell grid from two parallel arrays, and WalletItemClickListener
 * handles taps by position. The title bar gets a bill button and a pending-payment badge, which is
 * refreshed again on each resume. The three request methods each post to Contant.MODULE_USER with
 * a new Requestsecurity and hand the reply to a listener in this package. The audit-result
 * listener then calls requestSuperAuthResult, so those two requests run as a chain.
 */
package com.gallatix.bank.module.mainpage_module3;

import android.app.Activity;
import android.widget.GridView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhgetauditresult.OutPacketgetAuditResultEntity;
import com.gallatix.bank.entity.transcode.ejyhsuperauthresult.OutPacketsuperAuthResultEntity;
import com.gallatix.bank.entity.transcode.ejyhwithdrawinit.OutPacketwithDrawInitEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.session.ServiceLocator;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.ValueUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 钱包页面（主页面第三个模块）
 */
public class MainPageWallet_Three extends AppBaseActivity {

    TextView userIdView, balanceView, totalAmountView;
    private GridView gridView;
    private List<Map<String, Object>> gridData;
    private SimpleAdapter gridAdapter;

    /**
     * Icons and labels are read by the same index, so both arrays must keep the same order. An
     * icon's index here is the position that WalletItemClickListener switches on, so reordering
     * changes what each cell does.
     */
    private int[] gridIcons = {
            R.drawable.wallet_001, R.drawable.wallet_002,
            R.drawable.wallet_003, R.drawable.wallet_004,
            R.drawable.wallet_005, R.drawable.wallet_006,
            R.drawable.wallet_007, R.drawable.wallet_008,
            R.drawable.wallet_009, R.drawable.wallet_010
    };

    /**
     * buildGridData loops up to gridIcons.length, so this array needs at least as many entries as
     * gridIcons.
     */
    private String[] gridLabels = {
            "收款", "付款", "取现", "额度", "收支记录", "账单", "认证", "支付", "银行卡", "袋袋宝"
    };


    @Override
    protected void installViews() {
        setContentView(R.layout.fragment_wallet_three);
        findViewById(R.id.content).setBackgroundColor(getResources().getColor(R.color.white));

        totalAmountView = (TextView) findViewById(R.id.tv_wallet_three_count);
        userIdView = (TextView) findViewById(R.id.tv_wallet_userid);
        balanceView = (TextView) findViewById(R.id.tv_wallet_three_usecount);

        userIdView.setText(ServiceLocator.getAccountState().getUser().getMobile());
        totalAmountView.setText(ServiceLocator.getAccountState().getUser().getAcctTotalAmount());
        balanceView.setText(ServiceLocator.getAccountState().getUser().getAccBalance());

        gridView = (GridView) findViewById(R.id.gridView);
        // gridData must exist before buildGridData appends to it, and the adapter is then built
        // over this same list.
        gridData = new ArrayList<>();
        buildGridData();
        String[] from = {"image", "text"};
        int[] to = {R.id.account_item_image, R.id.account_item_text};
        gridAdapter = new SimpleAdapter(this, gridData, R.layout.fragment_wallet_three_gridview_item, from, to);
        gridView.setAdapter(gridAdapter);
        gridView.setOnItemClickListener(new WalletItemClickListener(this));
    }

    /**
     * Appends one map per icon, keyed "image" and "text" to match the from array in installViews.
     * The list is not cleared first, so a second call would double the grid.
     */
    public List<Map<String, Object>> buildGridData() {
        for (int i = 0; i < gridIcons.length; i ++) {
            Map<String, Object> map = new HashMap<>();
            map.put("image", gridIcons[i]);
            map.put("text", gridLabels[i]);
            gridData.add(map);
        }
        return gridData;
    }

    @Override
    protected void registerEvents() {

    }

    /**
     * 初始化标题栏内容
     */
    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.setTitleText("钱包");
        mTitleBar.setRightButton("账单", new WalletBillClickListener(this));
        refreshPendingCount();
    }

    /**
     * 获取待付款笔数
     */
    private void refreshPendingCount() {
        // Integer.valueOf throws NumberFormatException if the stored count is not numeric. A count
        // of zero or less sets no badge and leaves any earlier badge as it was.
        int nopln = Integer.valueOf(ServiceLocator.getAccountState().getUser().getThreeMouthNotPayNum());
        if (nopln > 0) {
            mTitleBar.setTitleRightBtn_point("" + nopln);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshPendingCount();
    }

    /**
     * 取现初始化请求
     * @param activity activity
     */
    void requestWithdrawInit(Activity activity) {
        // Only an AppBaseActivity can show progress and send the request. For any other Activity
        // this method does nothing.
        if (activity instanceof AppBaseActivity) {
            AppBaseActivity app = (AppBaseActivity) activity;
            app.showProgress(ValueUtil.getString(R.string.string_requesting));
            OutPacketwithDrawInitEntity withdrawRequest = new OutPacketwithDrawInitEntity();
            withdrawRequest.setLoginID(ServiceLocator.getAccountState().getUser().getLoginID());
            Requestsecurity security = new Requestsecurity();
            // The post body is built from the packet's function name, a new Requestsecurity and
            // the packet itself. The other two request methods repeat these same three steps.
            String body = PostRequest.getPostString(withdrawRequest.getFunctionName(), security, withdrawRequest);
            LogFactory.d("test", "body:" + Contant.MODULE_USER);
            // The listener gets both objects: it parses the reply through app and starts the
            // withdraw screen from this wallet screen.
            app.startDoHttp(1, Contant.MODULE_USER, body, new WithdrawInitResponseListener(this, app, withdrawRequest));
        }
    }

    /**
     * 发送查询审核结果的请求
     *
     * @param activity
     */
    public void requestAuditResult(final AppBaseActivity activity) {

        activity.showProgress(null);
        final OutPacketgetAuditResultEntity outbody = new OutPacketgetAuditResultEntity();
        outbody.setLoginID(ServiceLocator.getAccountState().getUser().getLoginID());
        Requestsecurity security = new Requestsecurity();
        String body = PostRequest.getPostString(outbody.getFunctionName(), security, outbody);
        LogFactory.d("test", "body:" + Contant.MODULE_USER);
        activity.startDoHttp(1, Contant.MODULE_USER, body, new AuditResultResponseListener(this, activity, outbody));

    }

    /**
     * 发送超级认证
     *
     * @param activity
     * @param result
     * @param refuseMsg
     */
    public void requestSuperAuthResult(AppBaseActivity activity, String result, final String refuseMsg) {


        // Only the login ID goes into this packet. result and refuseMsg are not sent; they are
        // passed to RealNameAuthListener along with the request.
        final OutPacketsuperAuthResultEntity outbody = new OutPacketsuperAuthResultEntity();
        outbody.setLoginID(ServiceLocator.getAccountState().getUser().getLoginID());

        Requestsecurity security = new Requestsecurity();
        String body = PostRequest.getPostString(outbody.getFunctionName(), security, outbody);
        activity.startDoHttp(1, Contant.MODULE_USER, body, new RealNameAuthListener(this, activity, outbody, result, refuseMsg));

    }
}
