/*
 * Request body for the uploadImage call. It extends Requestbody, returns its fixed function name,
 * and carries an image type and a login ID.
 */
package com.gallatix.bank.entity.transcode.ejyhuploadimage;

import com.gallatix.bank.entity.transcode.request.Requestbody;

public class OutPacketuploadImageEntity extends Requestbody {
    /**
     * functionName
     */
    private final String functionName = "uploadImage";

    /**
     * These fields have no access modifier, so classes in this package can also reach them without
     * going through the accessors.
     */
    String imageType;
    String loginID;

    public String getFunctionName() {
        return functionName;
    }

    public String getImageType() {
        return imageType;
    }

    public void setImageType(String imageType) {
        this.imageType = imageType;
    }

    public String getLoginID() {
        return loginID;
    }

    public void setLoginID(String loginID) {
        this.loginID = loginID;
    }
}
