/*
 * Handles the audit-result reply. When it parses and carries result "0000" with a non-empty real
 * name, that name goes into the cardholder field and is worked into the card number hint. No
 * dialog is dismissed here.
 */
package com.gallatix.bank.module.store;

import com.google.gson.Gson;
import com.android.volley.Response;
import com.gallatix.bank.entity.transcode.ejyhgetauditresult.InPacketgetAuditResultEntity;
import com.gallatix.bank.entity.transcode.ejyhgetauditresult.OutPacketgetAuditResultEntity;
import com.gallatix.bank.utils.common.StringUtil;

class AuditResultResponseListener2 implements Response.Listener {

    final StoreAddBankCardActivity activity;
    final OutPacketgetAuditResultEntity entity;

    AuditResultResponseListener2(StoreAddBankCardActivity activity, OutPacketgetAuditResultEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public void onResponse(Object response) {
        String responseStr = (String) response;
        handleResponse(responseStr);
    }

    public void handleResponse(String response) {
        InPacketgetAuditResultEntity entity = (InPacketgetAuditResultEntity) activity.getInPacketEntity(this.entity.getFunctionName(), response.toString());
        Gson gson = new Gson();
        if (activity.praseResult(entity)) {
        	// Both conditions must hold, so a successful parse with a different result code or a
        	// blank name leaves both fields untouched.
        	if("0000".equals(entity.getResponsebody().getResult()) && StringUtil.isNotEmpty(entity.getResponsebody().getRealName())) {
        		activity.cardHolderInput.setText(entity.getResponsebody().getRealName());
        		// For a real name N, the hint becomes "请输入" + N + "的银行卡号", asking for N's bank
        		// card number.
        		activity.cardNumberInput.setHint("请输入" + entity.getResponsebody().getRealName() + "的银行卡号");
        	}
        }
    }
}
