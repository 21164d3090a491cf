/*
 * Holds the fields of one decoded swipe and turns them, with an amount, serial number and KSN
 * supplied later, into a transaction string built by MposMessageBuilder. buildXml caps the second
 * track, then splits the hex track text into three tracks by the stored byte lengths.
 */
package com.gallatix.bank.utils.mpos.callback;

import com.itron.android.ftf.Util;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.mpos.MposMessageBuilder;
import com.gallatix.bank.utils.mpos.device.MposType;

public class SwipeResult {

    /**
     * Defaults to Aishua_5 and is handed to MposMessageBuilder's constructor; setPosType changes
     * it.
     */
    private MposType posType = MposType.Aishua_5;

    protected String formatId;
    protected String ksn;
    /**
     * Hex text of all tracks back to back, two characters per byte, in order track 1, 2, 3; the
     * three lengths below count bytes.
     */
    protected String encTracks;
    protected int track1Length;
    protected int track2Length;
    protected int track3Length;
    protected String randomNumber;
    protected String maskedPan;
    protected String pan;
    protected String expiryDate;
    protected String cardHolderName;
    protected String mac;
    protected int cardType;
    protected byte[] cardSeriNo;
    protected byte[] ic55Data;

    public SwipeResult(String formatId, String ksn,
                       String encTracks, int track1Length, int track2Length,
                       int track3Length, String randomNumber, String maskedPan,
                       String pan, String expiryDate, String cardHolderName,
                       String mac, int cardType, byte[] cardSeriNo,
                       byte[] ic55Data) {
        super();
        this.formatId = formatId;
        this.ksn = ksn;
        this.encTracks = encTracks;
        this.track1Length = track1Length;
        this.track2Length = track2Length;
        this.track3Length = track3Length;
        this.randomNumber = randomNumber;
        this.maskedPan = maskedPan;
        this.pan = pan;
        this.expiryDate = expiryDate;
        this.cardHolderName = cardHolderName;
        this.mac = mac;
        this.cardType = cardType;
        this.cardSeriNo = cardSeriNo;
        this.ic55Data = ic55Data;
    }

    public String getPan() {
        return pan;
    }

    public void setPosType(MposType posType) {
        this.posType = posType;
    }

    /**
     * @param transType  为0时不带金额
     * @param amount    交易金额
     * @param num       交易流水号
     * @param ksn       刷卡器的唯一标识
     */
    public String buildXml(int transType, String amount, String num,
                           String ksn, String statusCode, String pin) {
        String icCodeHex = "";
        String cardSeriNoHex = "";
        if (cardSeriNo != null) {
            cardSeriNoHex = Util.BinToHex(cardSeriNo, 0,
                    cardSeriNo.length);
        }
        if (ic55Data != null) {
            icCodeHex = Util.BinToHex(ic55Data, 0,
                    ic55Data.length);
        }


        MposMessageBuilder mMposMessageBuilder = new MposMessageBuilder(posType);
        String money = "";
        // A type of 0 sends an empty amount; otherwise every dot is removed and the digits are
        // left-padded to 12, so "12.50" becomes "000000001250". Text already 12 or more characters
        // long is kept as is.
        if (transType == 0) {
            money = "";
        } else {
            if (amount.contains(".")) {
                money = amount.replace(".", "");
            } else {
                money = amount;
            }
            while (money.length() < 12) {
                money = "0" + money;
            }
        }
        // Runs before the split so track2Length matches the text actually present; it overwrites
        // the stored field, so later calls see the adjusted length.
        adjustTrack2Length();
        LogFactory.e("getXmlString", "amount=" + money);
        // With track1Length 10, track2Length 24 and track3Length 0, track 1 is characters 0 to 20,
        // track 2 is 20 to 68 and track 3 is empty; encTracks must be non-null and long enough for
        // these bounds.
        String track1 = encTracks.substring(0, track1Length * 2);
        String track2 = encTracks.substring(track1Length * 2, (track1Length + track2Length) * 2);
        String track3 = encTracks.substring((track1Length + track2Length) * 2, (track1Length + track2Length + track3Length) * 2);
        String xmlString = mMposMessageBuilder.buildTransaction(transType, maskedPan, money,
                num, cardSeriNoHex, track1, track2, track3, "156",
                icCodeHex, randomNumber, ksn, statusCode, pin, expiryDate);

        return xmlString;
    }

    private void adjustTrack2Length() {
        if (encTracks != null) {
            // 第二磁道长度最多取24字节
            int track2Chars = encTracks.length() - (track1Length + track3Length) * 2;
            if (track2Chars >= 48) {
                track2Length = 24;
            } else {
                track2Length = track2Chars / 2;
            }

        }
    }

}
