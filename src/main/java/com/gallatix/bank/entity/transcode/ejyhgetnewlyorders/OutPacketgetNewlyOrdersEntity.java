/*
 * Request object for "getNewlyOrders": a login id, a shop id and three query strings on top of
 * Requestbody, all stored and returned unchanged.
 */
package com.gallatix.bank.entity.transcode.ejyhgetnewlyorders;

import com.gallatix.bank.entity.transcode.request.Requestbody;

public class OutPacketgetNewlyOrdersEntity extends Requestbody {


    private String loginID;
    private String shopId;
    /**
     * newly, sort and billStatus are free text; nothing here restricts them to particular values.
     */
    private String newly;
    private String sort;
    /**
     * Shares its name with the billStatus held by each Detail in the response, but this code does
     * not link the two.
     */
    private String billStatus;
    private final String functionName = "getNewlyOrders";


    public String getFunctionName() {
        return functionName;
    }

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

    public String getNewly() {
        return newly;
    }

    public void setNewly(String newly) {
        this.newly = newly;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getBillStatus() {
        return billStatus;
    }

    public void setBillStatus(String billStatus) {
        this.billStatus = billStatus;
    }
}
