/*
 * Activity that shows quick-collection transaction history in three ViewPager pages, one per
 * range, under three tabs. A tab click moves the pager and calls queryBills, which maps range code
 * "1"/"2"/"3" to query flag "00"/"01"/"02" and posts the request with a ModuleQueryListener that
 * keeps the range code. showBills takes a response body plus that code and fills the matching
 * page's list, or shows its empty-result tip. updateTabs styles the labels from the pager's
 * current item, and RecodePageChangeListener is registered for page changes. Only the first range
 * is queried during setup.
 */
package com.gallatix.bank.module.quickcollection;

import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.nineoldandroids.view.ViewPropertyAnimator;
import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhquicktransquery.InPacketquickTransQueryBody;
import com.gallatix.bank.entity.transcode.ejyhquicktransquery.OutPacketquickTransQueryEntity;
import com.gallatix.bank.entity.transcode.ejyhquicktransquery.ReceiveTransHty;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.session.ServiceLocator;
import com.gallatix.bank.widget.adapter.QuickTransHistoryAdapter;

import java.util.ArrayList;
import java.util.List;

public class QuickCollectionRecodeActivity_modulefour extends AppBaseActivity implements View.OnClickListener{

	private ViewPager viewPager;
	private List<View> pageViews;
	private LinearLayout todayTab;
	private LinearLayout oneMonthTab;
	private LinearLayout threeMonthTab;
	private TextView todayText;
	private TextView oneMonthText;
	private TextView threeMonthText;

	/**
	 * Tab underline; updateIndicatorWidth colors it and sets its width to one third of the
	 * display.
	 */
	View indicatorLine;

	// 交易流水列表
	private View todayPage;
	private View oneMonthPage;
	private View threeMonthPage;
	private ListView todayList;
	private ListView oneMonthList;
	private ListView threeMonthList;

	/**
	 * Starts as one empty adapter shared by all three lists; showBills replaces it per list, so
	 * afterwards it refers to the adapter of whichever list was filled last.
	 */
	private QuickTransHistoryAdapter historyAdapter;
	private RecodePagerAdapter pagerAdapter;

	/**
	 * Reassigned on every showBills call to the tip view of the page being filled.
	 */
	private LinearLayout tipLayout;
	@Override
	protected void installViews() {
		setContentView(R.layout.module_wallet_bill_histery_view_new);
		findViewById(R.id.content).setBackgroundColor(0xFFFFFFFF);
		viewPager = (ViewPager) findViewById(R.id.wallet_bill_histery_viewPager);
		todayText = (TextView) findViewById(R.id.tv_tab_today);
		oneMonthText = (TextView) findViewById(R.id.tv_tab_onemonth);
		threeMonthText = (TextView) findViewById(R.id.tv_tab_threemonth);
		todayTab = (LinearLayout) findViewById(R.id.ll_tab_today);
		oneMonthTab = (LinearLayout) findViewById(R.id.ll_tab_onemonth);
		threeMonthTab = (LinearLayout) findViewById(R.id.ll_tab_threemonth);
		indicatorLine = findViewById(R.id.v_indicate_line);
		// Must run after the lookups above, because initPages calls updateTabs and
		// updateIndicatorWidth, which read viewPager, the tab labels and indicatorLine.
		initPages();
	}

	private void initPages() {
		pageViews = new ArrayList<>();
		LayoutInflater inflater = LayoutInflater.from(this);
		// The same layout is inflated three times so each page owns a separate list view and tip
		// layout.
		todayPage = inflater.inflate(R.layout.fragment_wallet_getmoney_history, null);	// 今天
		oneMonthPage = inflater.inflate(R.layout.fragment_wallet_getmoney_history, null);	// 一个月
		threeMonthPage = inflater.inflate(R.layout.fragment_wallet_getmoney_history, null);	// 三个月

		todayList = (ListView) todayPage.findViewById(R.id.lv_wollet_history);
		oneMonthList = (ListView) oneMonthPage.findViewById(R.id.lv_wollet_history);
		threeMonthList = (ListView) threeMonthPage.findViewById(R.id.lv_wollet_history);

		// This local list shadows the todayList field, which is why the next line uses
		// this.todayList.
		List<ReceiveTransHty> todayList = new ArrayList<ReceiveTransHty>();
		historyAdapter = new QuickTransHistoryAdapter(mContext, todayList);
		this.todayList.setAdapter(historyAdapter);
		oneMonthList.setAdapter(historyAdapter);
		threeMonthList.setAdapter(historyAdapter);

		// Runs before the pager has an adapter, when getCurrentItem still returns 0, so the first
		// tab starts highlighted.
		updateTabs();
		updateIndicatorWidth();

        // Only range "1" is loaded here; the other ranges are queried when their tabs are clicked.
        queryBills("1");
		pageViews.add(todayPage);
		pageViews.add(oneMonthPage);
		pageViews.add(threeMonthPage);

		pagerAdapter = new RecodePagerAdapter(this, pageViews);
		viewPager.setAdapter(pagerAdapter);

	}

	@Override
	protected void registerEvents() {
		viewPager.setOnPageChangeListener(new RecodePageChangeListener(this));
		todayTab.setOnClickListener(this);
		oneMonthTab.setOnClickListener(this);
		threeMonthTab.setOnClickListener(this);
		indicatorLine = findViewById(R.id.v_indicate_line);
	}

	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		mTitleBar.setTitleText("账单查询");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// Every click re-queries, even on the tab already shown, so the list is refreshed each
			// time.
			case R.id.ll_tab_today:
				viewPager.setCurrentItem(0);
				queryBills("1");
				break;
			case R.id.ll_tab_onemonth:
				viewPager.setCurrentItem(1);
				queryBills("2");
				break;
			case R.id.ll_tab_threemonth:
				viewPager.setCurrentItem(2);
				queryBills("3");
				break;
			default:
				break;
		}
	}

	/**
	 * For current item 1, for example, oneMonthText gets the theme color and scales to 1.2 in both
	 * axes over 200 ms, while the other two labels get color 0xAA666666 and return to scale 1.
	 */
	final void updateTabs() {
		int currPostion = viewPager.getCurrentItem();
		todayText.setTextColor(currPostion == 0 ? getResources().getColor(R.color.titlebar_global) : 0xAA666666);
		oneMonthText.setTextColor(currPostion == 1 ? getResources().getColor(R.color.titlebar_global) : 0xAA666666);
		threeMonthText.setTextColor(currPostion == 2 ? getResources().getColor(R.color.titlebar_global) : 0xAA666666);
		ViewPropertyAnimator.animate(todayText).scaleX(currPostion == 0 ? 1.2f : 1.f).setDuration(200);
		ViewPropertyAnimator.animate(oneMonthText).scaleX(currPostion == 1 ? 1.2f : 1.f).setDuration(200);
		ViewPropertyAnimator.animate(threeMonthText).scaleX(currPostion == 2 ? 1.2f : 1.f).setDuration(200);
		ViewPropertyAnimator.animate(todayText).scaleY(currPostion == 0 ? 1.2f : 1.f).setDuration(200);
		ViewPropertyAnimator.animate(oneMonthText).scaleY(currPostion == 1 ? 1.2f : 1.f).setDuration(200);
		ViewPropertyAnimator.animate(threeMonthText).scaleY(currPostion == 2 ? 1.2f : 1.f).setDuration(200);
	}


	private void updateIndicatorWidth() {
		int width = this.getWindowManager().getDefaultDisplay().getWidth();
		indicatorLine.setBackgroundColor(getResources().getColor(R.color.titlebar_global));
		// Integer division drops the remainder: a 1080-pixel display gives 360, and so does 1081.
		indicatorLine.getLayoutParams().width = width/3;
	}


	/**
	 * 	查询交易流水
	 * @param queryType 查询范围：1今天，2一个月，3三个月
	 */
	final void queryBills(String queryType) {
		showProgress(null);
		OutPacketquickTransQueryEntity entity = new OutPacketquickTransQueryEntity();
		entity.setLoginID(ServiceLocator.getAccountState().getUser().getLoginID());
		// Any code other than "1", "2" or "3" leaves the flag empty and the request is still sent.
		String flag = "";
		if (queryType.equals("1")) {
			flag = "00";
		} else if (queryType.equals("2")) {
			flag = "01";
		} else if (queryType.equals("3")) {
			flag = "02";
		}
		entity.setQueryFlag(flag);
		Requestsecurity request = new Requestsecurity();
		String json = PostRequest.getPostString(entity.getFunctionName(), request, entity);
		// queryType goes with the listener because showBills needs the same code to choose the
		// page for the reply.
		startDoHttp(1, Contant.MODULE_USER, json,new ModuleQueryListener(this,entity,queryType));
	}

	/**
	 * For the page matching queryType, a non-empty list hides the tip and gets a new adapter; a
	 * null or empty list shows the tip and leaves that list's current adapter in place. An unknown
	 * code changes nothing.
	 */
	final void showBills(final InPacketquickTransQueryBody responseBody, String queryType) {
		List<ReceiveTransHty> list = responseBody.getReceiveTransHtyList();
		if (queryType.equals("1")) {
			tipLayout = (LinearLayout) todayPage.findViewById(R.id.ll_user_getmoney_tip_layout);
			if (list != null && list.size() > 0) {
				tipLayout.setVisibility(View.GONE);
				historyAdapter = new QuickTransHistoryAdapter(mContext, list);
				todayList.setAdapter(historyAdapter);
				historyAdapter.notifyDataSetChanged();
			} else {
				tipLayout.setVisibility(View.VISIBLE);
			}
		} else if (queryType.equals("2")) {
			tipLayout = (LinearLayout) oneMonthPage.findViewById(R.id.ll_user_getmoney_tip_layout);
			if (list != null && list.size() > 0) {
				tipLayout.setVisibility(View.GONE);
				historyAdapter = new QuickTransHistoryAdapter(mContext, list);

				oneMonthList.setAdapter(historyAdapter);
				historyAdapter.notifyDataSetChanged();
			} else {
				tipLayout.setVisibility(View.VISIBLE);
			}
		} else if (queryType.equals("3")) {
			tipLayout = (LinearLayout) threeMonthPage.findViewById(R.id.ll_user_getmoney_tip_layout);
			if (list != null && list.size() > 0) {
				tipLayout.setVisibility(View.GONE);
				historyAdapter = new QuickTransHistoryAdapter(mContext, list);

				threeMonthList.setAdapter(historyAdapter);
				historyAdapter.notifyDataSetChanged();
			} else {
				tipLayout.setVisibility(View.VISIBLE);
			}
		}
	}
}
