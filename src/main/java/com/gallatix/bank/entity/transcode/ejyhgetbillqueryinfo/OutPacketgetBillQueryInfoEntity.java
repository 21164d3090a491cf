/*
 * Asks for one page of bills for a login id, filtered by a bill status string, with a function
 * name fixed where it is declared.
 */
package com.gallatix.bank.entity.transcode.ejyhgetbillqueryinfo;

import com.gallatix.bank.entity.transcode.request.Requestbody;

/**
 * Request of getBillQueryInfo: one page of the bills addressed to the user.
 */
public class OutPacketgetBillQueryInfoEntity extends Requestbody {

    private String loginID;
    private String billStatus;
    /**
     * The page number and size are strings, and nothing here checks that they are numeric or
     * positive. A size of "0" is stored as readily as "20".
     */
    private String pageNo;
    private String pageSize;
    /**
     * Although it is declared after the other fields, it is still final, with a getter and no
     * setter.
     */
    private final String functionName = "getBillQueryInfo";

    public String getFunctionName() {
        return functionName;
    }

    public String getLoginID() {
        return loginID;
    }

    public void setLoginID(String loginID) {
        this.loginID = loginID;
    }

    public String getBillStatus() {
        return billStatus;
    }

    public void setBillStatus(String billStatus) {
        this.billStatus = billStatus;
    }

    public String getPageNo() {
        return pageNo;
    }

    public void setPageNo(String pageNo) {
        this.pageNo = pageNo;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }
}
