/*
 * Converts between byte arrays and hex strings. fromHex(toHex(b)) returns the same bytes for any
 * non-empty array, but an empty array comes back as null.
 */
package com.lorrerex.bluetooth.codec;

/**
 * hex处理工具类 .
 *
 */

public class HexUtils {
   private static String hexDigits = "0123456789ABCDEF";

   /**
    * Each byte becomes two lower-case hex digits, with a leading zero for values below 16. For
    * example, {0x0A, -1} gives "0aff", and null gives an empty string.
    */
   public static String toHex(byte[] bytes) {
       if (bytes == null) {
           return "";
       } else {
           StringBuffer buffer = new StringBuffer();
           byte[] source = bytes;
           int length = bytes.length;

           for(int i = 0; i < length; ++i) {
              byte b = source[i];
              if ((b & 255) < 16) {
                  buffer.append('0');
              }
                buffer.append(Integer.toHexString(b & 255));
            }
            return buffer.toString();
        }
    }

    /**
     * Pairs of digits are read with Integer.parseInt base 16, so either letter case works. Null,
     * empty or odd-length input gives null.
     */
    public static byte[] fromHex(String s) {
        if (s != null && s.length() != 0 && s.length() % 2 == 0) {
            byte[] bytes = new byte[s.length() / 2];
            StringBuffer sDest = new StringBuffer(s);

            for(int i = 0; i < sDest.length() - 1; i += 2) {
                String nibble = s.substring(i, i + 2);
                bytes[i / 2] = (byte)Integer.parseInt(nibble, 16);
            }

            return bytes;
        } else {
           return null;
        }
    }


}
