/*
 * Handles the reply to one transaction-history query. It closes the progress dialog and parses the
 * reply using the request's function name. On success it passes the body, together with the date
 * range the listener was built with, to showBills.
 */
package com.gallatix.bank.module.quickcollection;

import com.android.volley.Response;
import com.gallatix.bank.entity.transcode.ejyhquicktransquery.InPacketquickTransQueryEntity;
import com.gallatix.bank.entity.transcode.ejyhquicktransquery.OutPacketquickTransQueryEntity;

class ModuleQueryListener implements Response.Listener {

    ModuleQueryListener(QuickCollectionRecodeActivity_modulefour recodeactivity_modulefour, OutPacketquickTransQueryEntity outpacketquicktransqueryentity, String s) {
        super();
        activity = recodeactivity_modulefour;
        entity = outpacketquicktransqueryentity;
        dateRange = s;
    }

    public void onResponse(Object obj) {
        handleModuleResponse((String) obj);
    }

    public void handleModuleResponse(String result) {
        // The progress dialog is closed before parsing, so it also goes away when the reply fails.
        activity.dismissDialog();
        InPacketquickTransQueryEntity inpacketEntity = (InPacketquickTransQueryEntity) activity.getInPacketEntity(entity.getFunctionName(), result.toString());
        // When praseResult reports failure, nothing more happens here and showBills is skipped.
        if (!activity.praseResult(inpacketEntity)) {
        } else {
            activity.showBills(inpacketEntity.getResponsebody(), dateRange);
        }
    }

    final QuickCollectionRecodeActivity_modulefour activity;
    final OutPacketquickTransQueryEntity entity;
    final String dateRange;
}
