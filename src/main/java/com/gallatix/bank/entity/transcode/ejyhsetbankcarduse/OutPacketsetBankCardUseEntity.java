/*
 * Request body for the setBankCardUse call. It extends Requestbody, returns its fixed function
 * name, and carries a login ID, a card sequence and a use type as strings.
 */
package com.gallatix.bank.entity.transcode.ejyhsetbankcarduse;

import com.gallatix.bank.entity.transcode.request.Requestbody;

public class OutPacketsetBankCardUseEntity extends Requestbody {
    /**
     * functionName
     */
    private final String functionName = "setBankCardUse";

    /**
     * These fields have no access modifier, so other classes in this package can read and write
     * them directly as well as through the accessors.
     */
    String loginID;
    String cardSeq;
    String useType;

    @Override
    public String getFunctionName() {
        return functionName;
    }

    public String getLoginID() {
        return loginID;
    }

    public void setLoginID(String loginID) {
        this.loginID = loginID;
    }

    public String getCardSeq() {
        return cardSeq;
    }

    public void setCardSeq(String cardSeq) {
        this.cardSeq = cardSeq;
    }

    public String getUseType() {
        return useType;
    }

    public void setUseType(String useType) {
        this.useType = useType;
    }
}
