/*
 * Handles the reply to the audit-result query sent by MainPageWallet_Three.requestAuditResult. It
 * logs the raw reply and parses it by the request's function name. When the activity accepts the
 * result, it passes the result and refusal message to requestSuperAuthResult, which sends the next
 * request.
 */
package com.gallatix.bank.module.mainpage_module3;

import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.entity.transcode.ejyhgetauditresult.InPacketgetAuditResultEntity;
import com.gallatix.bank.entity.transcode.ejyhgetauditresult.OutPacketgetAuditResultEntity;
import com.gallatix.bank.utils.common.LogFactory;

class AuditResultResponseListener implements com.android.volley.Response.Listener {

    final MainPageWallet_Three wallet;
    final AppBaseActivity activity;
    final OutPacketgetAuditResultEntity request;

    AuditResultResponseListener(MainPageWallet_Three wallet, AppBaseActivity activity, OutPacketgetAuditResultEntity request) {
        this.wallet = wallet;
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((String)response);
    }

    public void handleResponse(String response) {
        LogFactory.d("test","response" + response);
        InPacketgetAuditResultEntity inP = (InPacketgetAuditResultEntity) activity.getInPacketEntity(request.getFunctionName(), response.toString());
        // This method does not dismiss the progress dialog that requestAuditResult showed. The
        // follow-up super-auth request starts while that dialog is still up.
        if (activity.praseResult(inP)) {

            // 拿到结果RefuseMsg
            wallet.requestSuperAuthResult(activity, inP.getResponsebody().getResult(), inP.getResponsebody().getRefuseMsg());
        }
    }
}
