/*
 * Queries the ActiveCodeDredge records for the logged-in user, the intent's queryFlag and a date
 * range, and runs the query again on every normal resume. installViews reads queryFlag, provider
 * code and name, and title from the intent, loads the user's avatar through a Volley ImageLoader,
 * and fills the header with the provider name and ID. onResume calls queryActiveCodeDredge with
 * the current startDate and endDate fields. The search button opens a DatePickerPopup with a
 * ProfitDetailSearchThreeListener bound to this activity. onStop and onResume share
 * wasInForeground, so a return from the background lands on ProfitApplyPageActivity instead of
 * this screen.
 */
package com.gallatix.bank.module.profit;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhqueryactivecodedredge.ActiveCodeDredgeBody;
import com.gallatix.bank.entity.transcode.ejyhqueryactivecodedredge.OutPacketqueryActiveCodeDredgeEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.global.session.ServiceLocator;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.datepicker.DatePickerPopup;
import com.gallatix.bank.widget.adapter.ActiveCodeDredgeAdapter;

import java.util.ArrayList;
import java.util.List;

public class ProfitDetailSearchThreeActivity extends AppBaseActivity implements
		View.OnClickListener {
	/**
	 * Not assigned in this class; it is passed to the popup as it stands, so it is null unless set
	 * from elsewhere in the package.
	 */
	String queryDetail;
	/**标识符*/
	private String queryFlag;
	
	/**服务商编号*/
	private String providerCode;
	
	/**服务商名称*/
	private String providerName;
	ImageView headImage;
	// volley 框架
	RequestQueue requestQueue;
	ImageLoader imageLoader;
	TextView headNameView;
	TextView headIdView;
	TextView title1View, title2View, title3View;
	TextView value1View, value2View, value3View;
	TextView startDateView;
	TextView endDateView;
	TextView searchButton;
	private String titleName;
	ListView profitListView;
	List<ActiveCodeDredgeBody> activeCodeList;
	ActiveCodeDredgeAdapter activeCodeAdapter;
	/**
	 * startDate and endDate are never set in installViews; the first resume queries with whatever
	 * they hold, which starts as null.
	 */
	String startDate;
	String endDate;
	String searchOption;
	boolean loadOnResume = true;
	/**
	 * Starts true so the first onResume after creation queries rather than redirects.
	 */
	private boolean wasInForeground = true;
	LinearLayout tipLayout;

	@Override
	protected void installViews() {

		setContentView(R.layout.module_wallet_profitback_detail_three_view);
		// 解析界面传参
		Intent intent = getIntent();
		queryFlag = intent.getStringExtra("queryFlag");
		providerCode = intent.getStringExtra("providerCode");
		providerName = intent.getStringExtra("providerName");
		titleName = intent.getStringExtra("titleName");
		// 注册要用到的控件
		headImage = (ImageView) findViewById(R.id.image_head_portrait_profitback);
		// 使用界面的requestQueue
		requestQueue = mRequestQueue;
		// 创建imageLoader
		imageLoader = new ImageLoader(requestQueue, BankApp.getInstance()
				.getImageCache());
		// 获取用户头像链接
		String imageUrl = ServiceLocator.getAccountState().getUser().getUserHeadUrl();
		// A null URL skips the image request. Otherwise maletwo is shown while loading and on
		// error.
		if (imageUrl != null) {
			// 获取imageListener
			ImageLoader.ImageListener imageListener = ImageLoader.getImageListener(headImage,
					R.drawable.maletwo, R.drawable.maletwo);
			// 加载图片
			imageLoader.get(imageUrl, imageListener);
		}
		// 注册顶部信息用到的控件
		headNameView = (TextView) findViewById(R.id.tv_head_name);
		headIdView = (TextView) findViewById(R.id.tv_head_id);
		headNameView.setText(providerName);
		headIdView.setText("\u670d\u52a1\u5546ID: " + providerCode);
		// 注册服务商列表
		profitListView = (ListView) findViewById(R.id.lv_profit_three);

		title1View = (TextView) findViewById(R.id.tv_profit_two_title1);
		title2View = (TextView) findViewById(R.id.tv_profit_two_title2);
		title3View = (TextView) findViewById(R.id.tv_profit_two_title3);
		value1View = (TextView) findViewById(R.id.tv_profit_two_value1);
		value2View = (TextView) findViewById(R.id.tv_profit_two_value2);
		value3View = (TextView) findViewById(R.id.tv_profit_two_value3);
		startDateView = (TextView) findViewById(R.id.tv_bottom_startdate);
		endDateView = (TextView) findViewById(R.id.tv_bottom_enddate);
		searchButton = (TextView) findViewById(R.id.tv_bottom_search);
		// 注册按钮点击事件
		searchButton.setOnClickListener(this);

		 tipLayout = (LinearLayout) findViewById(R.id.profit_tip_layout);
		// 分润列表集合
		activeCodeList = new ArrayList<ActiveCodeDredgeBody>();

	}

	/**
	 * Builds the packet from the session login ID, queryFlag and the given dates; providerCode is
	 * not included. Progress is shown before sending, and only a response listener, holding this
	 * activity and the packet, is passed.
	 */
	final void queryActiveCodeDredge(String startDate, String endDate) {
		OutPacketqueryActiveCodeDredgeEntity packetqueryActiveCodeDredgeEntity = new OutPacketqueryActiveCodeDredgeEntity();
		packetqueryActiveCodeDredgeEntity.setLoginID(ServiceLocator
				.getAccountState().getUser().getLoginID());
		packetqueryActiveCodeDredgeEntity.setQueryFlag(queryFlag);
		packetqueryActiveCodeDredgeEntity.setStartDate(startDate);
		packetqueryActiveCodeDredgeEntity.setEndDate(endDate);

		Requestsecurity requestsecurity = new Requestsecurity();
		String mJsonReq = PostRequest.getPostString(
				packetqueryActiveCodeDredgeEntity.getFunctionName(),
				requestsecurity, packetqueryActiveCodeDredgeEntity);
		LogFactory.d("test1", "map:" + mJsonReq);
		showProgress(null);
		startDoHttp(
				1,
				Contant.MODULE_USER,
				mJsonReq,
				new ActiveCodeDredgeResponseListener(this,
						packetqueryActiveCodeDredgeEntity));

	}

	@Override
	protected void registerEvents() {

	}
	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		mTitleBar.setButtonVisibility(0, 0, View.GONE);
		// Every branch sets titleName, so the title is the same for any queryFlag, including null.
		if (queryFlag != "" && queryFlag != null) {
			if (queryFlag.equals("01"))
				mTitleBar.setTitleText(titleName);
			else
				mTitleBar.setTitleText(titleName);
		}else{
			mTitleBar.setTitleText(titleName);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.tv_bottom_search:
			// searchOption and queryDetail are handed over as they stand, along with the current
			// range and a listener that holds this activity.
			new DatePickerPopup(this, searchButton, startDate, endDate,
					searchOption, queryDetail,
					new ProfitDetailSearchThreeListener(this));
			break;
		default:
			break;
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Only a process-level loss of foreground clears the flag; switching to another activity
		// of this app keeps it true.
		if (!isAppInForeground()) {
			wasInForeground = false;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Example: Home is pressed, so onStop clears the flag. On return the flag is reset,
		// ProfitApplyPageActivity starts with CLEAR_TOP and this screen finishes without querying.
		if (!wasInForeground) {
			wasInForeground = true;
			startActivity(new Intent(this, ProfitApplyPageActivity.class)
					.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
			finish();
		} else {
			// Normal resume, including the first one; it reruns the query with the current fields.
			queryActiveCodeDredge(startDate, endDate);
		}

	}

	/**
	 * Uses a local flag, so the field is unchanged. It returns true only when a process whose name
	 * equals this package has IMPORTANCE_FOREGROUND; a null process list gives false.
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
