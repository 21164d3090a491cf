/*
 * Serializable holder of three strings (real name, ID card number and ID card date), filled
 * through setters and read back by the page that receives it. Every field stays null until it is
 * set.
 */
package com.gallatix.bank.module.store.entity;

import java.io.Serializable;

/**
 * The real-name details that the certification result page shows, passed to it as the intent
 * extra named RealName.
 */
public class RealNameInfo implements Serializable {

    /** Key of the intent extra that carries this object. */
    public static final String RealName = "RealNameInfo";

    private String realName;
    private String idCardNo;
    /**
     * Kept as the raw string it was given; no date format is checked.
     */
    private String idCardDate;

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public String getIdCardDate() {
        return idCardDate;
    }

    public void setIdCardDate(String idCardDate) {
        this.idCardDate = idCardDate;
    }
}
