/*
 * Second step in a chain of history queries. TodayQueryListener starts it; it builds one period's
 * page, then sends the next query with flag "02" to ThreeMonthQueryListener. Every step writes
 * into shared fields of the record activity (its list, listView, adapter, emptyLayout and
 * viewMap), so those fields end up holding the last page built. A failed reply ends the chain, and
 * no later page is requested.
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

class MonthQueryListener implements Response.Listener {

    MonthQueryListener(TodayQueryListener todayListener, OutPacketquickTransQueryEntity outpacketquicktransqueryentity) {
        super();
        parent = todayListener;
        entity = outpacketquicktransqueryentity;
    }

    public void onResponse(Object obj) {
        handleMonthResponse((String) obj);
    }

    public void handleMonthResponse(String result) {
        parent.activity.dismissDialog();
        InPacketquickTransQueryEntity inpacketEntity = (InPacketquickTransQueryEntity) parent.activity.getInPacketEntity(entity.getFunctionName(), result.toString());
        if (!parent.activity.praseResult(inpacketEntity)) {
        } else {
            // With no body, pendingList keeps whatever it held before, and the page is still built
            // from that.
            if (inpacketEntity.getResponsebody() != null) {
                InPacketquickTransQueryBody body = inpacketEntity.getResponsebody();
                parent.activity.pendingList = body.getReceiveTransHtyList();
            }
            // Each call inflates a new page and stores it in viewMap under this period's key; a
            // later put with the same key would replace it.
            View pendingview = LayoutInflater.from(parent.activity).inflate(R.layout.module_quick_get_recode_activity_module, null);
            parent.activity.listView = (ListView) pendingview.findViewById(R.id.lv_quick_get_recode);
            parent.activity.adapter = new ReceiveTransAdapter(parent.activity, parent.activity.pendingList);
            parent.activity.emptyLayout = (LinearLayout) pendingview.findViewById(R.id.quick_get_tip_layout);
            // Null counts as empty here, so the tip also shows when no body arrived and
            // pendingList was never set.
            if (parent.activity.pendingList == null || parent.activity.pendingList.size() == 0) {
                parent.activity.emptyLayout.setVisibility(View.VISIBLE);
            } else {
                parent.activity.emptyLayout.setVisibility(View.GONE);
            }
            parent.activity.listView.setAdapter(parent.activity.adapter);
            parent.activity.viewMap.put("\u4E00\u4E2A\u6708", pendingview);
            // The next query is a new entity carrying the logged-in user's login ID and flag "02".
            // This listener is handed on so the last step can reach the activity through
            // parent.parent.
            OutPacketquickTransQueryEntity threeEntity = new OutPacketquickTransQueryEntity();
            threeEntity.setLoginID(ServiceLocator.getAccountState().getLoginUser().getLoginID());
            threeEntity.setQueryFlag("02");
            Requestsecurity requestsecurity = new Requestsecurity();
            String rep = PostRequest.getPostString(threeEntity.getFunctionName(), requestsecurity, threeEntity);
            // The request is sent only after this page is in viewMap, so pages are added in chain
            // order.
            parent.activity.startDoHttp(1, Contant.MODULE_USER, rep, new ThreeMonthQueryListener(this, threeEntity));
        }
    }

    final TodayQueryListener parent;
    final OutPacketquickTransQueryEntity entity;
}
