/*
 * Serializable holder for one balance result: card number, bank name, balance and query time as
 * text, each set and read back unchanged.
 */
package com.gallatix.bank.entity.transcode.ejyhcardbalance;

import java.io.Serializable;

public class InPacketcardBalanceBody implements Serializable {
    private String cardNo;
    private String bankName;
    /**
     * balance keeps the sender's exact digits; arithmetic needs parsing first.
     */
    private String balance;
    /**
     * No format check is done on queryTime.
     */
    private String queryTime;

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getQueryTime() {
        return queryTime;
    }

    public void setQueryTime(String queryTime) {
        this.queryTime = queryTime;
    }
}
