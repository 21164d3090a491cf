/*
 * One order line. The text fields pass through unchanged, while both amounts are converted by
 * MoneyUtil.toRequest on the way in and by MoneyUtil.toShow on the way out, so each amount field
 * holds the toRequest form and its getter returns the toShow form of that.
 */
package com.gallatix.bank.entity.transcode.ejyhgetnewlyorders;

import com.gallatix.bank.utils.money.MoneyUtil;

public class Detail {
    private String billNo;
    private String payerName;
    private String detailsCnt;
    private String billStatus;
    /**
     * Public, unlike the other fields; reading it directly gives the form setPayAmount stored, not
     * what getPayAmount returns.
     */
    public String payAmount;
    private String orderAmount;
    private String orderDesc;
    private String createTime;

    public String getBillNo() {
        return billNo;
    }

    public void setBillNo(String billNo) {
        this.billNo = billNo;
    }

    public String getPayerName() {
        return payerName;
    }

    public void setPayerName(String payerName) {
        this.payerName = payerName;
    }

    public String getDetailsCnt() {
        return detailsCnt;
    }

    public void setDetailsCnt(String detailsCnt) {
        this.detailsCnt = detailsCnt;
    }

    public String getBillStatus() {
        return billStatus;
    }

    public void setBillStatus(String billStatus) {
        this.billStatus = billStatus;
    }

    public String getPayAmount() {
        return MoneyUtil.toShow(payAmount).toString();
    }

    /**
     * The argument is converted before storage, so a value that is set and then read goes through
     * toRequest and then toShow rather than coming back as the same string.
     */
    public void setPayAmount(String amount) {
        this.payAmount = MoneyUtil.toRequest(amount).toString();
    }

    public String getOrderAmount() {
        return MoneyUtil.toShow(orderAmount).toString();
    }

    public void setOrderAmount(String amount) {
        this.orderAmount = MoneyUtil.toRequest(amount).toString();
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
