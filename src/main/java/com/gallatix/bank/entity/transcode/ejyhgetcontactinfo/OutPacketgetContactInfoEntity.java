/*
 * Request packet for getContactInfo that extends Requestbody and carries a loginID plus a list of
 * MobileListBean entries.
 */
package com.gallatix.bank.entity.transcode.ejyhgetcontactinfo;

import com.gallatix.bank.entity.transcode.request.Requestbody;

import java.util.List;

public class OutPacketgetContactInfoEntity extends Requestbody {

    /**
     * Final with no setter, so every instance has the same function name.
     */
    private final String functionName = "getContactInfo";
    private String loginID;
    private List<MobileListBean> mobileList;

    public String getLoginID() {
        return loginID;
    }

    public void setLoginID(String loginID) {
        this.loginID = loginID;
    }

    public String getFunctionName() {
        return functionName;
    }

    public List<MobileListBean> getMobileList() {
        return mobileList;
    }

    /**
     * Stores the given list reference itself, so the field stays null until this is called.
     */
    public void setMobileList(List<MobileListBean> mobileList) {
        this.mobileList = mobileList;
    }
}
