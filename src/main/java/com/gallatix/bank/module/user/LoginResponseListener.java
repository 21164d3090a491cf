/*
 * Handles the login reply. It closes the dialog, parses the reply into the login packet, and on a
 * passing result check stores a success handler built from the response body. The agreement state
 * then chooses among saving and finishing, opening the agreement screen, or refusing login with a
 * toast.
 */
package com.gallatix.bank.module.user;

import android.content.Intent;

import com.gallatix.bank.entity.transcode.ejyhlogin.InPacketloginEntity;
import com.gallatix.bank.entity.transcode.ejyhlogin.OutPacketloginEntity;
import com.gallatix.bank.module.more.DDFUserAgreement;
import com.gallatix.bank.module.user.login.LoginSuccessHandler;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.PreferenceManager;

class LoginResponseListener implements com.android.volley.Response.Listener {
    final UserLoginActivity activity;
    final OutPacketloginEntity entity;

    LoginResponseListener(UserLoginActivity activity,
                          OutPacketloginEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((String) response);
    }

    public void handleResponse(String response) {
        activity.dismissDialog();
        InPacketloginEntity incoming = (InPacketloginEntity) activity.getInPacketEntity(
                entity.getFunctionName(), response.toString());

        LogFactory.d("", "response.toString()=" + response.toString());

        if (activity.praseResult(incoming)) {
            // loginStep stays set on the activity while the agreement screen, opened with request
            // code 1001, is shown.
            activity.loginStep = new LoginSuccessHandler(activity.mContext, incoming.getResponsebody());

            String confirmAgreement = incoming.getResponsebody().getConfirmAgreement();

            // A stored preference of "02" skips the agreement check entirely. Otherwise
            // confirmAgreement "0" finishes the login, "1" asks for agreement, and null or any
            // other value falls to the error toast.
            if(PreferenceManager.getValueByKey("protocol_isNewFlow").equals("02") || (confirmAgreement != null && confirmAgreement.equals("0"))){
                activity.saveLoginAndFinish(activity.loginStep);
            } else if(confirmAgreement != null && confirmAgreement.equals("1")) {

                //转移到协议文档
                activity.startActivityForResult(new Intent(activity,
                        DDFUserAgreement.class).putExtra(
                        "read_protocol", true),
                        1001);
            } else {
                CommonUtils.showToast("确认协议失败，不能登录");
            }
        } else {
            activity.dismissDialog();
        }
    }

}
