/*
 * Plain holder for a single device-type string, spelled diviceType in its field and accessors.
 */
package com.gallatix.bank.entity.transcode.ejyhslotCardBlackList;

public class CardBlackList {
    private String diviceType;

    public String getDiviceType() {
        return diviceType;
    }

    public void setDiviceType(String diviceType) {
        this.diviceType = diviceType;
    }
}
