/*
 * Holds an outcome code, a real name and a refusal message as unchecked strings. The code is
 * stored unparsed, so callers must compare it as text.
 */
package com.gallatix.bank.entity.transcode.ejyhgetauditresult;

/**
 * 实名认证审核结果。
 */
public class InPacketgetAuditResultBody {
    private String result;
    private String realName;
    private String refuseMsg;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getRefuseMsg() {
        return refuseMsg;
    }

    public void setRefuseMsg(String refuseMsg) {
        this.refuseMsg = refuseMsg;
    }
}
