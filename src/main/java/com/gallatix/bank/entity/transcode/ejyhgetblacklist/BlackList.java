/*
 * Holds one blacklist entry made of a single device model string named diviceModel.
 */
package com.gallatix.bank.entity.transcode.ejyhgetblacklist;

public class BlackList {
    private String diviceModel;

    public String getDiviceModel() {
        return diviceModel;
    }

    public void setDiviceModel(String diviceModel) {
        this.diviceModel = diviceModel;
    }

}
