/*
 * Response body for newly placed orders: identifiers and counts as plain strings, three totals
 * that go through MoneyUtil.toRequest when set and MoneyUtil.toShow when read, and a list of
 * Detail lines whose amounts follow the same rule.
 */
package com.gallatix.bank.entity.transcode.ejyhgetnewlyorders;

import com.gallatix.bank.utils.money.MoneyUtil;

import java.util.List;

public class InPacketgetNewlyOrdersBody {

    private String loginID;
    private String shopId;
    private String totalAmount;
    /**
     * Counts are kept as text; nothing here checks them against the size of orderDetails.
     */
    private String totalCnt;
    private String totalDetails;
    private String totalPayAmount;

    /**
     * The list reference is stored and returned as given, without copying, so changes a caller
     * makes through it show up here.
     */
    private List<Detail> orderDetails;

    public String getLoginID() {
        return loginID;
    }

    public void setLoginID(String loginID) {
        this.loginID = loginID;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getTotalAmount() {
        return MoneyUtil.toShow(totalAmount).toString();
    }

    public void setTotalAmount(String amount) {
        this.totalAmount = MoneyUtil.toRequest(amount).toString();
    }

    public String getTotalCnt() {
        return totalCnt;
    }

    public void setTotalCnt(String totalCnt) {
        this.totalCnt = totalCnt;
    }

    public String getTotalDetails() {
        return totalDetails;
    }

    public void setTotalDetails(String totalDetails) {
        this.totalDetails = totalDetails;
    }

    public String getTotalPayAmount() {
        return MoneyUtil.toShow(totalPayAmount).toString();
    }

    public void setTotalPayAmount(String amount) {
        this.totalPayAmount = MoneyUtil.toRequest(amount).toString();
    }

    public List<Detail> getOrderDetails() {
        return orderDetails;
    }

    public void setOrderDetails(List<Detail> orderDetails) {
        this.orderDetails = orderDetails;
    }
}
