/*
 * Lists the user's value-added service records for one transaction type across three tabs.
 * installViews maps the "KEY" intent extra to a transaction code and a title, then builds the tabs
 * and the list and runs the first query for tab 0. Each tab change calls requestBills with a
 * query-time code of "1", "2" or "3". BillHistoryResponseListener hands the reply back through the
 * static showBills. fillBills rewrites the bills list that the adapter shares, so the list and the
 * empty-state tip swap visibility according to whether records came back.
 */
package com.gallatix.bank.module.incrementservice;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.constant.IconNum;
import com.gallatix.bank.entity.transcode.ejyhqueryappreciation.AppreciationList;
import com.gallatix.bank.entity.transcode.ejyhqueryappreciation.InPacketappreciationListBody;
import com.gallatix.bank.entity.transcode.ejyhqueryappreciation.OutPacketqueryAppreciationEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.session.ServiceLocator;
import com.gallatix.bank.module.paycheckout.detail.PayType;
import com.gallatix.bank.widget.view.RadioCheckTextValueListener;
import com.gallatix.bank.widget.view.RadioCheckTextView;

import java.util.ArrayList;
import java.util.List;

public class IncrementBillHisteryActivity extends AppBaseActivity implements
        RadioCheckTextValueListener {

    /**
     * The first tab is checked at start, which matches selectedTab's initial 0 and the initial
     * query for tab 0.
     */
    private RadioCheckTextView firstTab, secondTab, thirdTab;
    // 开始已经选中的页签, view1,0,view2,1,view3,2
    private int selectedTab = 0;


    private TextView countText;
    private TextView amountText;
    private ListView billListView;
    private ViewGroup tipLayout;

    private boolean hasLoaded;

    private List<BillItem> bills;

    private IncrementBillHistoryAdapter billAdapter;

    /**
     * Stays empty when the KEY extra matches none of the known icons, leaving the title as just
     * the query suffix.
     */
    String title = "";

    // 供查询回调填充列表
    static void showBills(IncrementBillHisteryActivity activity, InPacketappreciationListBody body) {
        // The body must be non-null, because fillBills reads its record list directly.
        activity.fillBills(body);
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.setButtonsVisibility(0, 0, View.GONE);
        // Reads title as it stands when called; installViews sets it from the KEY extra.
        mTitleBar.setTitleText(title + "查询");
    }

    private String transTypeCode;

    private String typeKey;

    @Override
    protected void installViews() {
        this.setContentView(R.layout.module_increament_bill_history_view);
        tipLayout = (ViewGroup) findViewById(R.id.wallet_bill_history_tip_layout);
        // The activity must be started with a "KEY" string extra. Missing extras or a missing key
        // make trim() throw a NullPointerException.
        typeKey = getIntent().getExtras().getString("KEY").trim();

        // Each icon ID, compared as a decimal string, selects a pay type code and its label. For
        // example, a key equal to IconNum1012's ID gives DDF17. An unmatched key leaves
        // transTypeCode null, and the queries are sent with that null type.
        if (typeKey.equals(IconNum.IconNum1011.getId() + "")) {
            transTypeCode = PayType.DDF16.getTypeCode();
            title = PayType.DDF16.getLabel();
        } else if (typeKey.equals(IconNum.IconNum1012.getId() + "")) {
            transTypeCode = PayType.DDF17.getTypeCode();
            title = PayType.DDF17.getLabel();
        } else if (typeKey.equals(IconNum.IconNum1013.getId() + "")) {
            transTypeCode = PayType.DDF18.getTypeCode();
            title = PayType.DDF18.getLabel();
        } else if (typeKey.equals(IconNum.IconNum1015.getId() + "")) {
            transTypeCode = PayType.DDF20.getTypeCode();
            title = PayType.DDF20.getLabel();
        } else if (typeKey.equals(IconNum.IconNum1016.getId() + "")) {
            transTypeCode = PayType.DDF21.getTypeCode();
            title = PayType.DDF21.getLabel();
        } else if (typeKey.equals(IconNum.IconNum1017.getId() + "")) {
            transTypeCode = PayType.DDF22.getTypeCode();
            title = PayType.DDF22.getLabel();
        } else if (typeKey.equals(IconNum.IconNum1018.getId() + "")) {
            transTypeCode = PayType.DDF23.getTypeCode();
            title = PayType.DDF23.getLabel();
        } else if (typeKey.equals(IconNum.IconNum1019.getId() + "")) {
            transTypeCode = PayType.DDF24.getTypeCode();
            title = PayType.DDF24.getLabel();
        } else if (typeKey.equals(IconNum.IconNum1020.getId() + "")) {
            transTypeCode = PayType.DDF25.getTypeCode();
            title = PayType.DDF25.getLabel();
        } else if (typeKey.equals(IconNum.IconNum1021.getId() + "")) {
            transTypeCode = PayType.DDF26.getTypeCode();
            title = PayType.DDF26.getLabel();
        } else if (typeKey.equals(IconNum.IconNum1022.getId() + "")) {
            transTypeCode = PayType.DDF27.getTypeCode();
            title = PayType.DDF27.getLabel();
        } else if (typeKey.equals(IconNum.IconNum1023.getId() + "")) {
            transTypeCode = PayType.DDF29.getTypeCode();
            title = PayType.DDF29.getLabel();
        } else if (typeKey.equals(IconNum.IconNum1024.getId() + "")) {
            transTypeCode = PayType.DDF30.getTypeCode();
            title = PayType.DDF30.getLabel();
        } else if (typeKey.equals(IconNum.IconNum1026.getId() + "")) {
            transTypeCode = PayType.DDF32.getTypeCode();
            title = PayType.DDF32.getLabel();
        } else if (typeKey.equals(IconNum.IconNum1027.getId() + "")) {
            transTypeCode = PayType.DDF33.getTypeCode();
            title = PayType.DDF33.getLabel();
        } else if (typeKey.equals(IconNum.IconNum1037.getId() + "")) {
            transTypeCode = PayType.DDFJZSK.getTypeCode();
            title = "集中收款历史";
        }
        // Tabs and list are built only after transTypeCode is set, because initList sends the
        // first query with it.
        hasLoaded = false;
        countText = (TextView) findViewById(R.id.tv_module_wallet_bill_histery_number_value);
        amountText = (TextView) findViewById(R.id.tv_module_wallet_bill_histery_money_value);
        tipLayout = (ViewGroup) findViewById(R.id.wallet_bill_history_tip_layout);
        initTabs();
        initList();
    }

    /**
     * The list and the tip layout always show opposite states: true shows records and hides the
     * tip, false does the reverse.
     */
    private void setListVisible(boolean flag) {
        if (flag) {
            billListView.setVisibility(View.VISIBLE);
            tipLayout.setVisibility(View.GONE);
        } else {
            billListView.setVisibility(View.GONE);
            tipLayout.setVisibility(View.VISIBLE);
        }
    }

    private void initTabs() {

        firstTab = (RadioCheckTextView) findViewById(R.id.rct_wallet_bill_histery_bt1);
        secondTab = (RadioCheckTextView) findViewById(R.id.rct_wallet_bill_histery_bt2);
        thirdTab = (RadioCheckTextView) findViewById(R.id.rct_wallet_bill_histery_bt3);
        firstTab.setChecked(true);

        List<RadioCheckTextView> tabs = new ArrayList();
        tabs.add(firstTab);
        tabs.add(secondTab);
        tabs.add(thirdTab);
        // Only the first tab receives the group of all three tabs.
        firstTab.setGroup(tabs);
    }

    /**
     * 创建列表
     */
    private void initList() {
        billListView = (ListView) findViewById(R.id.module_wallet_bill_histery_list_value);
        // The adapter holds this same list instance, so fillBills must change it in place rather
        // than replace it.
        bills = new ArrayList();
        billAdapter = new IncrementBillHistoryAdapter(this, this.bills);
        billListView.setAdapter(billAdapter);
        queryByTab(0); // 第一次进来查询一次
    }

    @Override
    protected void registerEvents() {
        // The tab fields are set in initTabs, so this only works after installViews has run.
        firstTab.setOnchange(this);
        secondTab.setOnchange(this);
        thirdTab.setOnchange(this);
    }

    @Override
    public void valueChange(RadioCheckTextView view) {
        // The query starts before selectedTab is updated. Clicks on views other than the three
        // tabs are ignored.
        switch (view.getId()) {
            case R.id.rct_wallet_bill_histery_bt1:
                queryByTab(0);
                selectedTab = 0;

                break;
            case R.id.rct_wallet_bill_histery_bt2:
                queryByTab(1);
                selectedTab = 1;
                break;
            case R.id.rct_wallet_bill_histery_bt3:
                queryByTab(2);
                selectedTab = 2;
                break;
            default:
                break;
        }
    }

    /**
     * Tab indexes 0, 1 and 2 become query-time codes "1", "2" and "3"; any other index sends
     * nothing.
     */
    private void queryByTab(int tab) {
        switch (tab) {
            case 0:
                this.requestBills(null, "1", transTypeCode);
                break;

            case 1:
                this.requestBills(null, "2", transTypeCode);
                break;

            case 2:
                this.requestBills(null, "3", transTypeCode);
                break;
            default:
                break;
        }
    }

    /**
     * 查询增值业务记录
     *
     * @param startDate
     * @param endDate
     */
    private void requestBills(String startDate, String endDate, String PayType) {
        // Only endDate reaches the request, as the query time, and the security block goes out
        // empty with no MAC or random value.
        this.showProgress(null);
        OutPacketqueryAppreciationEntity reqbody = new OutPacketqueryAppreciationEntity();
        reqbody.setLoginID(ServiceLocator.getAccountState().getUserInfo().getLoginID());
        reqbody.setQueryTime(endDate);
        reqbody.setTransType(PayType);
        Requestsecurity reqSer = new Requestsecurity();

        String postString = PostRequest.getPostString(reqbody.getFunctionName(), reqSer,reqbody);
        // The listener gets this activity and the request body so it can pass the reply back
        // through showBills.
        this.startDoHttp(1, Contant.MODULE_USER,
                postString, new BillHistoryResponseListener(this,reqbody));

    }

    /**
     * 填充列表
     *
     * @param body
     */
    private void fillBills(InPacketappreciationListBody body) {
        // removeAll with the list itself empties it in place, keeping the adapter's reference
        // valid.
        bills.removeAll(bills);
        List<AppreciationList> appreciationList = body.getAppreciationList();
        // A null or empty record list shows the tip and skips notifyDataSetChanged, since the list
        // is hidden anyway. For example, two records give two rows and a hidden tip.
        if (appreciationList != null && appreciationList.size() > 0) {
            setListVisible(true);
            for (AppreciationList bill : appreciationList) {
                BillItem billItem = new BillItem();
                billItem.setBalance(bill.getApplyTime());// 交易时间
                billItem.setAmount(bill.getPayAmount());// 金额
                billItem.setTitle2(bill.getStatus());// 状态
                billItem.setRemarks(bill.getSummary());// 备注
                // The title name goes into title4, the last of the copied fields shown in each
                // row.
                billItem.setTitle4(bill.getTitleName());
                bills.add(billItem);
            }
            billAdapter.notifyDataSetChanged();
        } else {
            setListVisible(false);
        }
    }
}
