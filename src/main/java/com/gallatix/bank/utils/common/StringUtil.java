/*
 * String checks for emptiness, mobile numbers, emails and 18-digit ID numbers, plus colon
 * conversion. The mobile and email checks trim their input first, and validatecard18 does not.
 */
package com.gallatix.bank.utils.common;

import java.util.regex.Pattern;

public class StringUtil {

    /**
     * Weights for the first 17 digits, in order. They sum to 100, so the weighted total is at most
     * 900.
     */
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};

    private static final String ID_CHECK_CODES = "10X98765432";

    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    /**
     * 说明：手机号校验，11位数字且以1开头
     */
    public static boolean validateMobile(String mobile) {
        // Eleven digits starting with 1, checked after trimming, so " 13800000000 " passes.
        return mobile != null && Pattern.matches("1\\d{10}", mobile.trim());
    }

    public static boolean validateEmail(String email) {
        return email != null
                && Pattern.matches("[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}", email.trim());
    }

    /**
     * 说明：18位身份证号校验（前17位加权求和取模11得校验位）
     */
    public static boolean validatecard18(String card) {
        // The pattern guarantees that each of the first 17 characters is a digit, so charAt minus
        // '0' is always in 0..9.
        if (card == null || !Pattern.matches("\\d{17}[0-9Xx]", card)) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (card.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        // sum % 11 indexes ID_CHECK_CODES. A sum of 189 gives 2, which needs 'X'. Lowercase 'x'
        // passes because of toUpperCase.
        return Character.toUpperCase(card.charAt(17)) == ID_CHECK_CODES.charAt(sum % 11);
    }

    /**
     * 说明：把英文冒号换成中文冒号
     */
    public static String convertCnColon(CharSequence str) {
        if (str == null) {
            return "";
        }
        // Every ASCII colon becomes the full-width colon U+FF1A. A null input gives "".
        return str.toString().replace(':', '\uff1a');
    }
}
