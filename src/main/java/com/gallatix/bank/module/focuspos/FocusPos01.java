/*
 * Shows the signed-in user's goods list, reloaded from the server each time the screen resumes.
 * installViews binds the views and starts the list with an empty adapter. requestGoodsList posts
 * the user's login ID and hands the reply to GoodsResponseListener or the failure to
 * GoodsErrorListener. Those classes reach straight into this activity's package-private fields
 * (adapter, listView, tipsLayout, tipsText) and its setListVisible method, so renaming or hiding
 * those fields breaks them. The two tabs form one group, but the change callbacks do nothing yet.
 */
package com.gallatix.bank.module.focuspos;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhgetgoodslist.GoodsListBean;
import com.gallatix.bank.entity.transcode.ejyhgetgoodslist.OutPacketgetGoodsListEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.AppGlobal;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.widget.adapter.GoodsAdapter;
import com.gallatix.bank.widget.view.RadioCheckTextView;
import com.gallatix.bank.widget.view.RadioCheckTextValueListener;

import java.util.ArrayList;
import java.util.List;

public class FocusPos01 extends AppBaseActivity implements View.OnClickListener,
        RadioCheckTextValueListener {
    /**
     * Assigned in installViews; because it is static, it points at the root layout of the most
     * recently created instance of this screen.
     */
    public static LinearLayout rootLayout;
    /**
     * 未还款选项卡
     */
    private RadioCheckTextView unpaidTab;
    /**
     * 已还款选项卡
     */
    private RadioCheckTextView paidTab;

    /**
     * 交易类型
     */
    private String transType = "10";
    /**
     * 分页索引
     */
    private static int pageIndex = 0;

    /****
     * 商品列表
     */
    ArrayList<GoodsListBean> goodsList;
    GoodsAdapter adapter;
    ListView listView;


    LinearLayout tipsLayout;
    TextView tipsText;

    /**
     * 空载页
     */
    private ViewGroup emptyView;
    /***
     * 无卡载页
     */
    private ViewGroup addBankView;

    /**
     * 安装UI控件
     */
    @Override
    protected void installViews() {
        // 装载视图
        setContentView(R.layout.module_focus_pos_view);
        rootLayout = (LinearLayout) findViewById(R.id.root);
        tipsLayout = (LinearLayout) findViewById(R.id.tv_force_tips_father);
        tipsText = (TextView) findViewById(R.id.tv_force_tips);
        listView = (ListView) findViewById(R.id.lv_module_store_bank_card);
        emptyView = (ViewGroup) findViewById(R.id.lv_module_store_bank_cardNew_empty);
        // The adapter starts over an empty list. A successful response replaces this adapter with
        // a new one instead of filling this list.
        goodsList = new ArrayList<GoodsListBean>();
        adapter = new GoodsAdapter(this, goodsList);
        listView.setAdapter(adapter);

        addBankView = (ViewGroup) findViewById(R.id.rl_module_add_bank_card_toadd);
        // 选项卡
        unpaidTab = (RadioCheckTextView) findViewById(R.id.rct_wallet_bill_no_pay);
        paidTab = (RadioCheckTextView) findViewById(R.id.rct_wallet_bill_have_pay);
        List<RadioCheckTextView> group = new ArrayList<RadioCheckTextView>();
        group.add(unpaidTab);
        group.add(paidTab);
        // 成组控件
        unpaidTab.setGroup(group);
        unpaidTab.setOnchange(this);
        paidTab.setOnchange(this);
        // The unpaid tab starts checked. switchTab(1) then changes currentTab from 0 to 1, which
        // also clears firstLoad.
        unpaidTab.setChecked(true);
        switchTab(1);
    }


    /**
     * Keeps exactly one of the list and the empty page visible. GoodsResponseListener calls it
     * with true only when the server returns at least one item.
     */
    void setListVisible(boolean isShowList) {
        if (isShowList) {
            listView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            listView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 标题栏定义
     */
    @Override
    protected void initTitleBar() {
        super.initTitleBar();

        mTitleBar.setButtonsVisibility(0, 0, 0);
        mTitleBar.setTitleText(getString(R.string.module_page_me_grid_Myjzsk));
        // Opens the history screen through HistoryClickListener.
        mTitleBar.setRightTextButton("历史查询", new HistoryClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the list is fetched again whenever the user comes back to this
        // screen.
        requestGoodsList();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // pageIndex is static and is shared by every instance, so it is reset here when the screen
        // stops.
        pageIndex = 0;
    }

    /**
     * 注册事件
     */
    @Override
    protected void registerEvents() {}

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    @Override
    public void valueChange(RadioCheckTextView view) {
        switch (view.getId()) {
            default:
                break;
        }

    }

    /**
     * 选项卡切换
     */
    private int currentTab = 0;// 当前选中tab
    private boolean firstLoad = true;// 第一次加载

    /**
     * Tracks the selected tab. Any change of tab clears firstLoad, and firstLoad is never set back
     * to true.
     */
    private void switchTab(int tab) {
        if (currentTab != tab) {
            firstLoad = false;
            currentTab = tab;
        }
        if (firstLoad) {
        }
    }

    /**
     * 获取商品列表数据
     */
    private void requestGoodsList() {
        // Both the response listener and the error listener dismiss this dialog.
        showProgress(getResources().getString(R.string.requesting));
        OutPacketgetGoodsListEntity outPacket = new OutPacketgetGoodsListEntity();
        outPacket.setLoginID(AppGlobal.getInstance().getCurrentUser().getLoginID());
        Requestsecurity security = new Requestsecurity();
        String body = PostRequest.getPostString(outPacket.getFunctionName(),
                security, outPacket);
        LogFactory.d("test", "body:" + Contant.MODULE_USER);
        // The request packet goes to the response listener so that the reply can be decoded by the
        // same function name.
        startDoHttp(1, Contant.MODULE_USER, body, new GoodsResponseListener(this, outPacket), new GoodsErrorListener(this));
    }

}
