/*
 * Assembles the packet carried in a transaction's F035 field as one hex string. buildPacket stores
 * each input and its byte length in instance fields and then calls computeMac, which reads those
 * same fields. The fields must therefore be filled before computeMac runs, and each packet needs
 * its own instance. The result is the device code, then a byte-length prefix, then the length
 * fields, the message type, the data fields, the PAN and bank serial in hex, and finally the two
 * MAC parts returned by PinEncryptor.getPosMac.
 */
package com.gallatix.bank.utils.mpos;

import com.gallatix.bank.utils.common.StringUtil;
import com.gallatix.bank.utils.crypto.CryptoResult;
import com.gallatix.bank.utils.crypto.HexUtil;
import com.gallatix.bank.utils.crypto.PinEncryptor;
import com.gallatix.bank.utils.mpos.device.MposType;

/**
 * Mpos交易消息包 Build
 */
public class MposPacketBuilder {

    String lengthPrefix; // 包长度

    String fieldILength; // 字段I的长度
    String fieldJLength; // 字段J的长度
    String fieldKLength; // 字段K的长度
    String fieldLLength; // 字段L的长度

    String messageType; // 报文类型
    String fieldI;
    String fieldJ;
    String fieldK;
    String fieldL;
    String pinKeyField;

    String panLength;
    String panHex;

    String pqLength; // 字段P,Q的长度之和
    String fieldP;
    String fieldQ;

    String bankSnHex;

    String macValue;  // mac值
    String macResult;

    String deviceCode;
    String headerTag = "B011";
    private final String macKey = "MAC_KEY_PLACEHOLDER";

    /**
     * @param s 十六进制字符串
     * @return 以字节计的长度
     */
    private String getLengthOfByteHexString(String s) {
        // Counts two hex characters per byte, so "A1B2C3" gives 3, which is then written with
        // HexUtil.intToHex; with an odd character count, the last character is not counted. A null
        // input throws.
        int lengthInByte = s.length() / 2;
        return HexUtil.intToHex(lengthInByte);
    }

    /**
     * @param s 十六进制字符串
     * @return 以字节计的长度, 不足四位时前补00
     */
    private String getFixDEFLengthString(String s) {
        String t = HexUtil.intToHex(s.length() / 2);
        // Pads only once: if intToHex gives "2A" for 42 bytes, the prefix becomes "002A".
        if (t.length() < 4) {
            t = "00" + t;
        }
        return t;
    }

    private String pinToPinKey(String s) {
        // Only a 16-character value is expanded, into headerTag followed by the value twice (4 +
        // 16 + 16 = 36 characters); a value of any other length, or null, comes back unchanged.
        if (s == null || s.length() != 16) {
            return s;
        }
        return this.headerTag + s + s;
    }

    /**
     * 将传入数据赋值给 Mac 各字段, 并拼接Mac数据包
     *
     * @return 设备码 + 包长度 + 数据包
     */
    public String buildPacket(MposType device,
                              String keySn, String terminalSerialNumber, String pin,
                              String finalKsn, String finalClearPin, String pan,
                              String finalCiphertextData, String finalRn, String bankSn) {

        if (device != null) {
            this.deviceCode = device.getCode();
        }

        // 1-length
        this.fieldILength = getLengthOfByteHexString(keySn);
        this.fieldJLength = getLengthOfByteHexString(terminalSerialNumber);
        this.fieldKLength = getLengthOfByteHexString(pin);
        this.fieldLLength = getLengthOfByteHexString(finalKsn);

        // 2-messageTye
        this.messageType = "12";
        // The PAN is plain text, so its bytes in the platform's default charset are hex-encoded;
        // with ASCII digits, a 16-digit PAN gives 32 hex characters and a length of 16.
        this.panLength = getLengthOfByteHexString(HexUtil.bytesToHex(pan.getBytes()));

        // 3-数据
        this.fieldI = keySn;
        this.fieldJ = terminalSerialNumber;
        this.fieldK = pin;
        this.fieldL = finalKsn;
        this.pinKeyField = this.pinToPinKey(finalClearPin);
        this.panHex = HexUtil.bytesToHex(pan.getBytes());

        // 4-数据
        this.pqLength = getLengthOfByteHexString(finalCiphertextData + finalRn);
        this.fieldP = finalCiphertextData;
        this.fieldQ = finalRn;
        // 最多取前四位
        String shortBankSn = bankSn != null && bankSn.length() > 4 ? bankSn.substring(0, 4) : bankSn;
        this.bankSnHex = HexUtil.bytesToHex(shortBankSn.getBytes());

        // 5
        this.computeMac();

        // The MAC covers only fieldI to fieldL, fieldP, fieldQ and pinKeyField; panHex, bankSnHex
        // and the length fields are sent but are not part of the XOR input.
        String result = this.fieldILength + this.fieldJLength
                + this.fieldKLength + this.fieldLLength + this.messageType + this.panLength + this.fieldI
                + this.fieldJ + this.fieldK + this.fieldL + this.pinKeyField + this.panHex + this.pqLength
                + this.fieldP + this.fieldQ + this.bankSnHex + this.macValue + this.macResult;

        this.lengthPrefix = this.getFixDEFLengthString(result);

        return this.deviceCode + this.lengthPrefix + result;
    }

    /**
     * 计算MAC：
     */
    public void computeMac() {
        String xorBody = this.fieldI + this.fieldJ + this.fieldK + this.fieldL + this.fieldP + this.fieldQ + this.pinKeyField;
        // 每16个十六进制数做一次异或 16 hex = 8 byte
        String xorResult = this.caculateXORs(this.padding(xorBody));
        PinEncryptor pinEncryptor = new PinEncryptor();
        CryptoResult cryptoResult = pinEncryptor.getPosMac(xorResult);
        // When getPosMac returns null, macValue and macResult keep their earlier values, which are
        // null on a new instance.
        if (cryptoResult != null) {
            this.macResult = cryptoResult.getRandom();
            this.macValue = checkMacValue(cryptoResult.getPin());
        }
    }

    // 验证Mac值
    private String checkMacValue(String s) {
        // Keeps the first eight characters of a 16-character result; empty text or any other
        // length gives null.
        return StringUtil.isNotEmpty(s) &&  s.length() == 16 ? s.substring(0, 8) : null;
    }

    // 右补0到下一个16位的整数倍
    private String padding(String s) {
        return (s + "0000000000000000").substring(0, (s.length() / 16 + 1) * 16);
    }

    private String caculateXORs(String s) {
        String result = null;
        if (StringUtil.isNotEmpty(s) && s.length() % 16 == 0) {
            int count = s.length() / 16;
            if (count == 1) {
                return s;
            }
            result = s.substring(0, 16);
            // Folds from the left: with three blocks A, B and C, the result is (A XOR B) XOR C.
            for (int i = 0; i < count - 1; i++) {
                result = xorEach16Hex(result, s.substring((i + 1) * 16, (i + 2) * 16));
            }
            return result;
        }
        return null;
    }

    /**
     * @param hex1 8Byte
     * @param hex2 8Byte
     * @return 8 byte, 16 hex
     */
    private static String xorEach16Hex(String hex1, String hex2) {
        byte[] bytes1 = HexUtil.hexToBytes(hex1);
        byte[] bytes2 = HexUtil.hexToBytes(hex2);

        // The output has as many bytes as hex1, so hex2 must be at least that long.
        byte[] bytes = new byte[bytes1.length];

        for (int i = 0; i < bytes1.length; i++) {
            bytes[i] = (byte) (bytes1[i] ^ bytes2[i]);
        }
        return HexUtil.bytesToHex(bytes);
    }

}
