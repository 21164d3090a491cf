/*
 * Handles the reply to the transaction detail query sent by
 * QuickTransHistoryAdapter.queryBillDetail. The raw response string is parsed using the function
 * name of the request that produced it. When the activity accepts the result, the response body is
 * serialized to JSON with Gson and passed to the detail screen.
 */
package com.gallatix.bank.widget.adapter;

import android.content.Intent;

import com.google.gson.Gson;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.entity.transcode.ejyhquicktransdetail.InPacketquickTransDetailEntity;
import com.gallatix.bank.entity.transcode.ejyhquicktransdetail.OutPacketquickTransDetailEntity;
import com.gallatix.bank.module.quickcollection.QuickCollectionHisteryDetailActivity;

class QueryDetailResponseListener implements com.android.volley.Response.Listener{
	final QuickTransHistoryAdapter adapter;
	final AppBaseActivity activity;
	final OutPacketquickTransDetailEntity request;
	QueryDetailResponseListener(QuickTransHistoryAdapter adapter, AppBaseActivity activity, OutPacketquickTransDetailEntity request) {
		this.adapter=adapter;
		this.activity=activity;
		this.request=request;
	}

	@Override
	public void onResponse(Object response) {
		// The response must be a String; any other type throws ClassCastException here.
		handleResponse((String)response);
	}
	
	public void handleResponse(String ResponseEntity) {
		InPacketquickTransDetailEntity inPacketEntity=(InPacketquickTransDetailEntity)
				activity.getInPacketEntity(request.getFunctionName(), ResponseEntity.toString());
		if(activity.praseResult(inPacketEntity)){
			Gson gson=new Gson();
			// The detail screen reads the body from the "withDrawNoBody" extra; nothing opens when
			// praseResult returns false.
			adapter.context.startActivity(new Intent(adapter.context,
					QuickCollectionHisteryDetailActivity.class).putExtra("withDrawNoBody", gson.toJson(inPacketEntity.getResponsebody())));
			
		}
	}
}
