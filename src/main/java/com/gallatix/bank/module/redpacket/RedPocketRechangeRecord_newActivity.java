/*
 * Shows recharge history in three tabs (today, one month, three months) from lists passed in the
 * starting Intent as the serializable extras beans1, beans2 and beans3. installViews inflates the
 * same item layout three times and binds each copy to one list through a RechargeHistoryAdapter
 * plus an empty-list tip. The ordered pages are then handed to the ViewPagerIndicatorView, and no
 * events are registered.
 */
package com.gallatix.bank.module.redpacket;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.entity.transcode.ejyhquerybonusrecharge.BonusRechargeListBean;
import com.gallatix.bank.global.viewpagerindicator.ViewPagerIndicatorView;
import com.gallatix.bank.widget.view.RadioCheckTextValueListener;
import com.gallatix.bank.widget.view.RadioCheckTextView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 红包充值记录
 */
public class RedPocketRechangeRecord_newActivity extends AppBaseActivity implements RadioCheckTextValueListener {

    private ViewPagerIndicatorView indicatorView;
    /**
     * listView, tipLayout and adapter are reused for each page in turn, so after installViews they
     * refer to the three-month page.
     */
    private ListView listView;
    private LinearLayout tipLayout;
    private RechargeHistoryAdapter adapter;

    /**
     * These empty initial lists are replaced in installViews by the Intent extras, and each
     * becomes null when its extra is missing.
     */
    private List<BonusRechargeListBean> todayList = new ArrayList<BonusRechargeListBean>();
    private List<BonusRechargeListBean> monthList = new ArrayList<BonusRechargeListBean>();
    private List<BonusRechargeListBean> threeMonthList = new ArrayList<BonusRechargeListBean>();

    @Override
    protected void installViews() {
        setContentView(R.layout.module_redpocket_rechange_recode_view_new);
        todayList = (List<BonusRechargeListBean>) getIntent().getSerializableExtra("beans1");
        monthList = (List<BonusRechargeListBean>) getIntent().getSerializableExtra("beans2");
        threeMonthList = (List<BonusRechargeListBean>) getIntent().getSerializableExtra("beans3");
        indicatorView = (ViewPagerIndicatorView) findViewById(R.id.viewpager_indicator_view);

        // LinkedHashMap keeps insertion order, so the tabs appear as today, one month, three
        // months; a plain HashMap would not keep that order.
        Map<String, View> listViews = new LinkedHashMap<String, View>();

        View view1 = LayoutInflater.from(this).inflate(R.layout.module_redpocket_rechange_recode_view_new_item, null);
        View view2 = LayoutInflater.from(this).inflate(R.layout.module_redpocket_rechange_recode_view_new_item, null);
        View view3 = LayoutInflater.from(this).inflate(R.layout.module_redpocket_rechange_recode_view_new_item, null);


        listView = (ListView) view1.findViewById(R.id.lv_redpacket_rechange);
        tipLayout = (LinearLayout) view1.findViewById(R.id.redpacket_tip_layout);
        // The tip layout is shown when the list is null or empty and hidden when it holds at least
        // one record. The same rule repeats for each page.
        if (todayList != null && todayList.size() != 0) {
            tipLayout.setVisibility(View.GONE);
        } else {
            tipLayout.setVisibility(View.VISIBLE);
        }
        adapter = new RechargeHistoryAdapter(mContext, todayList);
        listView.setAdapter(adapter);
        listViews.put("今天", view1);


        listView = (ListView) view2.findViewById(R.id.lv_redpacket_rechange);
        tipLayout = (LinearLayout) view2.findViewById(R.id.redpacket_tip_layout);
        if (monthList != null && monthList.size() != 0) {
            tipLayout.setVisibility(View.GONE);
        } else {
            tipLayout.setVisibility(View.VISIBLE);
        }
        adapter = new RechargeHistoryAdapter(mContext, monthList);
        listView.setAdapter(adapter);
        listViews.put("一个月", view2);


        listView = (ListView) view3.findViewById(R.id.lv_redpacket_rechange);
        tipLayout = (LinearLayout) view3.findViewById(R.id.redpacket_tip_layout);
        if (threeMonthList != null && threeMonthList.size() != 0) {
            tipLayout.setVisibility(View.GONE);
        } else {
            tipLayout.setVisibility(View.VISIBLE);
        }
        adapter = new RechargeHistoryAdapter(mContext, threeMonthList);
        listView.setAdapter(adapter);
        listViews.put("三个月", view3);

        indicatorView.setupLayout(listViews);
    }

    @Override
    protected void registerEvents() {

    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.getmActionBar().setBackgroundColor(getResources().getColor(R.color.lightred));
        mTitleBar.setTitleText("红包充值记录");
    }

    @Override
    public void valueChange(RadioCheckTextView view) {

    }
}
