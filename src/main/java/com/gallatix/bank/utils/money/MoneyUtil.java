/*
 * Converts money amounts with BigDecimal between fen, as used in requests, and yuan for display,
 * truncating extra decimals rather than rounding. It also has string helpers that strip or pick
 * out parts of amount text. The BigDecimal overloads of toShow and toRequest go through their
 * String forms, and showMoneyWithPoint and mul reuse those same methods.
 */
package com.gallatix.bank.utils.money;

import java.math.BigDecimal;

public class MoneyUtil {
    /**
     * GetMoneyNumFromStrAfterColon looks for this full-width colon, not ':'.
     */
    public static String COLON = "：";

    /**
     * 转换金额数据，将以分为单位的金额数据转换为用于显示的金额数据，比如1000分转为10元。
     */
    public static BigDecimal toShow(BigDecimal bcl) {
        // The value is cut to two decimals before the fen-to-yuan division, so 1234.567 becomes
        // 1234.56 and then 12.34.
        if (bcl != null) {
            return toShow(bcl.setScale(2, BigDecimal.ROUND_DOWN)
                    .toString()); // 倒数第一个参数代表就算进位，去掉进位
        } else {
            return toShow("0.00");
        }
    }

    /**
     * 转换金额数据，将以分为单位的金额数据转换为用于显示的金额数据，比如1000分转为10元。
     */
    public static BigDecimal toShow(String cl) {
        if (cl != null) {
            try {
                // Dividing by 100 always ends, so divide without a scale cannot fail; text that
                // does not parse, such as "abc", falls through to 0.00.
                return new BigDecimal(cl).divide(new BigDecimal(100)).setScale(
                        2, BigDecimal.ROUND_DOWN);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return new BigDecimal(0).divide(new BigDecimal(100)).setScale(2,
                BigDecimal.ROUND_DOWN);
    }

    /**
     * 转换金额数据，将以分为单位的金额数据转换为用于请求的金额数据，比如1元转为100分。
     */
    public static BigDecimal toRequest(BigDecimal bcl) {
        if (bcl != null) {
            return toRequest(bcl.toString());
        } else {
            return toRequest("0");
        }
    }

    /**
     * 转换金额数据，将以分为单位的金额数据转换为用于请求的金额数据，比如1元转为100分。
     */
    public static BigDecimal toRequest(String cl) {
        if (cl != null) {
            try {
                // A fraction of a fen is cut off, as toShow cuts: "1.005" gives 100. Text that does
                // not parse returns 0.
                return new BigDecimal(cl).multiply(new BigDecimal(100))
                        .setScale(0, BigDecimal.ROUND_DOWN);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return new BigDecimal(0).multiply(new BigDecimal(100)).setScale(0);
    }

    /**
     * 提现手续费率获取提现手续费，以分为单位的金额数据转换为用于显示的金额数据
     *
     * @param bcl  提现金额（分）
     * @param cash 提现手续费
     */
    public static BigDecimal toGetAftTaxMoney(BigDecimal bcl, BigDecimal cash) {
        if (bcl != null) {
            // bcl times cash over 100, truncated: 10000 fen with a cash of 0.6 gives 60.00.
            return bcl.multiply(cash).divide(new BigDecimal("100")).setScale(2, BigDecimal.ROUND_DOWN);
        } else {
            return new BigDecimal(0).setScale(2, BigDecimal.ROUND_DOWN);
        }
    }

    /**
     * 获取字符串中冒号后的金额数值
     */
    public static String GetMoneyNumFromStrAfterColon(String str) {
        String temp = "0.0";
        if (str != null) {
            // With no full-width colon indexOf is -1, so the whole string comes back; "Total：12.5"
            // gives "12.5".
            temp = str.substring(str.indexOf(COLON) + 1, str.length());
        }
        return temp;
    }

    /**
     * 在小数点以后加两位
     */
    public static String showMoneyWithPoint(String str) {
        String temp = MoneyUtil.toShow(str).toString();
        return temp;
    }

    /**
     * 去掉小数点，例如500.50就会变成50050
     */
    public static String getMoneyByDelPoint(String str) {
        String temp = str;
        if (str != null && str.contains(".")) {
            int number = str.indexOf(".");
            if (number != -1) {
                // Only the first point is removed and the digits are not padded: "500.50" becomes
                // "50050" and "500.5" becomes "5005".
                temp = str.substring(0, number)
                        + str.substring(number + 1, str.length());
            }
        }
        return temp;
    }

    /**
     * 去掉小数点以后的数，例如500.50就会变成500
     */
    public static String cutPointAndEnd(String str) {
        String temp = str;
        if (str != null && str.contains(".")) {
            int number = str.indexOf(".");
            if (number != -1) {
                // Digits after the point are dropped, not rounded: "9.99" gives "9".
                temp = str.substring(0, number);
            }
        }
        return temp;
    }

    /**
     * 小数点后保留两位，多余位数直接舍去
     */
    public static String getString2pointByDouble(Double d) {
        // BigDecimal.valueOf goes through Double.toString, so 1.239 is truncated to 1.23.
        return BigDecimal.valueOf(d.doubleValue()).setScale(2, BigDecimal.ROUND_DOWN)
                .toString();
    }

    /**
     * 讲一个Double类型乘以100转换为String类型的分
     */
    public static String mul(double a, double b) {
        // Multiplying through decimal strings avoids binary double error, so 0.1 times 3 gives
        // 0.3. toRequest then multiplies by 100 again and cuts the fraction, so mul(0.1, 3)
        // returns "30".
        BigDecimal c = new BigDecimal(Double.toString(a))
                .multiply(new BigDecimal(Double.toString(b)));
        return toRequest(String.valueOf(c.doubleValue())).toString();

    }

}
