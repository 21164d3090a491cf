/*
 * Read-only holder for a balance query record. It has no setters or constructor arguments, so its
 * four string fields stay null unless they are filled by some means outside this class.
 */
package com.gallatix.bank.widget.entity;

/**
 * 说明：余额查询记录（查询时间、余额、银行名称、卡号）
 */
public class BalanceQueryEntity {

    private String queryTime;

    private String balance;

    private String bankName;

    private String cardNo;

    public String getQueryTime() {
        return queryTime;
    }

    public String getBalance() {
        return balance;
    }

    public String getBankName() {
        return bankName;
    }

    public String getCardNo() {
        return cardNo;
    }
}
