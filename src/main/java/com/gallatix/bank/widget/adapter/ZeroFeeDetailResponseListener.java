/*
 * Completes the detail query started by ZeroFeeHistoryAdapter.queryDetail. The activity turns the
 * response text into an InPacket entity using the request's function name, then checks it with
 * praseResult. On success, the response body is serialized to JSON with Gson and passed as the
 * "withDrawNoBody" extra to StoreZeroCommissionHistoryDetailActivity, which is started from the
 * adapter's context.
 */
package com.gallatix.bank.widget.adapter;

import android.content.Intent;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.entity.transcode.ejyhzerofeegatheringdetail.InPacketzeroFeeGatheringDetailEntity;
import com.gallatix.bank.entity.transcode.ejyhzerofeegatheringdetail.OutPacketzeroFeeGatheringDetailEntity;
import com.gallatix.bank.module.store.StoreZeroCommissionHistoryDetailActivity;

class ZeroFeeDetailResponseListener implements Response.Listener {
    final ZeroFeeHistoryAdapter adapter;
    final AppBaseActivity activity;
    final OutPacketzeroFeeGatheringDetailEntity requestEntity;

    ZeroFeeDetailResponseListener(ZeroFeeHistoryAdapter adapter,
                                  AppBaseActivity activity, OutPacketzeroFeeGatheringDetailEntity requestEntity) {
        this.adapter = adapter;
        this.activity = activity;
        this.requestEntity = requestEntity;
    }

    @Override
    public void onResponse(Object response) {
        // The raw Response.Listener passes an Object; it is cast to String, so any other response
        // type throws ClassCastException.
        parseResponse((String)response);
    }

    public void parseResponse (String result) {
        // The request's function name selects how the text is parsed; the cast expects the
        // activity to return the detail entity for that name.
        InPacketzeroFeeGatheringDetailEntity inPacketzeroFeeGatheringDetailEntity = (InPacketzeroFeeGatheringDetailEntity )activity.getInPacketEntity(requestEntity.getFunctionName(), result.toString());
        // When the check fails, no activity is started from here.
        if (activity.praseResult(inPacketzeroFeeGatheringDetailEntity)) {
            Gson g = new Gson();
            Intent intent = new Intent(adapter.context, StoreZeroCommissionHistoryDetailActivity.class);
            adapter.context.startActivity(intent.putExtra("withDrawNoBody", g.toJson(inPacketzeroFeeGatheringDetailEntity.getResponsebody())));
        }
    }
}
