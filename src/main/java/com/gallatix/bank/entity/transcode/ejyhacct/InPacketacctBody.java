/*
 * Carries the acct totals as text beside the OrderDetail list they summarize.
 */
package com.gallatix.bank.entity.transcode.ejyhacct;

import java.util.List;

/**
 * Body of the acct response: the entries of the period and their totals.
 */
public class InPacketacctBody {

    /**
     * Amount and count are strings as received; parse them before doing arithmetic.
     */
    private String totalAmount;
    private String totalCount;
    /**
     * Null when never set; guard before iterating.
     */
    private List<OrderDetail> orderDetails;

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public List<OrderDetail> getOrderDetails() {
        return orderDetails;
    }

    public void setOrderDetails(List<OrderDetail> orderDetails) {
        this.orderDetails = orderDetails;
    }
}
