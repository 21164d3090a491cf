/*
 * Only the one result string is held, and it is not parsed. A code other than the two listed is
 * passed through unchanged.
 */
package com.gallatix.bank.entity.transcode.ejyhdelorder;

/**
 * Body of the delOrder response: result "0000" deleted, "9999" refused.
 */
public class InPacketdelOrderBody {

    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
