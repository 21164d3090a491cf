/*
 * Handles the reply to an audit-result query. The raw string is built into a result entity by the
 * activity, and only if the activity accepts it are the result code and refuse message passed to
 * the click listener's querySuperAuthResult with the showTip flag.
 */
package com.gallatix.bank.module.mainpage;

import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.entity.transcode.ejyhgetauditresult.InPacketgetAuditResultEntity;
import com.gallatix.bank.entity.transcode.ejyhgetauditresult.OutPacketgetAuditResultEntity;
import com.gallatix.bank.utils.common.LogFactory;

/**
 * 功能说明： 主页面，查询超级认证审核结果的响应回调
 */
class MainAuditResponseListener implements com.android.volley.Response.Listener {

    final AppBaseActivity activity;
    final MainPageItemClickListener listener;
    final OutPacketgetAuditResultEntity packet;
    /**
     * Passed through unchanged to querySuperAuthResult.
     */
    final boolean showTip;

    MainAuditResponseListener(MainPageItemClickListener listener, AppBaseActivity activity, OutPacketgetAuditResultEntity packet, boolean showTip) {
        this.listener = listener;
        this.activity = activity;
        this.packet = packet;
        this.showTip = showTip;
    }

    @Override
    public void onResponse(Object response) {
        // The reply is cast to String; any other type throws ClassCastException here.
        parseResponse((String) response);
    }

    public void parseResponse(String response) {
        LogFactory.d("test", "response" + response);
        // The outgoing packet's function name goes with the reply to build the entity, which is
        // cast to the audit-result type.
        InPacketgetAuditResultEntity resultEntity = (InPacketgetAuditResultEntity) activity.getInPacketEntity(packet.getFunctionName(), response.toString());
        // When praseResult returns false, nothing is forwarded to the listener.
        if (activity.praseResult(resultEntity)) {
            listener.querySuperAuthResult(activity, resultEntity.getResponsebody().getResult(), resultEntity.getResponsebody().getRefuseMsg(), showTip);
        }
    }
}
