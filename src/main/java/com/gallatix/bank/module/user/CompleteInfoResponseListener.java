/*
 * Handles the reply to the request that submits the user's email and profile details from the
 * information-completion screen. handleResponse closes the progress dialog, parses the reply under
 * the outgoing request's function name and logs its body and head as JSON. It then checks the
 * result in two stages: first the packet-level check in praseResult, then the inner result code in
 * the body. When both pass, it opens the gesture-lock setup screen.
 */
package com.gallatix.bank.module.user;

import android.content.Intent;

import com.google.gson.Gson;
import com.gallatix.app.oem0123.R;
import com.gallatix.bank.entity.transcode.ejyhsetemailandpro.InPacketsetEmailAndProEntity;
import com.gallatix.bank.entity.transcode.ejyhsetemailandpro.OutPacketsetEmailAndProEntity;
import com.gallatix.bank.global.session.ServiceLocator;
import com.gallatix.bank.utils.common.LogFactory;
import com.android.volley.Response;

class CompleteInfoResponseListener implements Response.Listener {

    final OutPacketsetEmailAndProEntity entity;
    final UserCompleInformation information;

    CompleteInfoResponseListener(UserCompleInformation information, OutPacketsetEmailAndProEntity entity) {
        this.information = information;
        this.entity = entity;
    }

    public void handleResponse(String response) {
        this.information.dismissDialog();
        LogFactory.d("test", "response" + response);
        InPacketsetEmailAndProEntity inPacketEntity = (InPacketsetEmailAndProEntity) this.information.getInPacketEntity(this.entity.getFunctionName(), response.toString());
        Gson gson = new Gson();
        LogFactory.d("test", "body" + gson.toJson(inPacketEntity.getResponsebody()));
        LogFactory.d("test", "head" + gson.toJson(inPacketEntity.getResponsehead()));
        // The real name is stored in the guide state as soon as the packet passes. It is read from
        // the edit field at reply time and is kept even if the inner result below reports failure.
        if (this.information.praseResult(inPacketEntity)) {
            ServiceLocator.getAccountState().getGuideState().setRealName(information.realNameEdit.getText().toString());
            String result = inPacketEntity.getResponsebody().getResult();
            if (this.information.isPacketInnerResultSucessed(result)) {
                this.information.showToast(R.string.alert_comple_information_sure_sucess);
                // This state goes into the "state" extra, together with the shared user name from
                // the registration screen and the "zhuce" flag set to true.
                LockState state = LockState.NOT_HAVE_PASS_FIRST;
                Intent setLockIntent = new Intent(this.information, UserSetLock.class); // 注册加手势密码
                this.information.startActivity(
                        setLockIntent.putExtra("state", state)
                                .putExtra("user name intent key",
                                        UserRegisterActivity.getSharedText())
                                .putExtra("zhuce", true));
            }
        }
    }

    public void onResponse(Object response) {
        handleResponse((String) response);
    }
}
