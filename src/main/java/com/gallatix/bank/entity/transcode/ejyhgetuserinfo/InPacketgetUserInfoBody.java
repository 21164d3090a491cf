/*
 * Holds a single special_type string. The underscore name carries into the accessors
 * getSpecial_type and setSpecial_type.
 */
package com.gallatix.bank.entity.transcode.ejyhgetuserinfo;

public class InPacketgetUserInfoBody {
    private String special_type;

    public String getSpecial_type() {
        return special_type;
    }

    public void setSpecial_type(String special_type) {
        this.special_type = special_type;
    }
}
