/*
 * Shows the account's transaction records for today, this month or the last three months, with a
 * record count and a total amount. Each tab maps to a statisTime code ("1", "2" or "3") and a
 * start/end pair from DateUtil. showIncome chooses balanceFlag "01" or "02" (expense or income).
 * requestAccountRecords posts the query with startDoHttp and hands the request to
 * AccountQueryResponseListener. showAccountRecords replaces the list contents from a response
 * body, or shows the empty tip layout when there are no details.
 */
package com.gallatix.bank.module.wallet;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhacct.InPacketacctBody;
import com.gallatix.bank.entity.transcode.ejyhacct.OrderDetail;
import com.gallatix.bank.entity.transcode.ejyhacct.OutPacketacctEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.session.ServiceLocator;
import com.gallatix.bank.utils.DateUtil2;
import com.gallatix.bank.utils.common.DateUtil;
import com.gallatix.bank.utils.money.MoneyUtil;
import com.gallatix.bank.widget.adapter.WalletBillHistoryAdapter;
import com.gallatix.bank.widget.entity.WalletBillHisteryEntity;
import com.gallatix.bank.widget.view.RadioCheckTextValueListener;
import com.gallatix.bank.widget.view.RadioCheckTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：账单历史
 */
public class WalletBillHisteryActivity extends AppBaseActivity implements
    RadioCheckTextValueListener {
  private RadioCheckTextView dayTab;
  private RadioCheckTextView monthTab;
  private RadioCheckTextView threeMonthTab;
  /**
   * Updated after loadByPeriod runs; it starts at 0 to match dayTab, which is checked by default.
   */
  int selectedTab = 0;
  private List<WalletBillHisteryEntity> billEntries;
  private WalletBillHistoryAdapter adapter;
  private ListView listView;
  private TextView countText;
  private TextView amountText;
  // 账单明细选项 01：支出 02:收入,点击+- 收支明细
  boolean showIncome;// 是否请求收入账单
  private ViewGroup emptyTipLayout;

  @Override
  protected void initTitleBar() {
    super.initTitleBar();
    mTitleBar.setTitleText(R.string.module_wallet_bill_histery_title);
    mTitleBar.setRightButton( R.string.module_wallet_bill_histery_right_title, new EditToggleClickListener(this));
  }

  @Override
  protected void installViews() {
    setContentView(R.layout.module_wallet_bill_histery_view);
    showIncome = false;
    countText = (TextView) findViewById(R.id.tv_module_wallet_bill_histery_number_value);
    amountText = (TextView) findViewById(R.id.tv_module_wallet_bill_histery_money_value);
    emptyTipLayout = (ViewGroup)findViewById(R.id.wallet_bill_history_tip_layout);
    // Tabs are bound before initList, which immediately loads the day tab's records.
    bindTabs();
    initList();
  }

  private void setListVisible(boolean visible) {
    if (visible) {
      listView.setVisibility(View.VISIBLE);
      emptyTipLayout.setVisibility(View.GONE);
    } else {
      listView.setVisibility(View.GONE);
      emptyTipLayout.setVisibility(View.VISIBLE);
    }
  }

  private void bindTabs() {
    dayTab = (RadioCheckTextView) findViewById(R.id.rct_wallet_bill_histery_bt1);
    monthTab = (RadioCheckTextView) findViewById(R.id.rct_wallet_bill_histery_bt2);
    threeMonthTab = (RadioCheckTextView) findViewById(R.id.rct_wallet_bill_histery_bt3);
    dayTab.setChecked(true);

    // 为自己创建可以联动的list
    List<RadioCheckTextView> list = new ArrayList<RadioCheckTextView>();
    list.add(dayTab);
    list.add(monthTab);
    list.add(threeMonthTab);
    // The group is attached to dayTab alone, with all three tabs inside it.
    dayTab.setLinkedGroup(list);
  }

  private void initList() {
    listView = (ListView) findViewById(R.id.module_wallet_bill_histery_list_value);
    billEntries = new ArrayList<WalletBillHisteryEntity>();
    adapter = new WalletBillHistoryAdapter(this, billEntries);
    listView.setAdapter(adapter);

    loadByPeriod(0);
  }

  @Override
  protected void registerEvents() {
    dayTab.setOnchange(this);
    monthTab.setOnchange(this);
    threeMonthTab.setOnchange(this);
  }

  /**
   * 功能：切换Tab时回调的方法
   */
  @Override
  public void valueChange(RadioCheckTextView RadioCheckTextView) {
    switch (RadioCheckTextView.getId()) {
      case R.id.rct_wallet_bill_histery_bt1:
        loadByPeriod(0);
        selectedTab = 0;
        break;
      case R.id.rct_wallet_bill_histery_bt2:
        loadByPeriod(1);
        selectedTab = 1;
        break;
      case R.id.rct_wallet_bill_histery_bt3:
        loadByPeriod(2);
        selectedTab = 2;
        break;
    }
  }

  /**
   * Tab 0 sends "1" with today's range, tab 1 sends "2" with this month's range and tab 2 sends
   * "3" with the three-month range. Any other value sends nothing.
   */
  void loadByPeriod(int tab) {
    switch (tab) {
      // 当天流水
      case 0:
        if (!showIncome) {
          requestAccountRecords("1", DateUtil.getNowDayStartAndEnd(), "01");
        } else {
          requestAccountRecords("1", DateUtil.getNowDayStartAndEnd(), "02");
        }
        break;

      // 本月流水
      case 1:
        if (!showIncome) {
          requestAccountRecords("2", DateUtil.getNowMouthStartAndEnd(), "01");
        } else {
          requestAccountRecords("2", DateUtil.getNowMouthStartAndEnd(), "02");
        }
        break;
      // 三个月流水
      case 2:
        if (!showIncome) {
          requestAccountRecords("3", DateUtil.getThreeMouthStartAndEnd(), "01");
        } else {
          requestAccountRecords("3", DateUtil.getThreeMouthStartAndEnd(), "02");
        }
        break;
    }
  }

  /**
   * startAndEnd must have at least two elements: index 0 is the start date and index 1 is the end
   * date.
   */
  private void requestAccountRecords(String statisTime, String startAndEnd[],
                                     String balanceFlag) {
    showProgress(null);

    OutPacketacctEntity request = new OutPacketacctEntity();
    request.setLoginID(ServiceLocator.getAccountState()
            .getLoginInfo()
            .getLoginID());
    request.setStatisTime(statisTime);
    request.setStartDate(startAndEnd[0]);
    request.setEndDate(startAndEnd[1]);
    request.setBalanceFlag(balanceFlag);

    Requestsecurity requesttoken = new Requestsecurity();
    String post = PostRequest.getPostString(request.getFunctionName(),
            requesttoken, request);
    startDoHttp(1, Contant.MODULE_USER, post, new AccountQueryResponseListener(this, request));
  }

  void showAccountRecords(InPacketacctBody responsebody) {
    // Removing the list from itself empties it, so each response replaces the old entries rather
    // than adding to them.
    billEntries.removeAll(billEntries);
    // 根据返回的不同选项显示数据
    List<OrderDetail> orderDetails = responsebody.getOrderDetails();

    // The count and total are shown even when the response has no details.
    countText.setText(responsebody.getTotalCount());
    amountText.setText(MoneyUtil.showMoneyWithPoint(responsebody.getTotalAmount()));

    // A null or empty detail list hides the list and shows the tip layout; the adapter is only
    // notified when there are rows.
    if (orderDetails != null && orderDetails.size() > 0) {
      setListVisible(true);
      for (int i = 0; i < orderDetails.size(); i++) {
        OrderDetail detail = orderDetails.get(i);
        WalletBillHisteryEntity entity = new WalletBillHisteryEntity();
        entity.setBillNumber(detail.getBillNo());
        entity.setDate(DateUtil2.formatDateTime(detail.getPayTime()));
        entity.setMoney(MoneyUtil.toShow(detail.getAmount()).toString());
        entity.setUserName(detail.getDesc());
        entity.setBalance(MoneyUtil.toShow(detail.getBalance()).toString());

        // "02" marks the entry as paid, "01" as not paid, and any other type leaves the entity's
        // default.
        if ("02".equals(detail.getBalanceType())) {
          entity.setPay(true);
        } else if ("01".equals(detail.getBalanceType())) {
          entity.setPay(false);
        }
        billEntries.add(entity);
      }
      // The adapter is notified once, after every entry has been added.
      adapter.notifyDataSetChanged();
    } else {
      setListVisible(false);
    }
  }
}
