/*
 * Handles the reply to a security-question check during password recovery. It closes the dialog
 * and parses the reply. On a passing result check it opens the password-reset screen and finishes
 * the question screen.
 */
package com.gallatix.bank.module.user;

import android.content.Intent;

import com.gallatix.bank.entity.transcode.ejyhveryfypwdquestion.InPacketveryfyPwdQuestionEntity;
import com.gallatix.bank.entity.transcode.ejyhveryfypwdquestion.OutPacketveryfyPwdQuestionEntity;

class VerifyPwdQuestionResponseListener implements com.android.volley.Response.Listener {
    
    final UserGetPassWordByProActivity activity;

    
    /*package*/ final OutPacketveryfyPwdQuestionEntity entity;

    
    /*package*/ VerifyPwdQuestionResponseListener(UserGetPassWordByProActivity activity,
            OutPacketveryfyPwdQuestionEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((String) response);
    }

    public void handleResponse(String response) {
        activity.dismissDialog();
        InPacketveryfyPwdQuestionEntity temp = (InPacketveryfyPwdQuestionEntity) activity
                .getInPacketEntity(entity.getFunctionName(),
                        response.toString());

        if (activity.praseResult(temp)) {

            // The login id comes from the outgoing request packet, not from the reply, so the
            // reset screen receives the same id that was checked.
            activity.startActivity(new Intent(activity.mContext,
                    UserResetPasswordActivity.class).putExtra("loginID",
                    entity.getLoginID()));

            activity.finish();
        }

    }

}
