/*
 * Builds the setShopType request on Requestbody. The caller sets the login id, the shop type code
 * and its display name as plain strings. The function name comes from a final field.
 */
package com.gallatix.bank.entity.transcode.ejyhsetshoptype;

import com.gallatix.bank.entity.transcode.request.Requestbody;

/**
 * Request of setShopType.
 */
public class OutPacketsetShopTypeEntity extends Requestbody {

    private String loginId;
    private String shopType;
    private String shopTypeName;
    /**
     * This is fixed at construction, so getFunctionName returns this literal for every instance.
     */
    private final String functionName = "setShopType";

    public String getFunctionName() {
        return functionName;
    }

    public String getLoginId() {
        return loginId;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    public String getShopType() {
        return shopType;
    }

    public void setShopType(String shopType) {
        this.shopType = shopType;
    }

    public String getShopTypeName() {
        return shopTypeName;
    }

    public void setShopTypeName(String shopTypeName) {
        this.shopTypeName = shopTypeName;
    }
}
