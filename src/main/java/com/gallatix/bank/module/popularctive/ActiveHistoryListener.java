/*
 * Handles the reply to the activity-history request sent by PopularActiveActivity. The raw
 * response is parsed into an inbound packet through the activity, and the rows are rebuilt only if
 * the activity accepts that result. This listener writes the activity's package-private
 * activeItems, emptyView and adapter directly, so they must exist before the request goes out.
 */
package com.gallatix.bank.module.popularctive;

import android.util.Log;
import android.view.View;

import com.android.volley.Response;
import com.gallatix.bank.entity.transcode.ejyhgetactiveinfo.ActiveList;
import com.gallatix.bank.entity.transcode.ejyhgetactiveinfohistory.InPacketgetActiveInfoHistoryBody;
import com.gallatix.bank.entity.transcode.ejyhgetactiveinfohistory.InPacketgetActiveInfoHistoryEntity;
import com.gallatix.bank.entity.transcode.ejyhgetactiveinfohistory.OutPacketgetActiveInfoHistoryEntity;
import com.gallatix.bank.utils.common.StringUtil;

class ActiveHistoryListener implements Response.Listener {

    private final OutPacketgetActiveInfoHistoryEntity entity;
    private final PopularActiveActivity activity;

    ActiveHistoryListener(PopularActiveActivity activity, OutPacketgetActiveInfoHistoryEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public void onResponse(Object response) {
        // Volley hands the payload over as Object; the cast assumes a string request, and any
        // other payload type throws ClassCastException.
        handleResponse((String) response);
    }

    public void handleResponse(String response) {
        InPacketgetActiveInfoHistoryEntity mEntity = (InPacketgetActiveInfoHistoryEntity) activity.getInPacketEntity(entity.getFunctionName(), response.toString());
        if (activity.praseResult(mEntity)) {
            InPacketgetActiveInfoHistoryBody body = mEntity
                    .getResponsebody();
            // Clearing first makes each reply replace the rows instead of appending to an earlier
            // result.
            activity.activeItems.clear();

            for (ActiveList active : body.getActivityList()) {

                // Entries with an empty image are dropped. For example, 5 returned activities of
                // which 2 lack an image yield 3 rows.
                if (!StringUtil.isEmpty(active.getActiveImage())) {
                    activity.activeItems.add(new PopularActiveItem(
                            activity, active));
                    Log.i("yuanluo", "-----");
                }


            }
            Log.i("yuanluo", "----popularActiveItem---" + activity.activeItems.size());

            // With no qualifying rows the empty placeholder is shown; the adapter is refreshed in
            // both cases.
            if (activity.activeItems.size() > 0) {
                activity.emptyView.setVisibility(View.GONE);
            } else {
                activity.emptyView.setVisibility(View.VISIBLE);
            }

            activity.adapter.notifyDataSetChanged();

        }
    }
}
