/*
 * Holds the order reply body as seven strings. It has three identifiers (billNo, orderNo and
 * orderFlowId), an outcome in result and returnCode, an order time and a routeId. It is
 * Serializable, and nothing here parses or links these fields.
 */
package com.gallatix.bank.entity.transcode.ejyhorder;

import java.io.Serializable;

public class InPacketorderBody implements Serializable {
    /**
     * billNo, orderNo and orderFlowId are separate values, so setting one never fills the others.
     */
    private String billNo;
    private String orderNo;
    /**
     * result and returnCode are independent strings, so a caller checking the outcome must decide
     * which one to read. Both may be null when the reply leaves them out.
     */
    private String result;
    private String returnCode;
    private String orderFlowId;
    /**
     * Free text that is never parsed, so its format is whatever the reply supplies.
     */
    private String orderTime;
    /**
     * Stored as opaque text with no check in this class.
     */
    private String routeId;

    public String getBillNo() {
        return billNo;
    }

    public void setBillNo(String billNo) {
        this.billNo = billNo;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public String getOrderFlowId() {
        return orderFlowId;
    }

    public void setOrderFlowId(String orderFlowId) {
        this.orderFlowId = orderFlowId;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getRouteId() {
        return routeId;
    }

    public void setRouteId(String routeId) {
        this.routeId = routeId;
    }
}
