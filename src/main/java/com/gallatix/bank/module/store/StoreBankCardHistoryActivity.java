/*
 * Lists the user's bank card history, requesting it from the user module each time the screen
 * resumes. installViews only sets the layout, and registerEvents finds the list and binds
 * BankCardHistoryAdapter to historyList. The reply goes to BankCardHistoryResponseListener, so
 * rows change only once that list is filled and the adapter is notified.
 */
package com.gallatix.bank.module.store;

import android.view.View;
import android.widget.ListView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhquerybankcardhistory.CardHistoryListBean;
import com.gallatix.bank.entity.transcode.ejyhquerybankcardhistory.InPacketqueryBankCardHistoryBody;
import com.gallatix.bank.entity.transcode.ejyhquerybankcardhistory.OutPacketqueryBankCardHistoryEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.session.ServiceLocator;

import java.util.ArrayList;
import java.util.List;

public class StoreBankCardHistoryActivity extends AppBaseActivity {
	
	private int pageNo=0;
	
	private boolean loading=true;
	
	private  ListView historyListView;
	
	BankCardHistoryAdapter historyAdapter;
	
	InPacketqueryBankCardHistoryBody requestBody;
	
	/**
	 * Created with the field so the adapter, which holds this same reference, never wraps null.
	 */
	List<CardHistoryListBean> historyList = new ArrayList<>();
	
	@Override
	protected void installViews() {
		setContentView(R.layout.backcard_history_activity);
	}

	@Override
	protected void registerEvents() {
		historyListView = (ListView) findViewById(R.id.list);
		historyAdapter = new BankCardHistoryAdapter(historyList, mContext);
		historyListView.setAdapter(historyAdapter);
	}

	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		// The third title-bar view is hidden and the first two are shown.
		mTitleBar.setViewsVisibility(0, 0,  View.GONE);
		mTitleBar.setTitleText("银行卡历史查询");
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// A new query is sent on every resume, including a return from another screen.
		requestHistory();
	}

	private void requestHistory() {

		OutPacketqueryBankCardHistoryEntity entity = new OutPacketqueryBankCardHistoryEntity();
		entity.setLoginID(ServiceLocator.getAccountState().getGuideState()
				.getLoginID());
		Requestsecurity security = new Requestsecurity();
		String postString = PostRequest.getPostString(
				entity.getFunctionName(), security, entity);
		// The progress indicator is shown just before the request, with no message text.
		showProgress(null);
		startDoHttp(1, Contant.MODULE_USER,
				postString, new BankCardHistoryResponseListener(this,entity)
				);
		
	}

}
