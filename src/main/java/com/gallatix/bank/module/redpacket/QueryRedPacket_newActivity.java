/*
 * Shows the user's red packets on two tabs, received and sent, from two serialized lists passed in
 * the launching intent under "beans01" and "beans02". installViews inflates one page layout per
 * tab and finds each page's ListView. It gives each list an adapter over its intent list and hands
 * both pages to the indicator view, keyed by tab title. Only the sent list reacts to item taps,
 * through a RedPacketListItemListener given this activity.
 */
package com.gallatix.bank.module.redpacket;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.entity.transcode.ejyhquerybonus.BonusReceiveListBean;
import com.gallatix.bank.entity.transcode.ejyhquerybonus.BonusSendListBean;
import com.gallatix.bank.global.viewpagerindicator.ViewPagerIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的红包页面，包含两个选项页，“我收到的”“我发出的”
 */
public class QueryRedPacket_newActivity extends AppBaseActivity implements View.OnClickListener {
	// view indicator
    private ViewPagerIndicatorView indicatorView;
    private ListView receiveListView, sendListView;
    private RedPacketReceiveAdapter receiveAdapter;
    private BonusSendListAdapter sendAdapter;
    /**
     * Both lists are reassigned in installViews from the intent, so these empty initial lists are
     * replaced before any adapter is built.
     */
    private List<BonusReceiveListBean> receiveBeans = new ArrayList<BonusReceiveListBean>();
    List<BonusSendListBean> sendBeans =new ArrayList<BonusSendListBean>();

	@Override
	protected void installViews() {
		setContentView(R.layout.activity_sample);
		// Unchecked cast: the caller must put a Serializable List of BonusReceiveListBean under
		// "beans01", otherwise a ClassCastException is thrown when the adapter reads an element.
		receiveBeans = (List<BonusReceiveListBean>)getIntent().getSerializableExtra("beans01");
		sendBeans = (List<BonusSendListBean>)getIntent().getSerializableExtra("beans02");
		indicatorView = (ViewPagerIndicatorView) findViewById(R.id.viewpager_indicator_view);
        Map<String, View> viewMap = new HashMap<String, View>();// key=被选中之后的title文字, value=对应视图
        View view = LayoutInflater.from(QueryRedPacket_newActivity.this).inflate(R.layout.activity_sample_pager_0, null);
        View view1 = LayoutInflater.from(QueryRedPacket_newActivity.this).inflate(R.layout.activity_sample_pager_1, null);
        // Each ListView is looked up inside its own inflated page, not in the activity layout,
        // because the pages are not attached until setupLayout receives them.
        receiveListView=(ListView)view.findViewById(R.id.lv_get);
        sendListView=(ListView)view1.findViewById(R.id.lv_send);
      
        //加载我收到的数据
        receiveAdapter=new RedPacketReceiveAdapter(receiveBeans,mContext);
        receiveListView.setAdapter(receiveAdapter);
        receiveListView.setHeaderDividersEnabled(true);
        receiveListView.setFooterDividersEnabled(true);
        //加载我发出的数据
        sendAdapter=new BonusSendListAdapter(sendBeans,mContext);
        sendListView.setAdapter(sendAdapter);
        sendListView.setHeaderDividersEnabled(true);
        sendListView.setFooterDividersEnabled(true);
        // Only the sent list gets an item listener; taps on received rows do nothing here.
        sendListView.setOnItemClickListener(new RedPacketListItemListener(this));

        // The two keys must differ, since putting a second value under an existing key would
        // replace the first page in the map.
        viewMap.put("我收到的", view);
        viewMap.put("我发出的", view1);
        indicatorView.setupLayout(viewMap);
	}

	@Override
	protected void registerEvents() {
		
	}
	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		mTitleBar.setTitleText("我的红包");
		mTitleBar.getmActionBar().setBackgroundColor(getResources().getColor(R.color.lightred));
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		default:
			break;
		}
	}
}
