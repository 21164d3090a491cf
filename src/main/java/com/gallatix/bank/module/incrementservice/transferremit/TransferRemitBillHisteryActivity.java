/*
 * Shows remittance history for one transaction type. The intent's "KEY" extra is compared against
 * IconNum ids to choose transType and the title. installViews sets transType before initListView
 * sends the first query for tab 0, and registerEvents later connects the three tabs. Each tab
 * sends a query with queryTime "1", "2" or "3"; QueryTransferAccountCallback hands the reply to
 * fillRecords, which refills the shared records list or shows the empty-state tip.
 */
package com.gallatix.bank.module.incrementservice.transferremit;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.constant.IconNum;
import com.gallatix.bank.entity.transcode.ejyhquerytransferaccount.InPacketqueryTransferAccountBody;
import com.gallatix.bank.entity.transcode.ejyhquerytransferaccount.OutPacketqueryTransferAccountEntity;
import com.gallatix.bank.entity.transcode.ejyhquerytransferaccount.RemittanceList;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.session.AccountState;
import com.gallatix.bank.module.paycheckout.detail.PayType;
import com.gallatix.bank.widget.view.RadioCheckTextValueListener;
import com.gallatix.bank.widget.view.RadioCheckTextView;

import java.util.ArrayList;
import java.util.List;

public class TransferRemitBillHisteryActivity extends AppBaseActivity implements RadioCheckTextValueListener{

	private RadioCheckTextView tabOne;
	private RadioCheckTextView tabTwo;
	private RadioCheckTextView tabThree;
	private TextView moneyText;
	private TextView numberText;
	private ViewGroup emptyTipLayout;
	private boolean isRequesting;
	private String queryKey;
	private String transType;
	   
	/**
	 * Becomes the title bar text with "查询" appended; it stays "" when KEY matches no id.
	 */
	String title = "";
	private int selectedTab = 0;
	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		mTitleBar.setButtonsVisibility(0,0,8);
		mTitleBar.setTitleText(title+"查询");
	}
	
	@Override
	protected void installViews() {
		setContentView(R.layout.module_increament_bill_history_view);
		
		emptyTipLayout = (ViewGroup) findViewById(R.id.wallet_bill_history_tip_layout);
		// Requires the intent to carry extras with a "KEY" string; surrounding whitespace is
		// trimmed before the comparisons.
		queryKey = getIntent().getExtras().getString("KEY").trim();
		if (queryKey.equals(IconNum.IconNum1011.getId()+"")) {
			transType = PayType.DDF16.getTypeCode();
			title = PayType.DDF16.getLabel();
		}else if (queryKey.equals(IconNum.IconNum1012.getId()+"")) {
			transType = PayType.DDF17.getTypeCode();
			title = PayType.DDF17.getLabel();
		}else if (queryKey.equals(IconNum.IconNum1013.getId()+"")) {
			transType = PayType.DDF18.getTypeCode();
			title = PayType.DDF18.getLabel();
		}else if (queryKey.equals(IconNum.IconNum1015.getId()+"")) {
			transType = PayType.DDF20.getTypeCode();
			title = PayType.DDF20.getLabel();
		}else if (queryKey.equals(IconNum.IconNum1016.getId()+"")) {
			transType = PayType.DDF21.getTypeCode();
			title = PayType.DDF21.getLabel();
		}else if (queryKey.equals(IconNum.IconNum1017.getId()+"")) {
			transType = PayType.DDF22.getTypeCode();
			title = PayType.DDF22.getLabel();
		}else if (queryKey.equals(IconNum.IconNum1018.getId()+"")) {
			transType = PayType.DDF23.getTypeCode();
			title = PayType.DDF23.getLabel();
		}else if (queryKey.equals(IconNum.IconNum1019.getId()+"")) {
			transType = PayType.DDF24.getTypeCode();
			title = PayType.DDF24.getLabel();
		}else if (queryKey.equals(IconNum.IconNum1020.getId()+"")) {
			transType = PayType.DDF25.getTypeCode();
			title = PayType.DDF25.getLabel();
		}else if (queryKey.equals(IconNum.IconNum1021.getId()+"")) {
			transType = PayType.DDF26.getTypeCode();
			title = PayType.DDF26.getLabel();
		}else if (queryKey.equals(IconNum.IconNum1022.getId()+"")) {
			transType = PayType.DDF27.getTypeCode();
			title = PayType.DDF27.getLabel();
		}else if (queryKey.equals(IconNum.IconNum1023.getId()+"")) {
			transType = PayType.DDF29.getTypeCode();
			title = PayType.DDF29.getLabel();
		}else if (queryKey.equals(IconNum.IconNum1024.getId()+"")) {
			transType = PayType.DDF30.getTypeCode();
			title = PayType.DDF30.getLabel();
		}else if (queryKey.equals(IconNum.IconNum1037.getId()+"")) {
			transType = PayType.DDF30.getTypeCode();
			title = "集中收款历史";
		}
		
		isRequesting = false;
		numberText = (TextView) findViewById(R.id.tv_module_wallet_bill_histery_number_value);
		moneyText = (TextView) findViewById(R.id.tv_module_wallet_bill_histery_money_value);
		emptyTipLayout = (ViewGroup) findViewById(R.id.wallet_bill_history_tip_layout);
		
		// initListView sends the first query, so transType must already be set here and listView
		// must exist before fillRecords calls setListVisible.
		initTabs();
		initListView();
	}
	   
	/**
	 * Shows exactly one of the list and the empty-state tip.
	 */
	private void setListVisible(boolean f) {
		if(f){//true
			listView.setVisibility(View.VISIBLE);
			emptyTipLayout.setVisibility(View.GONE);
		}else{//false
			listView.setVisibility(View.GONE);
			emptyTipLayout.setVisibility(View.VISIBLE);
		}
	}
	
	private void initTabs() {
		tabOne = (RadioCheckTextView) findViewById(R.id.rct_wallet_bill_histery_bt1);
		tabTwo = (RadioCheckTextView) findViewById(R.id.rct_wallet_bill_histery_bt2);
		tabThree = (RadioCheckTextView) findViewById(R.id.rct_wallet_bill_histery_bt3);
		// tabOne starts checked, matching the tab-0 query that initListView sends.
		tabOne.setChecked(true);
		List<RadioCheckTextView> list = new ArrayList<RadioCheckTextView>();
		list.add(tabOne);
		list.add(tabTwo);
		list.add(tabThree);
		tabOne.setGroup(list);
	}

	 private List<BillHistoryItem> records;
	private BillHistoryAdapter recordAdapter;
	private ListView listView;
	/**
	 * The adapter holds the same records list that fillRecords changes in place, so
	 * notifyDataSetChanged is enough to refresh it.
	 */
	private void initListView(){
		listView = (ListView) findViewById(R.id.module_wallet_bill_histery_list_value);
		records = new ArrayList<BillHistoryItem>();
		recordAdapter = new BillHistoryAdapter(this,records);
		listView.setAdapter(recordAdapter);
		queryByTab(0);
	}
	 
	@Override
	protected void registerEvents() {
		tabOne.setOnchange(this);
		tabTwo.setOnchange(this);
		tabThree.setOnchange(this);
	}


	/**
	 * Maps the tapped tab's view id to index 0, 1 or 2, sends its query and then records it as
	 * selectedTab.
	 */
	@Override
	public void valueChange(RadioCheckTextView v) {
		switch (v.getId()) {
		case R.id.rct_wallet_bill_histery_bt1:
			queryByTab(0);
			selectedTab =  0;
			break;
		case R.id.rct_wallet_bill_histery_bt2:
			queryByTab(1);
			selectedTab =  1;
			break;
		case R.id.rct_wallet_bill_histery_bt3:
			queryByTab(2);
			selectedTab =  2;
			break;
		}
	}
	
	/**
	 * Tab index i sends queryTime i+1 as a string, for example tab 2 sends "3"; any other index
	 * sends nothing.
	 */
	private void queryByTab(int i){

		switch (i) {
		case 0:
			requestHistory(null,"1",transType);
			break;
		
		case 1:
			requestHistory(null,"2",transType);
			break;
		case 2:
			requestHistory(null,"3",transType);
			break;
		
		}
	}
	
	/**
	 * Progress is shown before the request is built; the reply goes to
	 * QueryTransferAccountCallback together with the sent body.
	 */
	private void requestHistory(String type, String queryTime, String transType){
		showProgress(null);
		OutPacketqueryTransferAccountEntity queryBody = new OutPacketqueryTransferAccountEntity();
		queryBody.setLoginID(AccountState.getInstance().getUserInfo().getLoginID());
		queryBody.setQueryTime(queryTime);
		queryBody.setTransType(transType);
		Requestsecurity security = new Requestsecurity();
		String posturl = PostRequest.getPostString(queryBody.getFunctionName(), security, queryBody);
		startDoHttp(1,Contant.MODULE_USER,posturl,new QueryTransferAccountCallback(this, queryBody));
	}

	/**
	 * Empties records and, when the reply has entries, adds one row per entry and notifies the
	 * adapter. The apply time goes into the balance slot, the status into the subtitle, the payee
	 * into the remarks, and the date is left "". For example, a reply with two entries shows two
	 * rows; an empty or null list shows the tip instead.
	 */
	void fillRecords(InPacketqueryTransferAccountBody body){
		records.removeAll(records);
		List<RemittanceList> set = body.getRemittanceList();
		if(set != null && set.size() > 0){
			setListVisible(true);
			for (RemittanceList newitem : set) {
				BillHistoryItem one = new BillHistoryItem();
				one.setBalance(newitem.getApplyTime());
				one.setAmount(newitem.getPayAmount());
				one.setSubtitle(newitem.getStatus());
				one.setDate("");
				one.setTitle(newitem.getTitleName());
				one.setRemarks(newitem.getPayee());
				records.add(one);
			}
			recordAdapter.notifyDataSetChanged();
		}else{
			setListVisible(false);
		}
		 
	}
}
