/*
 * Outgoing mposReceipt request object extending Requestbody. It holds an order number, a login ID
 * and a sendMoblie value, each with a plain getter and setter, plus a function name fixed at
 * "mposReceipt".
 */
package com.gallatix.bank.entity.transcode.ejyhmposreceipt;

import com.gallatix.bank.entity.transcode.request.Requestbody;

public class OutPacketmposReceiptEntity extends Requestbody {


    private final String functionName = "mposReceipt";
    private String orderNo;
    private String loginID;
    /**
     * The accessors getSendMoblie and setSendMoblie match this field name exactly, so renaming one
     * without the others changes the bean property name.
     */
    private String sendMoblie;

    public String getFunctionName() {
        return functionName;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getLoginID() {
        return loginID;
    }

    public void setLoginID(String loginID) {
        this.loginID = loginID;
    }

    public String getSendMoblie() {
        return sendMoblie;
    }

    public void setSendMoblie(String sendMoblie) {
        this.sendMoblie = sendMoblie;
    }
}
