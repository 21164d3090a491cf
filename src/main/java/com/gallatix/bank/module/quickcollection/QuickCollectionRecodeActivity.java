/*
 * Lists quick collection records. installViews sets the layout, finds the indicator view and
 * immediately posts a transaction query with query flag 00, handing this activity and the request
 * to TodayQueryListener. Within this file, the adapter, list view, record lists and view map are
 * only declared or initialised empty.
 */
package com.gallatix.bank.module.quickcollection;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhquicktransquery.OutPacketquickTransQueryEntity;
import com.gallatix.bank.entity.transcode.ejyhquicktransquery.ReceiveTransHty;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.session.ServiceLocator;
import com.gallatix.bank.global.viewpagerindicator.ViewPagerIndicatorView_Blue;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class QuickCollectionRecodeActivity extends AppBaseActivity {

    ReceiveTransAdapter adapter;
    ViewPagerIndicatorView_Blue indicatorView;
    ListView listView;
    LinearLayout emptyLayout;
    List<ReceiveTransHty> allList = new ArrayList<>();
    List<ReceiveTransHty> pendingList = new ArrayList<>();
    List<ReceiveTransHty> doneList = new ArrayList<>();

    /**
     * A LinkedHashMap keeps insertion order, so views added to it come back in the order they were
     * put in.
     */
    final Map<String, View> viewMap = new LinkedHashMap<>();


    @Override
    protected void installViews() {
        setContentView(R.layout.module_quick_get_recode_activity);
        indicatorView = (ViewPagerIndicatorView_Blue) findViewById(R.id.quick_get_recode);
        // The query runs once from installViews, not from onResume, so the records are not fetched
        // again when the screen returns to the foreground.
        queryTransList();
    }

    @Override
    protected void registerEvents() {

    }


    @Override
    protected void initTitleBar() {
        super.initTitleBar();

        this.mTitleBar.setTitleText("秒刷记录");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    protected void queryTransList(){
        showProgress(getResources().getString(R.string.requesting));
        OutPacketquickTransQueryEntity requestQuery1010 = new OutPacketquickTransQueryEntity();
        requestQuery1010.setLoginID(ServiceLocator.getAccountState().getLoginBody().getLoginID());
        requestQuery1010.setQueryFlag("00");
        Requestsecurity requestsecurity = new Requestsecurity();
        String postString = PostRequest.getPostString(requestQuery1010.getFunctionName(), requestsecurity, requestQuery1010);
        startDoHttp(1,Contant.MODULE_USER,postString, new TodayQueryListener(this, requestQuery1010));
    }
}
