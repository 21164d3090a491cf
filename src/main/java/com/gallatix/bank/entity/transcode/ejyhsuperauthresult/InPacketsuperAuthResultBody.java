/*
 * Body of the superAuthResult reply. It holds a result string and a refusal message, each set and
 * read through plain accessors.
 */
package com.gallatix.bank.entity.transcode.ejyhsuperauthresult;

public class InPacketsuperAuthResultBody {
    private String refuseMsg;
    private String result;

    public String getRefuseMsg() {
        return refuseMsg;
    }

    public void setRefuseMsg(String refuseMsg) {
        this.refuseMsg = refuseMsg;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
