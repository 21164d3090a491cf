/*
 * Shows split-profit transaction detail for one provider over a date range that the caller fixes,
 * in an ExpandableListView. installViews reads the provider name and code, the start and end dates
 * and queryFlag from the intent. It sends the detail request once, with a
 * SplitProfitDetailResponseListener, then binds the header views, loading the avatar only when
 * queryFlag is "01". No search is offered: the search button is hidden, onClick does nothing and
 * onResume never queries again. As on the search screens, wasInForeground sends the user to
 * ProfitApplyPageActivity after the app has been in the background.
 */
package com.gallatix.bank.module.profit;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhsplitprofitdetail.OutPacketsplitProfitDetailEntity;
import com.gallatix.bank.entity.transcode.ejyhsplitprofitdetail.SplitProfitTransListBody;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.global.session.ServiceLocator;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.widget.adapter.SplitProfitExpandableAdapter;

import java.util.ArrayList;
import java.util.List;

public class ProfitDetailSearchOneNextActivity extends AppBaseActivity
		implements View.OnClickListener {

	ImageView headImage;
	RequestQueue requestQueue;
	ImageLoader imageLoader;
	TextView headNameView;
	TextView headIdView;
	TextView profitValue1View, profitValue2View, profitValue3View;
	TextView startDateView;
	TextView endDateView;
	TextView searchButton;
	private String queryFlag;
	private String providerCode;

	String providerName;
	ExpandableListView detailListView;
	/**
	 * Allocated at the end of installViews, after the request has already been sent.
	 */
	List<SplitProfitTransListBody> transList;
	SplitProfitExpandableAdapter detailAdapter;
	String startDate;
	String endDate;
	private boolean wasInForeground = true;

	@Override
	protected void installViews() {
		setContentView(R.layout.module_wallet_profitback_detail_one_view_detail);
		Intent intent = getIntent();

		providerName = intent.getStringExtra("providerName");
		providerCode = intent.getStringExtra("providerCode");
		startDate = intent.getStringExtra("startDate");
		endDate = intent.getStringExtra("endDate");
		// queryFlag is dereferenced by equals below, so callers must always pass it.
		queryFlag = intent.getStringExtra("queryFlag");

		// The dates and provider code are read first because the packet is built from these
		// fields.
		requestSplitProfitDetail();
		headNameView = (TextView) findViewById(R.id.tv_head_name_profit);
		headIdView = (TextView) findViewById(R.id.tv_head_id_profit);

		// For any other flag headImage stays null and no avatar request is made.
		if (queryFlag.equals("01")) {
			headImage = (ImageView) findViewById(R.id.image_head_portrait_profitback);
			// 使用界面的requestQueue
			requestQueue = mRequestQueue;
			// 创建imageLoader
			imageLoader = new ImageLoader(requestQueue, BankApp
					.getInstance().getImageCache());
			// 获取用户头像链接
			String imageUrl = ServiceLocator.getAccountState().getUser()
					.getUserHeadUrl();
			if (imageUrl != null) {
				// 获取imageListener
				ImageLoader.ImageListener imageListener = ImageLoader.getImageListener(
						headImage, R.drawable.maletwo, R.drawable.maletwo);
				// 加载图片
				imageLoader.get(imageUrl, imageListener);
			}

		}
		headNameView.setText(providerName);
		// String concatenation shows "null" after the prefix when no providerCode extra was
		// passed.
		headIdView.setText("\u670d\u52a1\u5546ID: " + providerCode);
		profitValue1View = (TextView) findViewById(R.id.tv_profit_two_value1);
		profitValue2View = (TextView) findViewById(R.id.tv_profit_two_value2);
		profitValue3View = (TextView) findViewById(R.id.tv_profit_two_value3);
		startDateView = (TextView) findViewById(R.id.tv_bottom_startdate);
		endDateView = (TextView) findViewById(R.id.tv_bottom_enddate);
		searchButton = (TextView) findViewById(R.id.tv_bottom_search);
		// The range comes only from the intent, so the bottom search control is hidden.
		searchButton.setVisibility(View.GONE);
		detailListView = (ExpandableListView) findViewById(R.id.el_profit);
		// Both calls pass null, which removes the default group expand indicator and the row
		// dividers.
		detailListView.setGroupIndicator(null);

		detailListView.setDivider(null);

		transList = new ArrayList<SplitProfitTransListBody>();

	}

	/**
	 * The packet carries the login ID, the dates and the provider code; queryFlag is not sent.
	 * Progress is shown first, and only a response listener is passed to startDoHttp.
	 */
	private void requestSplitProfitDetail() {
		OutPacketsplitProfitDetailEntity packetsplitProfitDetailEntity = new OutPacketsplitProfitDetailEntity();
		packetsplitProfitDetailEntity.setLoginID(ServiceLocator
				.getAccountState().getUser().getLoginID());
		packetsplitProfitDetailEntity.setStartDate(startDate);
		packetsplitProfitDetailEntity.setEndDate(endDate);
		packetsplitProfitDetailEntity.setProviderCode(providerCode);

		Requestsecurity requestsecurity = new Requestsecurity();
		String mJsonReq = PostRequest.getPostString(
				packetsplitProfitDetailEntity.getFunctionName(),
				requestsecurity, packetsplitProfitDetailEntity);
		LogFactory.d("test1", "map:" + mJsonReq);
		showProgress(null);
		startDoHttp(
				1,
				Contant.MODULE_USER,
				mJsonReq,
				new SplitProfitDetailResponseListener(this,
						packetsplitProfitDetailEntity));
	}

	@Override
	protected void registerEvents() {

	}

	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		mTitleBar.setButtonVisibility(0, 0, View.GONE);
		mTitleBar.setTitleText("\u5206\u6da6\u660e\u7ec6");
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (!isAppInForeground()) {
			wasInForeground = false;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// After a trip to the background this redirects and finishes. A normal resume does
		// nothing, so the detail is loaded only once per creation.
		if (!wasInForeground) {
			wasInForeground = true;
			startActivity(new Intent(this, ProfitApplyPageActivity.class)
					.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
			finish();
		}
	}

	/**
	 * Uses a local flag, leaving the field alone. It returns true only when a process named after
	 * this package has IMPORTANCE_FOREGROUND; a null list gives false.
	 */
	public boolean isAppInForeground() {
		// 判断程序是否在前台运行
		boolean wasInForeground = false;
		ActivityManager activityManager = (ActivityManager) getApplicationContext()
				.getSystemService(Context.ACTIVITY_SERVICE);
		String packageName = getApplicationContext().getPackageName();
		List<RunningAppProcessInfo> appProcesses = activityManager
				.getRunningAppProcesses();
		if (appProcesses == null)
			return false;
		for (RunningAppProcessInfo appProcess : appProcesses) {
			if (appProcess.processName.equals(packageName)
					&& appProcess.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
				wasInForeground = true;
				break;
			}
		}
		return wasInForeground;
	}

}
