/*
 * Header part of the productAppInit body, holding a single tips1 string.
 */
package com.gallatix.bank.entity.transcode.ejyhproductappinit;

public class RespHead {

    private String tips1;

    public String getTips1() {
        return tips1;
    }

    public void setTips1(String tips1) {
        this.tips1 = tips1;
    }
}
