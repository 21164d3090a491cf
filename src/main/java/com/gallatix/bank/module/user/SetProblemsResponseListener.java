/*
 * Handles the reply to saving the member's security questions and answers. handleResponse closes
 * the dialog and parses the reply. When praseResult passes, it marks security questions as set in
 * the guide state with "1", closes the screen and shows a success toast.
 */
package com.gallatix.bank.module.user;

import android.app.Activity;

import com.google.gson.Gson;
import com.gallatix.app.oem0123.R;
import com.gallatix.bank.entity.transcode.ejyhsetmemberquestion.InPacketsetMemberQuestionEntity;
import com.gallatix.bank.entity.transcode.ejyhsetmemberquestion.OutPacketsetMemberQuestionEntity;
import com.gallatix.bank.global.session.ServiceLocator;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.ValueUtil;
import com.android.volley.Response;

class SetProblemsResponseListener implements Response.Listener {

    final OutPacketsetMemberQuestionEntity entity;
    final UserSetProblemsActivity activity;

    SetProblemsResponseListener(UserSetProblemsActivity activity, OutPacketsetMemberQuestionEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    public void handleResponse(String response) {
        this.activity.dismissDialog();
        LogFactory.d("test", "response" + response);
        InPacketsetMemberQuestionEntity inPacketEntity = (InPacketsetMemberQuestionEntity) this.activity.getInPacketEntity(this.entity.getFunctionName(), response.toString());
        new Gson();
        if (this.activity.praseResult(inPacketEntity)) {
            // mContext is cast to Activity in order to call finish, so it must be an Activity; the
            // toast is shown after finish is requested.
            ServiceLocator.getAccountState().getGuideState().setIsSecurity("1");
            ((Activity) this.activity.mContext).finish();
            this.activity.showToast(ValueUtil.getString(R.string.string_user_set_problems_tip01));
        }
    }

    public void onResponse(Object response) {
        handleResponse((String) response);
    }

}
