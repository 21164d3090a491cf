/*
 * Shows the signed-in user's withdrawal history on three swipeable pages. Each page holds its own
 * list and empty-state tip, inflated from the same layout. installViews finds the tab views and
 * calls initPages, which gives the three lists one shared empty adapter, styles the tabs and
 * indicator, sends the first query with code "1" and attaches the pages to the ViewPager through
 * HistoryPagerAdapter. Tapping a tab moves the pager and queries with that tab's code. Each
 * request carries its code into a HistoryPageResponseListener, and onQueryResult uses the code to
 * pick the page that receives the records.
 */
package com.gallatix.bank.module.wallet;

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
import com.gallatix.bank.entity.transcode.ejyhwithdrawlist.InPacketwithDrawListBody;
import com.gallatix.bank.entity.transcode.ejyhwithdrawlist.OutPacketwithDrawListEntity;
import com.gallatix.bank.entity.transcode.ejyhwithdrawlist.WithDrawList;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.session.ServiceLocator;
import com.gallatix.bank.widget.adapter.WithDrawHistoryAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles clicks on the three tab containers itself through onClick; page swipes go to a separate
 * HistoryPageChangeListener.
 */
public class WalletGetMoneyHisteryNewActivity extends AppBaseActivity implements View.OnClickListener {
    /**
     * 页卡内容
     */
    private ViewPager viewPager;
    private List<View> pageViews;
    private TextView todayText, oneMonthText, threeMonthText;
    private HistoryPagerAdapter pagerAdapter;
    private LinearLayout todayTab;
    private LinearLayout oneMonthTab;
    private LinearLayout threeMonthTab;
    /**
     * 指示横线
     */
    View indicatorLine;

    /**
     * Points at whichever page's tip layout onQueryResult looked up last; it is reassigned on
     * every result rather than kept per page.
     */
    private LinearLayout tipLayout;

    /**
     * All three pages come from one layout, so their child views share ids, and lookups must go
     * through the page view rather than the activity.
     */
    private View page1View, page2View, page3View;
    private ListView list1, list2, list3;

    /**
     * 提现记录适配器
     */
    private WithDrawHistoryAdapter adapter;

    /**
     * Heading passed in the intent extra "title"; it is read in installViews and used by
     * initTitleBar.
     */
    private String title = "";

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_tab_today://今日
                // Moving the pager and querying are separate steps, so a tap always sends a fresh
                // query, even for the page already shown.
                viewPager.setCurrentItem(0);
                queryHistory("1");//根据不同的选项卡获取不同的数据
                break;
            case R.id.ll_tab_onemonth://近一个月
                viewPager.setCurrentItem(1);
                queryHistory("2");//根据不同的选项卡获取不同的数据
                break;
            case R.id.ll_tab_threemonth://近三个月
                viewPager.setCurrentItem(2);
                queryHistory("3");//根据不同的选项卡获取不同的数据
                break;
            default:
                break;
        }
    }

    /**
     * 创建View
     */
    @Override
    protected void installViews() {
        setContentView(R.layout.module_wallet_bill_histery_view_new);
        View contentView = findViewById(R.id.content);
        contentView.setBackgroundColor(Color.WHITE);
        title = getIntent().getStringExtra("title");

        viewPager = (ViewPager) this.findViewById(R.id.wallet_bill_histery_viewPager);
        todayText = (TextView) this.findViewById(R.id.tv_tab_today);
        oneMonthText = (TextView) this.findViewById(R.id.tv_tab_onemonth);
        threeMonthText = (TextView) this.findViewById(R.id.tv_tab_threemonth);
        todayTab = (LinearLayout) this.findViewById(R.id.ll_tab_today);
        oneMonthTab = (LinearLayout) this.findViewById(R.id.ll_tab_onemonth);
        threeMonthTab = (LinearLayout) this.findViewById(R.id.ll_tab_threemonth);
        indicatorLine = this.findViewById(R.id.v_indicate_line);
        initPages();
    }

    private void initPages() {
        pageViews = new ArrayList<View>();
        LayoutInflater inflater = LayoutInflater.from(this);
        page1View = inflater.inflate(R.layout.fragment_wallet_getmoney_history, null);
        page2View = inflater.inflate(R.layout.fragment_wallet_getmoney_history, null);
        page3View = inflater.inflate(R.layout.fragment_wallet_getmoney_history, null);

        list1 = (ListView) page1View.findViewById(R.id.lv_wollet_history);
        list2 = (ListView) page2View.findViewById(R.id.lv_wollet_history);
        list3 = (ListView) page3View.findViewById(R.id.lv_wollet_history);

        ArrayList<WithDrawList> withDrawList = new ArrayList<WithDrawList>();
        adapter = new WithDrawHistoryAdapter(mContext, withDrawList);
        // All three lists start on the same empty adapter; onQueryResult gives a page its own
        // adapter once that page has records.
        list1.setAdapter(adapter);
        list2.setAdapter(adapter);
        list3.setAdapter(adapter);
        // This runs before the pager has an adapter, while getCurrentItem still reports 0, so the
        // first tab starts highlighted.
        updateTabColors();
        updateIndicatorWidth();
        // The first query is sent before the pages are attached to the pager; its result only
        // needs page1View and list1, which already exist.
        queryHistory("1");

        pageViews.add(page1View);
        pageViews.add(page2View);
        pageViews.add(page3View);
        pagerAdapter = new HistoryPagerAdapter(this, pageViews);
        viewPager.setAdapter(pagerAdapter);
    }

    /**
     * 注册事件
     */
    @Override
    protected void registerEvents() {
        viewPager.setOnPageChangeListener(new HistoryPageChangeListener(this));
        todayTab.setOnClickListener(this);
        oneMonthTab.setOnClickListener(this);
        threeMonthTab.setOnClickListener(this);

        indicatorLine = this.findViewById(R.id.v_indicate_line);
    }

    /**
     * 滑动或点击tab修改颜色和动画
     */
    final void updateTabColors() {
        // The selected tab gets the title-bar colour and is scaled to 1.2 times on both axes over
        // 200 ms; the other two tabs go back to scale 1 and a fixed colour.
        int selected = viewPager.getCurrentItem();
        todayText.setTextColor(selected == 0 ? getResources().getColor(R.color.titlebar_global) :
                0xaa666666);
        oneMonthText.setTextColor(selected == 1 ? getResources().getColor(R.color.titlebar_global) :
                0xaa666666);
        threeMonthText.setTextColor(selected == 2 ? getResources().getColor(R.color.titlebar_global) :
                0xaa666666);
        ViewPropertyAnimator.animate(todayText).scaleX(selected == 0 ? 1.2f : 1f)
                .setDuration(200L);
        ViewPropertyAnimator.animate(oneMonthText).scaleX(selected == 1 ? 1.2f : 1f)
                .setDuration(200L);
        ViewPropertyAnimator.animate(threeMonthText).scaleX(selected == 2 ? 1.2f : 1f)
                .setDuration(200L);
        ViewPropertyAnimator.animate(todayText).scaleY(selected == 0 ? 1.2f : 1f)
                .setDuration(200L);
        ViewPropertyAnimator.animate(oneMonthText).scaleY(selected == 1 ? 1.2f : 1f)
                .setDuration(200L);
        ViewPropertyAnimator.animate(threeMonthText).scaleY(selected == 2 ? 1.2f : 1f)
                .setDuration(200L);
    }

    /**
     * 底部横线
     */
    private void updateIndicatorWidth() {
        int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        indicatorLine.setBackgroundColor(this.getResources().getColor(R.color.titlebar_global));
        // The indicator spans one third of the screen width, e.g. 360 px on a 1080 px display;
        // integer division drops any remainder.
        indicatorLine.getLayoutParams().width = screenWidth / 3;
    }

    /**
     * 查询记录
     *
     * @param beginTime
     */
    final void queryHistory(String beginTime) {
        showProgress(null);
        OutPacketwithDrawListEntity packet = new OutPacketwithDrawListEntity();
        // The login ID is read from the current account session, so user info must be present
        // whenever a query is sent.
        packet.setLoginID(ServiceLocator.getAccountState().getUserInfo().getLoginID());
        packet.setQueryTime(beginTime);

        Requestsecurity rs = new Requestsecurity();
        String postStirng = PostRequest.getPostString(packet.getFunctionName(), rs, packet);
        // beginTime is sent as the packet's query time and is also given to the listener, matching
        // the beginTime parameter onQueryResult uses to pick a page.
        startDoHttp(1, Contant.MODULE_USER, postStirng, new HistoryPageResponseListener(this, packet, beginTime));
    }

    /**
     * 绑定提现列表
     */
    final void onQueryResult(InPacketwithDrawListBody body, String beginTime) {
        // Codes "1", "2" and "3" select page one, two or three; any other code changes nothing. A
        // null or empty list only reveals that page's tip and does not clear the list or its
        // adapter.
        List<WithDrawList> withDrawList = body.getWithDrawList();
        if (beginTime.equals("1")) {//如果为1，为 今日
            tipLayout = (LinearLayout) page1View.findViewById(R.id.ll_user_getmoney_tip_layout);
            if (withDrawList != null && withDrawList.size() > 0) {
                tipLayout.setVisibility(View.GONE);
                // A fresh adapter is built for this page alone and also stored in the shared
                // field, while the other pages keep the adapters they already have.
                adapter = new WithDrawHistoryAdapter(mContext, withDrawList);
                list1.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            } else {
                tipLayout.setVisibility(View.VISIBLE);
            }
        } else if (beginTime.equals("2")) {//如果为2，为 近一个月
            tipLayout = (LinearLayout) page2View.findViewById(R.id.ll_user_getmoney_tip_layout);
            if (withDrawList != null && withDrawList.size() > 0) {
                tipLayout.setVisibility(View.GONE);
                adapter = new WithDrawHistoryAdapter(mContext, withDrawList);
                list2.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            } else {
                tipLayout.setVisibility(View.VISIBLE);
            }
        } else if (beginTime.equals("3")) {//如果为3，为 近三个月
            tipLayout = (LinearLayout) page3View.findViewById(R.id.ll_user_getmoney_tip_layout);
            if (withDrawList != null && withDrawList.size() > 0) {
                tipLayout.setVisibility(View.GONE);
                adapter = new WithDrawHistoryAdapter(mContext, withDrawList);
                list3.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            } else {
                tipLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 初始化标题
     */
    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // Shows the title passed through the intent, and falls back to a fixed heading when the
        // field still holds its empty initial value.
        if (title != "") {
            mTitleBar.setTitleText(title);
        } else {
            mTitleBar.setTitleText("取现查询");
        }
    }
}
