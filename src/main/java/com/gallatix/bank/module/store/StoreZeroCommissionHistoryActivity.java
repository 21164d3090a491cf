/*
 * Zero-fee collection history in three date ranges (today, one month, three months). Each range is
 * a ViewPager page inflated from the same layout and holding a ListView. Tapping a tab moves the
 * pager and calls queryHistory with flag "00", "01" or "02". The request listener is given the
 * same flag, and showHistory uses it to pick the page to fill. All three lists start on one shared
 * empty adapter, and each non-empty reply gives its list a fresh adapter, so the historyAdapter
 * field always points at the adapter last assigned.
 */
package com.gallatix.bank.module.store;

import android.graphics.Color;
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
import com.gallatix.bank.entity.transcode.ejyhqueryzerofeegathering.InPacketqueryZeroFeeGatheringBody;
import com.gallatix.bank.entity.transcode.ejyhqueryzerofeegathering.OutPacketqueryZeroFeeGatheringEntity;
import com.gallatix.bank.entity.transcode.ejyhqueryzerofeegathering.ZefoFeeHistoryBody;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.AppGlobal;
import com.gallatix.bank.widget.adapter.ZeroFeeHistoryAdapter;

import java.util.ArrayList;
import java.util.List;

public class StoreZeroCommissionHistoryActivity extends AppBaseActivity
		implements View.OnClickListener {
	private ViewPager viewPager;
	private LinearLayout tipLayout;

	/**
	 * Pages in tab order: today, one month, three months; indexes match the tab positions used in
	 * onClick and updateTabColors.
	 */
	private List<View> pageViews;
	private StoreZeroCommissionHistoryPagerAdapter pagerAdapter;
	/**
	 * 顶部导航条
	 */
	private LinearLayout tabTodayLayout;
	private TextView tabTodayText;
	private LinearLayout tabOneMonthLayout;
	private TextView tabOneMonthText;
	private LinearLayout tabThreeMonthLayout;
	private TextView tabThreeMonthText;
	/**
	 * Package-visible, unlike the other tab views; updateIndicatorLine sizes it to a third of the
	 * screen width.
	 */
	View indicatorLine;
	/**
	 * 日期条目页面
	 */
	private View todayPage;
	private View oneMonthPage;
	private View threeMonthPage;
	private ListView todayList;
	private ListView oneMonthList;
	private ListView threeMonthList;
	/**
	 * Starts as the single empty adapter shared by all lists; showHistory replaces it per list.
	 */
	private ZeroFeeHistoryAdapter historyAdapter;

	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		mTitleBar.setTitleText("零手续费查询");
		mTitleBar.setRightIcon(0, 0, View.GONE);
	}

	@Override
	public void onClick(View v) {
		// Tab positions 0, 1 and 2 map to query flags "00", "01" and "02"; every tap issues a
		// fresh request, even when the tab is already selected.
		switch (v.getId()) {
		case R.id.ll_tab_today:
			viewPager.setCurrentItem(0);
			queryHistory("00");
			break;
		case R.id.ll_tab_onemonth:
			viewPager.setCurrentItem(1);
			queryHistory("01");
			break;
		case R.id.ll_tab_threemonth:
			viewPager.setCurrentItem(2);
			queryHistory("02");
			break;
		default:
			break;
		}
	}

	@Override
	protected void installViews() {
		setContentView(R.layout.module_wallet_bill_histery_view_new);
		findViewById(R.id.content).setBackgroundColor(Color.WHITE);
		viewPager = (ViewPager) findViewById(R.id.wallet_bill_histery_viewPager);
		tabTodayText = (TextView) findViewById(R.id.tv_tab_today);
		tabOneMonthText = (TextView) findViewById(R.id.tv_tab_onemonth);
		tabThreeMonthText = (TextView) findViewById(R.id.tv_tab_threemonth);
		tabTodayLayout = (LinearLayout) findViewById(R.id.ll_tab_today);
		tabOneMonthLayout = (LinearLayout) findViewById(R.id.ll_tab_onemonth);
		tabThreeMonthLayout = (LinearLayout) findViewById(R.id.ll_tab_threemonth);
		indicatorLine = findViewById(R.id.v_indicate_line);
		// 加载纪录
		initPages();
	}

	/**
	 * 初始化各日期页面
	 */
	private void initPages() {
		pageViews = new ArrayList<View>();
		LayoutInflater mLayoutInflater = LayoutInflater.from(this);
		// All three pages inflate the same layout, so each ListView and tip layout is found inside
		// its own page, not through the activity.
		todayPage = mLayoutInflater.inflate(
				R.layout.fragment_wallet_getmoney_history, null);
		oneMonthPage = mLayoutInflater.inflate(
				R.layout.fragment_wallet_getmoney_history, null);
		threeMonthPage = mLayoutInflater.inflate(
				R.layout.fragment_wallet_getmoney_history, null);
		todayList = (ListView) todayPage.findViewById(R.id.lv_wollet_history);
		oneMonthList = (ListView) oneMonthPage
				.findViewById(R.id.lv_wollet_history);
		threeMonthList = (ListView) threeMonthPage
				.findViewById(R.id.lv_wollet_history);
		// 设置空的Adapter
		ArrayList<ZefoFeeHistoryBody> list = new ArrayList<ZefoFeeHistoryBody>();
		historyAdapter = new ZeroFeeHistoryAdapter(mContext, list);
		todayList.setAdapter(historyAdapter);
		oneMonthList.setAdapter(historyAdapter);
		threeMonthList.setAdapter(historyAdapter);
		// The pager has no adapter yet, so getCurrentItem is 0 and the today tab starts
		// highlighted.
		updateTabColors();
		updateIndicatorLine();
		// 加载数据
		queryHistory("00");

		pageViews.add(todayPage);
		pageViews.add(oneMonthPage);
		pageViews.add(threeMonthPage);
		pagerAdapter = new StoreZeroCommissionHistoryPagerAdapter(this,
				pageViews);
		viewPager.setAdapter(pagerAdapter);
	}

	@Override
	protected void registerEvents() {
		viewPager
				.setOnPageChangeListener(new StoreZeroCommissionHistoryPageChangeListener(
						this));
		tabTodayLayout.setOnClickListener(this);
		tabOneMonthLayout.setOnClickListener(this);
		tabThreeMonthLayout.setOnClickListener(this);
		indicatorLine = findViewById(R.id.v_indicate_line);
	}

	/**
	 * 按当前选中的条目更新导航条样式
	 */
	final void updateTabColors() {
		// The selected tab gets the title-bar colour and a 1.2 scale over 200 ms; the others get a
		// semi-transparent grey and scale 1. E.g. current 1 enlarges only the one-month label.
		int current = viewPager.getCurrentItem();

		tabTodayText.setTextColor(current == 0 ? this.getResources().getColor(
				R.color.titlebar_global) : 0xaa666666);
		tabOneMonthText.setTextColor(current == 1 ? this.getResources()
				.getColor(R.color.titlebar_global) : 0xaa666666);
		tabThreeMonthText.setTextColor(current == 2 ? this.getResources()
				.getColor(R.color.titlebar_global) : 0xaa666666);

		ViewPropertyAnimator.animate(tabTodayText).scaleX(current == 0 ? 1.2f : 1)
				.setDuration(200);

		ViewPropertyAnimator.animate(tabOneMonthText).scaleX(current == 1 ? 1.2f : 1)
				.setDuration(200);

		ViewPropertyAnimator.animate(tabThreeMonthText)
				.scaleX(current == 2 ? 1.2f : 1).setDuration(200);
		ViewPropertyAnimator.animate(tabTodayText).scaleY(current == 0 ? 1.2f : 1)
				.setDuration(200);
		ViewPropertyAnimator.animate(tabOneMonthText).scaleY(current == 1 ? 1.2f : 1)
				.setDuration(200);
		ViewPropertyAnimator.animate(tabThreeMonthText)
				.scaleY(current == 2 ? 1.2f : 1).setDuration(200);
	}

	private void updateIndicatorLine() {
		// Each of the three tabs takes an equal share, e.g. a 1080-pixel-wide display gives a
		// 360-pixel line.
		int width = this.getWindowManager().getDefaultDisplay().getWidth();
		indicatorLine.setBackgroundColor(this.getResources().getColor(
				R.color.titlebar_global));
		indicatorLine.getLayoutParams().width = width / 3;
	}

	/**
	 * 查询订单历史记录
	 * 
	 * @param queryFlag
	 *            查询标志
	 */
	final void queryHistory(String queryFlag) {
		showProgress(null);
		OutPacketqueryZeroFeeGatheringEntity packet = new OutPacketqueryZeroFeeGatheringEntity();
		packet.setLoginID(AppGlobal.getAccountState().getUser()
				.getLoginID());
		packet.setQueryFlag(queryFlag);
		Requestsecurity requestsecurity = new Requestsecurity();
		String postString = PostRequest.getPostString(
				packet.getFunctionName(), requestsecurity, packet);
		// The flag goes into the packet and also to the listener, matching the queryFlag parameter
		// that showHistory branches on.
		startDoHttp(1, Contant.MODULE_USER,
				postString, new StoreZeroCommissionHistoryListener(this,
						packet, queryFlag));
	}

	/**
	 * 显示服务器返回的历史数据
	 * 
	 * @param InPacketBody
	 *            返回数据
	 * @param queryFlag
	 *            查询标志
	 */
	final void showHistory(InPacketqueryZeroFeeGatheringBody InPacketBody,
			String queryFlag) {
		// A null or empty list shows the page's tip layout and leaves the list on whatever adapter
		// it had; a flag other than the three does nothing.
		List<ZefoFeeHistoryBody> historyList = InPacketBody.getZefoFeeHistory();
		// 加载数据
		if (queryFlag.equals("00")) {
			// 查询当天
			tipLayout = (LinearLayout) todayPage
					.findViewById(R.id.ll_user_getmoney_tip_layout);
			if (historyList != null && historyList.size() > 0) {
				tipLayout.setVisibility(View.GONE);
				// A fresh adapter per reply replaces the shared empty one for this list only.
				historyAdapter = new ZeroFeeHistoryAdapter(mContext,
						historyList);
				todayList.setAdapter(historyAdapter);
				historyAdapter.notifyDataSetChanged();
			} else {
				tipLayout.setVisibility(View.VISIBLE);
			}
		} else if (queryFlag.equals("01")) {
			// 查询一月
			tipLayout = (LinearLayout) oneMonthPage
					.findViewById(R.id.ll_user_getmoney_tip_layout);
			if (historyList != null && historyList.size() > 0) {
				tipLayout.setVisibility(View.GONE);
				historyAdapter = new ZeroFeeHistoryAdapter(mContext,
						historyList);
				oneMonthList.setAdapter(historyAdapter);
				historyAdapter.notifyDataSetChanged();
			} else {
				tipLayout.setVisibility(View.VISIBLE);
			}
		} else if (queryFlag.equals("02")) {
			// 查询三月
			tipLayout = (LinearLayout) threeMonthPage
					.findViewById(R.id.ll_user_getmoney_tip_layout);
			if (historyList != null && historyList.size() > 0) {
				tipLayout.setVisibility(View.GONE);
				historyAdapter = new ZeroFeeHistoryAdapter(mContext,
						historyList);
				threeMonthList.setAdapter(historyAdapter);
				historyAdapter.notifyDataSetChanged();
			} else {
				tipLayout.setVisibility(View.VISIBLE);
			}
		}
	}

}
