/*
 * Lists the cooperators of the logged-in user and opens a detail page for a tapped one.
 * installViews creates the cooperators list and sends the cooperator-init request, which carries
 * the user's login ID and is handled by CooperatorInitResponseListener. It then builds a
 * WalletProfitAdapter over that same list and wires ProfitItemClickListener to the ListView.
 * onCooperatorClick reads the tapped CooperatorBody from the adapter and starts
 * ProfitDetailActivity with two string extras.
 */
package com.gallatix.bank.module.profit;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhcooperatorinit.CooperatorBody;
import com.gallatix.bank.entity.transcode.ejyhcooperatorinit.OutPacketcooperatorInitEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.session.ServiceLocator;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.widget.adapter.WalletProfitAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 分润记录查询
 */
public class ProfitActivity extends AppBaseActivity {
    List<CooperatorBody> cooperators;
    WalletProfitAdapter adapter;
    ListView listView;
    /**
     * Holds the most recently created instance, set in installViews so code outside this activity
     * can reach it; nothing here clears it.
     */
    public static ProfitActivity instance;

    @Override
    protected void installViews() {
        setContentView(R.layout.module_wallet_profit_view);
        instance = this;
        listView = (ListView) findViewById(R.id.lv_wallet_profit);
        cooperators = new ArrayList<CooperatorBody>();
        // loadCooperators runs before adapter is assigned, so anything reading adapter from the
        // reply handling relies on the reply arriving after installViews returns.
        loadCooperators();
        adapter = new WalletProfitAdapter(this, cooperators);

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ProfitItemClickListener(this));
    }


    /**
     * item的点击事件
     */
    protected void onCooperatorClick(AdapterView<?> parent, View view,
                                     int position, long id) {
        // The clicked position is used as an adapter index, so it must fall within the adapter's
        // items.
        CooperatorBody body = (CooperatorBody) adapter
                .getItem(position);

        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The extra named statisDate carries the statistic description, and statisNo carries the
        // statistic number.
        bundle.putString("statisDate", body.getStatisDesc());
        bundle.putString("statisNo", body.getStatisNo());
        intent.setClass(this, ProfitDetailActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.setButtonsVisibility(0, 0, View.GONE);
        mTitleBar.setTitleText("合作伙伴");
    }

    @Override
    protected void registerEvents() {

    }

    @Override
    public void refresh(Object... param) {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void loadCooperators() {
        OutPacketcooperatorInitEntity mEntity = new OutPacketcooperatorInitEntity();
        mEntity.setLoginID(ServiceLocator.getAccountState().getUser().getLoginID());
        Requestsecurity security = new Requestsecurity();
        String map = PostRequest.getPostString(mEntity.getFunctionName(),
                security, mEntity);
        // Logs the full encoded request string under the tag test1.
        LogFactory.d("test1", "map:" + map);
        startDoHttp(1, Contant.MODULE_USER, map, new CooperatorInitResponseListener(this, mEntity));
    }
}
