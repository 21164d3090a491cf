/*
 * Describes one bank card by sequence number, card number, holder and orgNo. It implements
 * Serializable so instances can be passed where Java serialization is used.
 */
package com.gallatix.bank.entity.transcode.ejyhquickreceiveinit;

import java.io.Serializable;

/**
 * The debit card that a quick collection settles to.
 */
public class BankCardEntity implements Serializable {

    private String cardSeq;
    private String cardNo;
    private String cardHolder;
    /**
     * All four fields are plain Strings with no validation, and unset ones stay null.
     */
    private String orgNo;

    public String getCardSeq() {
        return cardSeq;
    }

    public void setCardSeq(String cardSeq) {
        this.cardSeq = cardSeq;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getCardHolder() {
        return cardHolder;
    }

    public void setCardHolder(String cardHolder) {
        this.cardHolder = cardHolder;
    }

    public String getOrgNo() {
        return orgNo;
    }

    public void setOrgNo(String orgNo) {
        this.orgNo = orgNo;
    }
}
