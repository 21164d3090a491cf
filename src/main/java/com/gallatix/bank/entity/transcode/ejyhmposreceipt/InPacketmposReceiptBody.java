/*
 * Holds the mposReceipt reply body as one result string, and it is Serializable.
 */
package com.gallatix.bank.entity.transcode.ejyhmposreceipt;

import java.io.Serializable;

public class InPacketmposReceiptBody implements Serializable {
    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
