/*
 * The page count is a string, so paging logic must parse it. The list reference is stored and
 * handed back as it is, and stays null until it is set.
 */
package com.gallatix.bank.entity.transcode.ejyhgetbillqueryinfo;

import java.util.List;

/**
 * Body of the getBillQueryInfo response: one page of bills and the page count.
 */
public class InPacketgetBillQueryInfoBody {

    private String totalPage;
    private List<Order> orderDetails;

    public String getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(String totalPage) {
        this.totalPage = totalPage;
    }

    public List<Order> getOrderDetails() {
        return orderDetails;
    }

    public void setOrderDetails(List<Order> orderDetails) {
        this.orderDetails = orderDetails;
    }
}
