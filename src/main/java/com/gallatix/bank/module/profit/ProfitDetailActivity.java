/*
 * Loads one statistics record's profit detail and shows it as up to three label/value blocks above
 * a list of rows. installViews reads statisDate and statisNo from the launching intent and builds
 * a query packet with the session user's login ID. It sends the packet through startDoHttp with a
 * ProfitDetailResponseListener bound to this activity, then creates the adapter over profitList
 * and binds the views. The reply side fills titleBodies and profitList and calls showTitleBodies,
 * which reveals the blocks and refreshes the rows.
 */
package com.gallatix.bank.module.profit;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhqueryStatis.CooProfitList;
import com.gallatix.bank.entity.transcode.ejyhqueryStatis.CooTitleBody;
import com.gallatix.bank.entity.transcode.ejyhqueryStatis.OutPacketqueryStatisEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.session.ServiceLocator;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.widget.adapter.ProfitDetailAdapter;

import java.util.ArrayList;
import java.util.List;

public class ProfitDetailActivity extends AppBaseActivity {

	private String statisDate;
	private String statisNo;
	private ListView listView;
	ProfitDetailAdapter detailAdapter;
	/**
	 * Not assigned in this class; it must be set before showTitleBodies runs, because that method
	 * reads size() without a null check.
	 */
	List<CooTitleBody> titleBodies;
	/**
	 * Created before the adapter and handed to it, so the list and the adapter share one object:
	 * filling this list in place and then calling notifyDataSetChanged updates the rows.
	 */
	List<CooProfitList> profitList;
	private TextView profitAmountView;

	private RelativeLayout block1;
	private RelativeLayout block2;
	private RelativeLayout block3;
	private TextView label1View;
	private TextView value1View;
	private TextView label2View;
	private TextView value2View;
	private TextView label3View;
	private TextView value3View;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}


	@Override
	protected void installViews() {
		setContentView(R.layout.module_wallet_profit_view_detail);
		// The extras are used without a check, so callers must launch this screen with extras; a
		// key that is absent simply yields null.
		Bundle extras = getIntent().getExtras();
		statisDate = extras.getString("statisDate");
		statisNo = extras.getString("statisNo");
		profitList = new ArrayList<CooProfitList>();
		// statisDate and statisNo are read first because the packet copies them when it is built
		// here.
		requestProfitDetail();
		detailAdapter = new ProfitDetailAdapter(this, profitList);
		listView = (ListView) findViewById(R.id.lv_wallet_profit_detail);
		listView.setAdapter(detailAdapter);

		profitAmountView = (TextView) findViewById(R.id.tv_profitdetail_profitamount);
		block1 = (RelativeLayout) findViewById(R.id.rl_profitdetail_block1);
		block2 = (RelativeLayout) findViewById(R.id.rl_profitdetail_block2);
		block3 = (RelativeLayout) findViewById(R.id.rl_profitdetail_block3);
		
		label1View = (TextView) findViewById(R.id.tv_profitdetail_lable1);
		value1View = (TextView) findViewById(R.id.tv_profitdetail_value1);
		label2View = (TextView) findViewById(R.id.tv_profitdetail_lable2);
		value2View = (TextView) findViewById(R.id.tv_profitdetail_value2);
		label3View = (TextView) findViewById(R.id.tv_profitdetail_lable3);
		value3View = (TextView) findViewById(R.id.tv_profitdetail_value3);


	}

	/**
	 * Shows the title blocks of the statistics reply: one block per entry of titleBodies, up to
	 * three. Called once the reply has arrived, with the list rows refreshed too.
	 */
	final void showTitleBodies() {
		// Each size reveals that many blocks in order: with two entries, blocks 1 and 2 get
		// entries 0 and 1 and block 3 is left as it was. A size of 0, or more than 3, reveals no
		// block at all.
		switch (titleBodies.size()) {
			case 1:
				fillProfitBlock(block1, label1View, value1View, 0);
				break;
			case 2:
				fillProfitBlock(block1, label1View, value1View, 0);
				fillProfitBlock(block2, label2View, value2View, 1);
				break;
			case 3:
				fillProfitBlock(block1, label1View, value1View, 0);
				fillProfitBlock(block2, label2View, value2View, 1);
				fillProfitBlock(block3, label3View, value3View, 2);
				break;

			default:
				break;
		}
		// Runs for every size, so the rows refresh even when no block was shown.
		detailAdapter.notifyDataSetChanged();
	}

	/**
	 * Makes the block visible and copies the label and value of entry index. The switch keeps
	 * index below titleBodies.size(), and no block is ever hidden again here.
	 */
	private void fillProfitBlock(RelativeLayout block,TextView labelView,TextView valueView,int index) {
		block.setVisibility(View.VISIBLE);
		labelView.setText(titleBodies.get(index).getLable());
		valueView.setText(titleBodies.get(index).getValue());
	}

	private void requestProfitDetail() {
		OutPacketqueryStatisEntity packestqueryStatisEntity = new OutPacketqueryStatisEntity();
		packestqueryStatisEntity.setLoginID(ServiceLocator.getAccountState().getUser().getLoginID());
		packestqueryStatisEntity.setStatisNo(statisNo);
		packestqueryStatisEntity.setStatisDate(statisDate);

		Requestsecurity requestsecurity = new Requestsecurity();
		String dataMap = PostRequest.getPostString(packestqueryStatisEntity.getFunctionName(), requestsecurity, packestqueryStatisEntity);
		LogFactory.d("test1", "map:" + dataMap);
		startDoHttp(1, Contant.MODULE_USER, dataMap, new ProfitDetailResponseListener(ProfitDetailActivity.this,packestqueryStatisEntity));

	}

	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		mTitleBar.setButtonVisibility(0, 0, View.GONE);
		mTitleBar.setTitleText("\u5206\u6da6\u8be6\u60c5");
	}

	@Override
	protected void registerEvents() {

	}

	@Override
	public void refresh(Object... param) {

	}

}
