/*
 * Request packet for getBankCardList that extends Requestbody and adds a loginID and a scene
 * string.
 */
package com.gallatix.bank.entity.transcode.ejyhgetbankcardlist;

import com.gallatix.bank.entity.transcode.request.Requestbody;

public class OutPacketgetBankCardListEntity extends Requestbody{

    private final String functionName = "getBankCardList";
    private String loginID;
    /**
     * scene is free text here, and this class sets no allowed values and no default.
     */
    private String scene;

    public String getFunctionName() {
        return functionName;
    }

    public String getLoginID() {
        return loginID;
    }

    public void setLoginID(String loginID) {
        this.loginID = loginID;
    }

    public String getScene() {
        return scene;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }
}
