/*
 * One medal entry in ApplyLimit's medalList, holding medalNo, medalName and status strings with
 * plain accessors.
 */
package com.gallatix.bank.entity.transcode.ejyhproductappinit;

public class MedalList {

    private String medalNo;
    private String medalName;
    /**
     * status is free text, and the class defines no allowed values, so any string, including null,
     * is kept.
     */
    private String status;

    public String getMedalNo() {
        return medalNo;
    }

    public void setMedalNo(String medalNo) {
        this.medalNo = medalNo;
    }

    public String getMedalName() {
        return medalName;
    }

    public void setMedalName(String medalName) {
        this.medalName = medalName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
