/*
 * One entry in an acct reply: bill number, description, amount, balance, balance type and time,
 * all kept as strings.
 */
package com.gallatix.bank.entity.transcode.ejyhacct;

/**
 * One wallet account entry; balanceType tells income from payment.
 */
public class OrderDetail {

    private String billNo;
    private String desc;
    /**
     * Amount and balance are text; convert them before comparing or summing, since "9" sorts after
     * "10" as text.
     */
    private String amount;
    private String balance;
    private String balanceType;
    /**
     * Time is kept as received; no format is parsed here.
     */
    private String payTime;

    public String getBillNo() {
        return billNo;
    }

    public void setBillNo(String billNo) {
        this.billNo = billNo;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getBalanceType() {
        return balanceType;
    }

    public void setBalanceType(String balanceType) {
        this.balanceType = balanceType;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }
}
