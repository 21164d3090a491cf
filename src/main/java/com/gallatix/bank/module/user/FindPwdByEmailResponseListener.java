/*
 * Handles the reply to a password-recovery-by-email request. It closes the progress dialog, parses
 * the reply into the incoming packet named by the outgoing packet's function name, and logs the
 * packet's head and body as JSON. When the activity's result check passes, it opens the shared
 * result screen with a success entry carrying a tip message. A failed check leaves the screen as
 * it is.
 */
package com.gallatix.bank.module.user;

import android.content.Intent;

import com.google.gson.Gson;
import com.gallatix.app.oem0123.R;
import com.gallatix.bank.entity.transcode.ejyhfindpwdbyemail.InPacketfindPwdByEmailEntity;
import com.gallatix.bank.entity.transcode.ejyhfindpwdbyemail.OutPacketfindPwdByEmailEntity;
import com.gallatix.bank.module.pay.PayResultActivity;
import com.gallatix.bank.module.pay.result.PayResult;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.ValueUtil;

class FindPwdByEmailResponseListener implements com.android.volley.Response.Listener {
    
    final UserGetPassWordByEmail activity;

    
    /*package*/ final OutPacketfindPwdByEmailEntity entity;

    
    /*package*/ FindPwdByEmailResponseListener(UserGetPassWordByEmail activity,
            OutPacketfindPwdByEmailEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((String) response);
    }

    public void handleResponse(String response) {
        activity.dismissDialog();
        
        final String TAG = "test";
        InPacketfindPwdByEmailEntity temp;

        LogFactory.d(TAG, "response" + response);
        temp = (InPacketfindPwdByEmailEntity) activity
                .getInPacketEntity(entity.getFunctionName(), response.toString());
        Gson gson = new Gson();
        LogFactory.d(TAG, "body" + gson.toJson(temp.getResponsebody()));
        LogFactory.d(TAG, "head" + gson.toJson(temp.getResponsehead()));
        if (activity.praseResult(temp)) {

            // The extra key is PayResult's simple class name, paired with a success result built
            // from the tip string and two empty strings.
            activity.startActivity(new Intent(activity.mContext,
                    PayResultActivity.class).putExtra(PayResult.class
                    .getSimpleName(), PayResult.success(
                    ValueUtil.getString(R.string.string_user_get_password_tip02), "", "")));
        }
    }
}
