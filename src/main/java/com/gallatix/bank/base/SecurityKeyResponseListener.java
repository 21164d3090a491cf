/*
 * Handles the security-key response by parsing the string into an InPacketgetSecurityEntity. An
 * accepted result installs its MAC and PIN keys, stores the session id and posts message 1 to the
 * optional handler. A rejected result resets UserRegisterNewActivity.photoCleared, shows the
 * server's message as a toast and calls the activity's dismissDialog().
 */
package com.gallatix.bank.base;

import android.os.Handler;
import android.os.Message;

import com.android.volley.Response;
import com.gallatix.bank.entity.transcode.ejyhgetsecurity.InPacketgetSecurityEntity;
import com.gallatix.bank.entity.transcode.ejyhgetsecurity.OutPacketgetSecurityEntity;
import com.gallatix.bank.module.user.UserRegisterNewActivity;
import com.gallatix.bank.net.session.SessionManager;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.LogFactory;

class SecurityKeyResponseListener implements Response.Listener {
    final AppBaseActivity activity;
    final OutPacketgetSecurityEntity request;
    final Handler handler;

    SecurityKeyResponseListener(AppBaseActivity activity, OutPacketgetSecurityEntity request, Handler handler) {
        this.activity = activity;
        this.request = request;
        this.handler = handler;
    }

    @Override
    public void onResponse(Object obj) {
        handleSecurityResponse((String) obj);
    }

    public void handleSecurityResponse(String response) {
        // The response carries the MAC and PIN keys, so its content is not logged
        LogFactory.d("test", "response");
        InPacketgetSecurityEntity result = (InPacketgetSecurityEntity) activity.getInPacketEntity(request.getFunctionName(),
                response.toString());
        if (activity.praseResult(result)) {
            String mac = result.getResponsebody().getMacKey();
            String pin = result.getResponsebody().getPinKey();
            // Keys are installed before the session id is stored and before the handler is told,
            // so a handler reacting to message 1 sees both already set.
            activity.initKeys(mac, pin);
            SessionManager.getInstance().setSessionId(result.getResponsehead().getSessionId());
            // Unlike the failure branch, the success path does not call dismissDialog.
            if (handler != null) {
                Message msg = new Message();
                msg.what = 1;
                handler.sendMessage(msg);
            }
        } else {
            UserRegisterNewActivity.photoCleared = false;
            CommonUtils.showToast(result.getResponsehead().getRespMsg());
            activity.dismissDialog();
        }
    }
}
