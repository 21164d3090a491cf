/*
 * Converts between byte arrays and hex text. bytesToHex always produces uppercase, and hexToBytes
 * accepts either case. The alias methods delegate unchanged to one of these two converters, and
 * intToHex pads an int's hex form to an even length.
 */
package com.gallatix.bank.utils.crypto;

/**
 * 说明：十六进制字符串与字节数组互转（大写输出）
 */
public class HexUtil {

    private static final char[] DIGITS = "0123456789ABCDEF".toCharArray();

    public static String bytesToHex(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // The mask removes sign extension: byte -1 (0xFF) shifts to -1, and & 0x0F gives 15,
            // which is 'F'. Byte 0x3A becomes "3A".
            out[i * 2] = DIGITS[(bytes[i] >> 4) & 0x0F];
            out[i * 2 + 1] = DIGITS[bytes[i] & 0x0F];
        }
        return new String(out);
    }

    /**
     * 奇数长度时前补0，非十六进制字符抛出 IllegalArgumentException
     */
    public static byte[] hexToBytes(String hex) {
        if (hex == null) {
            return null;
        }
        if (hex.length() % 2 != 0) {
            // Odd input is read as if it had a leading zero: "ABC" becomes "0ABC", which gives
            // {0x0A, 0xBC}. An empty string gives an empty array.
            hex = "0" + hex;
        }
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) {
            int hi = Character.digit(hex.charAt(i * 2), 16);
            int lo = Character.digit(hex.charAt(i * 2 + 1), 16);
            // Character.digit returns -1 for a character that is not a hex digit.
            if (hi < 0 || lo < 0) {
                throw new IllegalArgumentException("not a hex string: " + hex);
            }
            // For example, hi 0xB and lo 0xC give 0xBC. The cast keeps the low 8 bits, so values
            // above 0x7F become negative bytes.
            out[i] = (byte) ((hi << 4) | lo);
        }
        return out;
    }

    /**
     * Delegates to bytesToHex, so a null argument returns null here too.
     */
    public static String toHex(byte[] bytes) {
        return bytesToHex(bytes);
    }

    public static String toHexString(byte[] bytes) {
        return bytesToHex(bytes);
    }

    /**
     * Delegates to hexToBytes, with the same odd-length padding and IllegalArgumentException
     * behavior.
     */
    public static byte[] toBytes(String hex) {
        return hexToBytes(hex);
    }

    public static byte[] decodeHex(String hex) {
        return hexToBytes(hex);
    }

    public static byte[] hexStringToByte(String hex) {
        return hexToBytes(hex);
    }

    public static byte[] stringToHex(String hex) {
        return hexToBytes(hex);
    }

    /**
     * 整数转十六进制，补足为偶数位，如 5 得 "05"
     */
    public static String intToHex(int value) {
        // Negative values give all eight digits, so -1 yields "FFFFFFFF". 255 yields "FF", and 256
        // yields "100", which is padded to "0100".
        String s = Integer.toHexString(value).toUpperCase();
        return s.length() % 2 == 0 ? s : "0" + s;
    }
}
