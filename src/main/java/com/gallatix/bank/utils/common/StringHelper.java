/*
 * hasLength counts whitespace, unlike StringUtil.isEmpty, which trims first. Base64 NO_WRAP yields
 * one line with no trailing newline.
 */
package com.gallatix.bank.utils.common;

import android.util.Base64;

public class StringHelper {

    public static boolean hasLength(String str) {
        return str != null && str.length() > 0;
    }

    /**
     * 说明：字节转Base64（不换行），null 返回 null
     */
    public static String bytesToBase64(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
