/*
 * Request body for the transferAccountInit call. It extends Requestbody, returns its fixed
 * function name, and carries a login ID and a transaction type.
 */
package com.gallatix.bank.entity.transcode.ejyhtransferaccountinit;

import com.gallatix.bank.entity.transcode.request.Requestbody;
import com.gallatix.bank.module.paycheckout.detail.PayType;

public class OutPackettransferAccountInitEntity extends Requestbody {
    /**
     * functionName
     */
    private final String functionName = "transferAccountInit";

    /**
     * Each new instance starts with the type code of PayType.DDF17, read when the object is
     * created. setTransType replaces it with any string, including null.
     */
    private String transType = PayType.DDF17.getTypeCode();

    /**
     * 交易类型
     */
    public String getTransType() {
        return transType;
    }

    public void setTransType(String transType) {
        this.transType = transType;
    }

    private String loginID;

    public String getFunctionName() {
        return functionName;
    }

    public String getLoginID() {
        return loginID;
    }

    public void setLoginID(String loginID) {
        this.loginID = loginID;
    }
}
