// Stand-in for the Newland ME3x audio reader SDK (EmvTransInfo): the SDK drives a card reader on the headset jack,
// a device that can't be had here. Plain stand-in with the members the app calls; the reader's serial and
// the card it reads come from the run's input (System properties mpos.ksn, mpos.card.*), see DeviceManager.
package com.newland.mtype.module.common.emv;

import com.newland.mtype.tlv.TLVPackage;

import java.util.List;

public class EmvTransInfo {
    private final String cardNo;
    private final String cardSequenceNumber;
    private final String cardExpirationDate;
    private final byte[] icData;

    public EmvTransInfo(String cardNo, String cardSequenceNumber, String cardExpirationDate, byte[] icData) {
        this.cardNo = cardNo;
        this.cardSequenceNumber = cardSequenceNumber;
        this.cardExpirationDate = cardExpirationDate;
        this.icData = icData;
    }

    public String getCardNo() { return cardNo; }
    public String getCardSequenceNumber() { return cardSequenceNumber; }
    public String getCardExpirationDate() { return cardExpirationDate; }

    /** The card's IC data for the asked tags, packed as TLV (here: field 55 as the card gave it). */
    public TLVPackage setExternalInfoPackage(List<?> tags) {
        return icData == null ? null : new TLVPackage(icData);
    }
}
