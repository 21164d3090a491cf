/*
 * Builds the PIN block used for POS PIN encryption and provides a string left-pad helper.
 */
package com.gallatix.bank.utils.crypto;

/**
 * Pos机内部方法
 */
public class PosManager {

    /**
     * 长度前缀加数据, 以F补齐到16的倍数
     */
    public static  byte[] toPaddedBytes(String accountNo) {
        // The result is a two-hex-digit length prefix, then the text, then F until the length is a
        // multiple of 16. For example, "123456" gives 06123456FFFFFFFF, which is 8 bytes.
        String length = leftPad(java.lang.Integer.toHexString(java.lang.Integer.valueOf(String.valueOf(accountNo
                .length()))), 2, "0");
        String Pan = length + accountNo;
        while (Pan.length() % 16 > 0)
            Pan = Pan + "F";
        return HexUtil.toBytes(Pan);
    }

    /**
     * 字符左补齐
     * @param original 原字符串
     * @param length 总长度
     * @param c 补充字符
     */
    public static String leftPad(String original, int length, String c) {

        if (length <= 0 || original.length() >= length) {
            return original;
        }
        if (c == null || c.equals("")) {
            c = "0";
        }
        String str = "";
        // With a one-character c, the result is exactly length characters: leftPad("6", 2, "0")
        // gives "06".
        for (int i = 0; i < length; i++) {
            str += c;
        }
        str = str.substring(0, str.length() - original.length()) + original;
        return str;
    }
}
