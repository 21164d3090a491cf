/*
 * First step of the history-query chain. On a successful reply it stores the list in allList,
 * builds that period's page, puts it in viewMap, and sends the next query with flag "01" to
 * MonthQueryListener. MonthQueryListener does the same and chains to ThreeMonthQueryListener,
 * which finally lays out the indicator. Each step runs only if the one before it parsed
 * successfully.
 */
package com.gallatix.bank.module.quickcollection;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.android.volley.Response;
import com.gallatix.app.oem0123.R;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhquicktransquery.InPacketquickTransQueryBody;
import com.gallatix.bank.entity.transcode.ejyhquicktransquery.InPacketquickTransQueryEntity;
import com.gallatix.bank.entity.transcode.ejyhquicktransquery.OutPacketquickTransQueryEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.session.ServiceLocator;

class TodayQueryListener implements Response.Listener {

    TodayQueryListener(QuickCollectionRecodeActivity recodeActivity,
                       OutPacketquickTransQueryEntity outpacketquicktransqueryentity) {
        super();
        activity = recodeActivity;
        entity = outpacketquicktransqueryentity;
    }

    public void onResponse(Object obj) {
        handleTodayResponse((String) obj);
    }

    public void handleTodayResponse(String result) {
        // The progress dialog is closed before the reply is checked, so it also closes when the
        // reply fails.
        activity.dismissDialog();
        InPacketquickTransQueryEntity inpacketEntity = (InPacketquickTransQueryEntity) activity.getInPacketEntity(entity.getFunctionName(), result.toString());
        // On failure the chain stops here: no page is added, neither later query is sent, and this
        // chain never sets up the indicator.
        if (!activity.praseResult(inpacketEntity)) {
        } else {
            // Without a body, allList is left unchanged rather than cleared.
            if (inpacketEntity.getResponsebody() != null) {
                InPacketquickTransQueryBody body = inpacketEntity.getResponsebody();
                activity.allList = body.getReceiveTransHtyList();
            }
            // The page is inflated from the same layout the later steps use; only the list it
            // binds and its viewMap key differ.
            View todayview = LayoutInflater.from(activity).inflate(R.layout.module_quick_get_recode_activity_module, null);
            activity.listView = (ListView) todayview.findViewById(R.id.lv_quick_get_recode);
            activity.adapter = new ReceiveTransAdapter(activity, activity.allList);
            activity.emptyLayout = (LinearLayout) todayview.findViewById(R.id.quick_get_tip_layout);
            // The empty tip shows only for a null or empty list.
            if (activity.allList == null || activity.allList.size() == 0) {
                activity.emptyLayout.setVisibility(View.VISIBLE);
            } else {
                activity.emptyLayout.setVisibility(View.GONE);
            }
            activity.listView.setAdapter(activity.adapter);
            activity.viewMap.put("\u4ECA\u5929", todayview);
            // The month query is a new request entity carrying the login ID from the account state
            // and flag "01". Passing this listener on lets the later steps reach the activity.
            OutPacketquickTransQueryEntity monthentity = new OutPacketquickTransQueryEntity();
            monthentity.setLoginID(ServiceLocator.getAccountState().getLoginUser().getLoginID());
            monthentity.setQueryFlag("01");
            Requestsecurity requestsecurity = new Requestsecurity();
            String rep = PostRequest.getPostString(monthentity.getFunctionName(), requestsecurity, monthentity);
            activity.startDoHttp(1, Contant.MODULE_USER, rep, new MonthQueryListener(this, monthentity));
        }
    }

    final QuickCollectionRecodeActivity activity;
    final OutPacketquickTransQueryEntity entity;
}
