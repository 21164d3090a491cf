/*
 * Response body holding one string, outKeyXml, which is stored and returned without any parsing of
 * its XML content.
 */
package com.gallatix.bank.entity.transcode.ejyhgetmposkey;

public class InPacketgetMposKeyBody {
    private String outKeyXml;

    public String getOutKeyXml() {
        return outKeyXml;
    }

    public void setOutKeyXml(String outKeyXml) {
        this.outKeyXml = outKeyXml;
    }
}
