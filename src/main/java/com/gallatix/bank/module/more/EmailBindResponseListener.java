/*
 * Handles the server reply to an email-binding request from MyEmailActivity. It closes the
 * progress dialog, parses the raw string into the reply entity by the request's function name, and
 * logs the body and head as JSON. When praseResult reports success, it shows a toast and stores
 * the bound email in the session user info. It then opens SafetyCentreActivity and finishes the
 * email screen.
 */
package com.gallatix.bank.module.more;

import android.app.Activity;
import android.content.Intent;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.gallatix.app.oem0123.R;
import com.gallatix.bank.entity.transcode.ejyhsetemail.InPacketsetEmailEntity;
import com.gallatix.bank.entity.transcode.ejyhsetemail.OutPacketsetEmailEntity;
import com.gallatix.bank.global.session.ServiceLocator;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.ValueUtil;

class EmailBindResponseListener implements Response.Listener {

    final MyEmailActivity activity;
    /**
     * Outgoing request entity. Only its function name is read here, to choose how the reply string
     * is parsed.
     */
    final OutPacketsetEmailEntity entity;

    EmailBindResponseListener(MyEmailActivity activity, OutPacketsetEmailEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public void onResponse(Object response) {
        this.handleResponse((String) response);
    }

    public void handleResponse(String response) {
        activity.dismissDialog();
        LogFactory.d("test", "response" + response);
        // This local entity shadows the field and holds the parsed reply, not the request.
        InPacketsetEmailEntity entity = (InPacketsetEmailEntity) activity.getInPacketEntity(this.entity.getFunctionName(),
                response.toString());
        Gson gson = new Gson();
        LogFactory.d("test", "body" + gson.toJson(entity.getResponsebody()));
        LogFactory.d("test", "head" + gson.toJson(entity.getResponsehead()));
        // When praseResult returns false, this method does nothing further.
        if (activity.praseResult(entity)) {
            CommonUtils.showToast(ValueUtil
                    .getString(R.string.string_bind_success));
            // The flag "1" and the address typed in emailInput are written to the session user
            // info, so code that reads that info sees the new binding.
            ServiceLocator.getAccountState().getUserInfo().setEmailFlg("1");
            ServiceLocator.getAccountState().getUserInfo().setEmail(activity.emailInput.getText().toString());
            activity.startActivity(new Intent(activity.mContext, SafetyCentreActivity.class));
            ((Activity) activity.mContext).finish();
        }
    }
}
