/*
 * Converts byte arrays to two-digit lowercase hex text and reads a 24-bit length field through
 * that hex form. It also offers a rounding-up integer division. parseLength builds on
 * bytesToHexRange, and all methods are static and keep no per-call state.
 */
package com.alvotec.hex;

/**
 * Byte array formatting utilities.
 */
public class ByteFormatter {

    private static boolean enabled = true;
    public static String sdkVersion = "2.0";
    public static String fullVersion = "2.0R1018";

    private static final byte[] hexDigits = "0123456789ABCDEF".getBytes();

    /**
     * Converts both ints to double before dividing, so the fraction survives; 7 and 2 give 3.5,
     * which rounds up to 4. A zero divisor yields Infinity (cast to Integer.MAX_VALUE) or, for
     * 0/0, NaN (cast to 0).
     */
    public static int ceilDivide(int a, int b) {
        return (int) Math.ceil(Double.parseDouble(String.valueOf(a)) / Double.parseDouble(String.valueOf(b)));
    }

    /**
     * Reads bytes 1 to 3 as a little-endian 24-bit value by concatenating their hex from highest
     * to lowest. For example, bytes 0x10, 0x02 and 0x00 at offsets 1, 2 and 3 give "000210", which
     * is 528. Null input or input of four bytes or fewer returns 0.
     */
    public static int parseLength(byte[] data) {
        if (data == null || data.length <= 4) {
            return 0;
        }
        String lenStr = bytesToHexRange(data, 3, 1) + bytesToHexRange(data, 2, 1) + bytesToHexRange(data, 1, 1);
        return Integer.parseInt(lenStr, 16);
    }

    /**
     * Returns null, not an empty string, for null or empty data or a non-positive length; callers
     * must handle that separately from bytesToHexRange's "" result.
     */
    public static String bytesToHex(byte[] data, int length) {
        StringBuilder builder = new StringBuilder("");
        if (data != null && data.length > 0 && length > 0) {
            for (int i = 0; i < length; i++) {
                int val = data[i] & 0xFF;
                String hex = Integer.toHexString(val);
                // Integer.toHexString drops the leading zero, so 0x0A would come out as "a"; the
                // zero keeps every byte at exactly two characters, giving "0a".
                if (hex.length() < 2) {
                    builder.append(0);
                }
                builder.append(hex);
            }
            return builder.toString();
        }
        return null;
    }

    public static String bytesToHexRange(byte[] data, int offset, int length) {
        StringBuilder builder = new StringBuilder("");
        if (data != null && data.length > 0 && length > 0 && offset >= 0) {
            for (int i = offset; i < offset + length; i++) {
                int val = data[i] & 0xFF;
                String hex = Integer.toHexString(val);
                if (hex.length() < 2) {
                    builder.append(0);
                }
                builder.append(hex);
            }
            return builder.toString();
        }
        return "";
    }
}
