/*
 * Last step of the history-query chain started by TodayQueryListener. It builds the final period's
 * page from doneList, stores it in viewMap, and then lays out the indicator view with every page
 * gathered so far. It reaches the activity through MonthQueryListener and TodayQueryListener via
 * parent.parent.activity.
 */
package com.gallatix.bank.module.quickcollection;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.android.volley.Response;
import com.gallatix.app.oem0123.R;
import com.gallatix.bank.entity.transcode.ejyhquicktransquery.InPacketquickTransQueryBody;
import com.gallatix.bank.entity.transcode.ejyhquicktransquery.InPacketquickTransQueryEntity;
import com.gallatix.bank.entity.transcode.ejyhquicktransquery.OutPacketquickTransQueryEntity;

class ThreeMonthQueryListener implements Response.Listener {

    ThreeMonthQueryListener(MonthQueryListener monthListener, OutPacketquickTransQueryEntity outpacketquicktransqueryentity) {
        super();
        parent = monthListener;
        entity = outpacketquicktransqueryentity;
    }

    public void onResponse(Object obj) {
        handleThreeMonthResponse((String) obj);
    }

    public void handleThreeMonthResponse(String result) {
        // The progress dialog is closed before parsing, so this also happens when the reply fails.
        parent.parent.activity.dismissDialog();
        InPacketquickTransQueryEntity inpacketEntity = (InPacketquickTransQueryEntity) parent.parent.activity.getInPacketEntity(entity.getFunctionName(), result.toString());
        if (!parent.parent.activity.praseResult(inpacketEntity)) {
        } else {
            if (inpacketEntity.getResponsebody() != null) {
                InPacketquickTransQueryBody body = inpacketEntity.getResponsebody();
                // doneList is replaced only when a body arrives; a missing body leaves it as it
                // was.
                parent.parent.activity.doneList = body.getReceiveTransHtyList();
            }
            View pendingview = LayoutInflater.from(parent.parent.activity).inflate(R.layout.module_quick_get_recode_activity_module, null);
            parent.parent.activity.listView = (ListView) pendingview.findViewById(R.id.lv_quick_get_recode);
            // listView, adapter and emptyLayout are the activity's shared fields, so after this
            // step they point at this page's widgets.
            parent.parent.activity.adapter = new ReceiveTransAdapter(parent.parent.activity, parent.parent.activity.doneList);
            parent.parent.activity.emptyLayout = (LinearLayout) pendingview.findViewById(R.id.quick_get_tip_layout);
            if (parent.parent.activity.doneList == null || parent.parent.activity.doneList.size() == 0) {
                parent.parent.activity.emptyLayout.setVisibility(View.VISIBLE);
            } else {
                parent.parent.activity.emptyLayout.setVisibility(View.GONE);
            }
            parent.parent.activity.listView.setAdapter(parent.parent.activity.adapter);
            parent.parent.activity.viewMap.put("\u4E09\u4E2A\u6708", pendingview);
        }
        // This runs outside the success branch, so setupLayout is called even when parsing fails.
        // In that case it uses only the pages put by earlier steps; for example, two pages if the
        // today and month steps succeeded.
        parent.parent.activity.indicatorView.setupLayout(parent.parent.activity.viewMap);
    }

    final MonthQueryListener parent;
    final OutPacketquickTransQueryEntity entity;
}
