/*
 * Shows the signed-in user's withdrawal records in one list, filtered by one of three tabs.
 * installViews creates the list with an empty WithDrawListAdapter and calls initTabs, which checks
 * the first tab and sends the first query. registerEvents then sends tab changes through
 * valueChange and onTabSelected back into sendQuery. Each query is posted over HTTP with a
 * WithdrawHistoryResponseListener that holds this activity and the request packet.
 * bindWithdrawList either puts the returned records into the shared adapter or replaces the list
 * with the empty-state tip layout.
 */
package com.gallatix.bank.module.wallet;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhwithdrawlist.InPacketwithDrawListBody;
import com.gallatix.bank.entity.transcode.ejyhwithdrawlist.OutPacketwithDrawListEntity;
import com.gallatix.bank.entity.transcode.ejyhwithdrawlist.WithDrawList;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.session.ServiceLocator;
import com.gallatix.bank.widget.adapter.WithDrawListAdapter;
import com.gallatix.bank.widget.view.RadioCheckTextView;
import com.gallatix.bank.widget.view.RadioCheckTextValueListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 钱包-提现记录,账单
 */
public class WalletGetMoneyHisteryActivity extends AppBaseActivity implements RadioCheckTextValueListener {
    /**
     * 顶部 tab 的标示文本
     */
    private RadioCheckTextView tabOne, tabTwo, tabThree;
    /**
     * 分割线
     */
    private View separatorView;
    /**
     * 提现列表
     */
    private ListView listView;

    /**
     * 提现列表适配器
     */
    private WithDrawListAdapter adapter;

    /**
     * Empty-state tip shown in place of the list when a query returns no records; it is looked up
     * at the end of installViews and toggled only by setListVisible.
     */
    private ViewGroup tipLayout;

    /**
     * 初始化标题
     */
    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.setButtonsVisibility(0, 0, View.GONE);
        mTitleBar.setTitleText(R.string.module_wallet_get_money_histery_title);
    }

    /**
     * 创建View
     */
    @Override
    protected void installViews() {
        setContentView(R.layout.module_wallet_bill_histery_view);
        separatorView = (View) findViewById(R.id.module_wallet_bill_histery_mark2);
        listView = (ListView) findViewById(R.id.module_wallet_bill_histery_list_value);

        // The second separator stays hidden for every tab on this screen.
        separatorView.setVisibility(View.GONE);

        // initTabs also sends the first query with code "1", so the tab views must already exist
        // in the content view set above.
        initTabs();
        ArrayList<WithDrawList> withDrawList = new ArrayList<WithDrawList>();
        adapter = new WithDrawListAdapter(mContext, withDrawList);
        // The adapter starts empty; later results swap its data through setWithDrawList instead of
        // creating a new adapter.
        listView.setAdapter(adapter);

        this.tipLayout = (ViewGroup) findViewById(R.id.wallet_bill_history_tip_layout);
    }

    /**
     * 发送查询交易记录通讯包
     *
     * @param searchTime
     */
    private void queryHistory(String searchTime) {
        sendQuery(searchTime);
    }

    /**
     * 发送查询交易记录通讯包
     *
     * @param queryTime
     */
    private void sendQuery(String queryTime) {
        showProgress(null);
        OutPacketwithDrawListEntity packet = new OutPacketwithDrawListEntity();
        // The login ID is read from the current account session, so user info must be present
        // whenever a query is sent.
        packet.setLoginID(ServiceLocator.getAccountState().getUserInfo().getLoginID());
        packet.setQueryTime(queryTime);

        Requestsecurity rs = new Requestsecurity();
        String postStirng = PostRequest.getPostString(packet.getFunctionName(), rs, packet);
        // The listener gets both this activity and the outgoing packet; the request goes to the
        // endpoint named by Contant.MODULE_USER.
        startDoHttp(1, Contant.MODULE_USER, postStirng, new WithdrawHistoryResponseListener(this, packet));

    }

    /**
     * 绑定提现列表
     *
     * @param body
     */
    void bindWithdrawList(InPacketwithDrawListBody body) {
        // A null or empty list counts as no records: the list is hidden and the tip shown, while
        // the adapter keeps whatever data it held before.
        List<WithDrawList> withDrawList = body.getWithDrawList();
        if (withDrawList != null && withDrawList.size() > 0) {
            setListVisible(true);
            adapter.setWithDrawList(withDrawList);
            adapter.notifyDataSetChanged();
        } else {
            setListVisible(false);
        }
    }

    /**
     * 设置列表是否可见
     *
     * @param isVisible
     */
    private void setListVisible(boolean isVisible) {
        if (isVisible) {
            listView.setVisibility(View.VISIBLE);
            tipLayout.setVisibility(View.GONE);
        } else {
            listView.setVisibility(View.GONE);
            tipLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 初始化 tabs
     */
    private void initTabs() {
        tabOne = (RadioCheckTextView) findViewById(R.id.rct_wallet_bill_histery_bt1);
        tabTwo = (RadioCheckTextView) findViewById(R.id.rct_wallet_bill_histery_bt2);
        tabThree = (RadioCheckTextView) findViewById(R.id.rct_wallet_bill_histery_bt3);
        List<RadioCheckTextView> group = new ArrayList<RadioCheckTextView>();
        group.add(tabOne);
        group.add(tabTwo);
        group.add(tabThree);
        // The three tabs are collected into one group given to the first tab, and the first tab is
        // checked before registerEvents attaches any change listener.
        tabOne.setGroup(group);
        tabOne.setChecked(true);
        // The initial query uses code "1", the same code onTabSelected sends for the first tab.
        queryHistory("1");
    }

    /**
     * 注册事件
     */
    @Override
    protected void registerEvents() {
        tabOne.setOnchange(this);
        tabTwo.setOnchange(this);
        tabThree.setOnchange(this);
    }

    /**
     * Turns the checked view's id into a tab index from 0 to 2; any other id falls through and
     * sends no query.
     */
    @Override
    public void valueChange(RadioCheckTextView v) {
        switch (v.getId()) {
            case R.id.rct_wallet_bill_histery_bt1:
                onTabSelected(0);
                break;
            case R.id.rct_wallet_bill_histery_bt2:
                onTabSelected(1);
                break;
            case R.id.rct_wallet_bill_histery_bt3:
                onTabSelected(2);
                break;
            default:
                break;
        }
    }

    /**
     * 根据不同的选项卡获取不同的数据
     *
     * @param tabIndex
     */
    private void onTabSelected(int tabIndex) {
        // Indexes 0, 1 and 2 map to query codes "1", "2" and "3"; for example, checking the third
        // tab sends queryTime "3". Any other index sends nothing.
        switch (tabIndex) {
            case 0:
                queryHistory("1");
                break;
            case 1:
                queryHistory("2");
                break;
            case 2:
                queryHistory("3");
                break;
            default:
                break;
        }
    }
}
