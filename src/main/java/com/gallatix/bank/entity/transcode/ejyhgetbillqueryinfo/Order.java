/*
 * Holds one bill's number, amount, status text, description and creation time, each a string
 * stored unchanged.
 */
package com.gallatix.bank.entity.transcode.ejyhgetbillqueryinfo;

/**
 * One bill of the getBillQueryInfo response.
 */
public class Order {

    private String billNo;
    /**
     * The amount is text: joining "12.50" and "3.00" with + gives "12.503.00", so parse the values
     * before summing them.
     */
    private String orderAmount;
    private String billStatusDesc;
    private String orderDesc;
    /**
     * createTime is stored with no format imposed or checked.
     */
    private String createTime;

    public String getBillNo() {
        return billNo;
    }

    public void setBillNo(String billNo) {
        this.billNo = billNo;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public String getBillStatusDesc() {
        return billStatusDesc;
    }

    public void setBillStatusDesc(String billStatusDesc) {
        this.billStatusDesc = billStatusDesc;
    }

    public String getOrderDesc() {
        return orderDesc;
    }

    public void setOrderDesc(String orderDesc) {
        this.orderDesc = orderDesc;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
