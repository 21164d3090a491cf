/*
 * Validates form input against a table of regular expressions chosen by a request's type number,
 * and offers fixed checks for URLs, e-mail, mobile numbers, ID cards, names and weak six-digit
 * passwords. The static block fills the patterns and messages lists once, and validate reads them
 * by index, so a type number has to stay in step with both lists. matches2 requires the whole
 * string to match its pattern. validate returns null when the input passes and an error text
 * otherwise.
 */
package com.gallatix.bank.utils.regex;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.utils.common.StringUtil;
import com.gallatix.bank.utils.common.ValueUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegexUtil {

    /**
     * Indexed by validate's type number, so an entry's position is its meaning and new patterns
     * have to be appended, not inserted.
     */
    static private ArrayList<String> patterns = null;

    /**
     * Parallel to patterns: entry n is the field text for pattern n, with null at positions 10 and
     * 12.
     */
    static private ArrayList<String> messages = null;

    static {
        patterns = new ArrayList<String>();
        patterns.add("[0-9]{11}");// PT_Mobile,手机号
        patterns.add("[0-9]{7,12}");// PT_Tphone,固定电话
        patterns.add("[0-9]{16}"); // PT_Card,卡号
        patterns.add("[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,4}"); // PT_Email,电子邮箱
        patterns.add("([0-9]{1,2})");//PT_Message,短信验证码
        patterns.add("[A-Z0-9a-z_\u4e00-\u9fa5]{6,16}");// PT_Login,登陆名
        patterns.add("[0-9]{6}");// PT_IdentityCode,手机识别码
        patterns.add("[0-9]{4}");// PT_MPin,手机4位短信验证码
        // Only positive amounts pass: "10" and "0.50" match, but "0" and "0.00" fail because each
        // branch needs a nonzero digit.
        patterns.add("^((\\d+\\.\\d*[1-9]\\d*)|(\\d*[1-9]\\d*\\.\\d+)|(\\d*[1-9]\\d*))$");// PT_Cash,金额
        patterns.add(".{6}");// PT_Password,密码
        patterns.add("[A-Z0-9a-z\u4e00-\u9fa5]{2,28}");// PT_UserName,用户名
        patterns.add("\\d{6}");// PT_RegionCode,行政区域代码
        patterns.add(".{0,24}");// PT_Address,地址
        patterns.add("[A-Z0-9a-z]{12,28}");// PT_BankCardId,银行卡号
        patterns.add("\\d{15}|\\d{18}|\\d{17}+[A-Za-z]{1}");// PT_IdCard,身份证号
        patterns.add(".{1,30}");// PT_Comment,业务描述
        patterns.add("[0-9]{6,10}");// PT_OPT，动态口令
        patterns.add("[0-9]{11}");//OnlineTransfer手机号验证
        patterns.add("[0-9]{6}");//QuicklyLogin手机验证码
        patterns.add("[0-9]{6}");//旧密码
        patterns.add("[0-9]{6}");//新密码

        messages = new ArrayList<String>();
        messages.add(ValueUtil.getString(R.string.string_RegexUtil_tip00));
        messages.add(ValueUtil.getString(R.string.string_RegexUtil_tip01));
        messages.add(ValueUtil.getString(R.string.string_RegexUtil_tip02));
        messages.add(ValueUtil.getString(R.string.string_RegexUtil_tip03));
        messages.add(ValueUtil.getString(R.string.string_RegexUtil_tip04));
        messages.add(ValueUtil.getString(R.string.string_RegexUtil_tip05));
        messages.add(ValueUtil.getString(R.string.string_RegexUtil_tip06));
        messages.add(ValueUtil.getString(R.string.string_RegexUtil_tip07));
        messages.add(ValueUtil.getString(R.string.string_RegexUtil_tip08));
        messages.add(ValueUtil.getString(R.string.string_RegexUtil_tip09));
        messages.add(null);
        messages.add(ValueUtil.getString(R.string.string_RegexUtil_tip11));
        messages.add(null);
        messages.add(ValueUtil.getString(R.string.string_RegexUtil_tip13));
        messages.add(ValueUtil.getString(R.string.string_RegexUtil_tip14));
        messages.add(ValueUtil.getString(R.string.string_RegexUtil_tip15));
        messages.add(ValueUtil.getString(R.string.string_RegexUtil_tip16));
        messages.add(ValueUtil.getString(R.string.string_RegexUtil_tip17));
        messages.add(ValueUtil.getString(R.string.string_RegexUtil_tip18));
        messages.add(ValueUtil.getString(R.string.string_RegexUtil_tip19));
        messages.add(ValueUtil.getString(R.string.string_RegexUtil_tip20));
    }


    /**
     * Returns null when the input passes or when the request is null; otherwise it returns an
     * error text chosen by the type number's rule.
     */
    public static String validate(com.gallatix.bank.utils.regex.model.RegexCheckRequest regexCheckRequest) {

        String result = null;

        if (regexCheckRequest != null) {
            // -1000 is a required-field check that uses the caller's own error text, not a pattern
            // index.
            if (regexCheckRequest.getType() == -1000) {
                if (StringUtil.isNotEmpty(regexCheckRequest.getValue())) {
                    result = null;
                } else {
                    result = regexCheckRequest.getErrorMessage();
                }
            } else if (regexCheckRequest.getType() == 11) {
                // Type 11 does not use its pattern and runs the password strength rules instead.
                result = checkSixDigitPassword(regexCheckRequest.getValue());
            } else if (regexCheckRequest.getType() == 12) {
                result = null;

                // A null value counts as empty here. Pattern 12 accepts 0 to 24 characters, so
                // only longer text fails, and that returns the caller's error text.
                String value = regexCheckRequest.getValue() == null ? "" : regexCheckRequest.getValue();
                String pattern = patterns.get(regexCheckRequest.getType());
                if (!matches2(value.trim(), pattern)) {
                    result = regexCheckRequest.getErrorMessage();
                } else {
                    result = null;
                }
            } else {
                result = null;

                // Both lookups throw IndexOutOfBoundsException for a type outside 0 to 20.
                String message = messages.get(regexCheckRequest.getType());
                String pattern = patterns.get(regexCheckRequest.getType());

                //判断输入字符串是否合法
                if (pattern != null) {
                    if (!matches2(regexCheckRequest.getValue().trim(), pattern)) {
                        // A caller-supplied message wins. Otherwise the field's resolved message
                        // text picks a more specific tip, and any other field gets tip27 put in
                        // front of its own message.
                        if (regexCheckRequest.getErrorMessage() != null) {
                            result = regexCheckRequest.getErrorMessage();
                        } else {
                            if (ValueUtil.getString(R.string.string_RegexUtil_tip00).equals(message)) {
                                result = ValueUtil.getString(R.string.string_RegexUtil_tip21);
                            } else if (ValueUtil.getString(R.string.string_RegexUtil_tip16).equals(message)) {
                                result = ValueUtil.getString(R.string.string_RegexUtil_tip22);
                            } else if (ValueUtil.getString(R.string.string_RegexUtil_tip17).equals(message)) {
                                result = ValueUtil.getString(R.string.string_RegexUtil_tip23);
                            } else if (ValueUtil.getString(R.string.string_RegexUtil_tip18).equals(message)) {
                                result = ValueUtil.getString(R.string.string_RegexUtil_tip24);
                            } else if (ValueUtil.getString(R.string.string_RegexUtil_tip20).equals(message)) {
                                result = ValueUtil.getString(R.string.string_RegexUtil_tip25);
                            } else if (ValueUtil.getString(R.string.string_RegexUtil_tip08).equals(message)) {
                                result = ValueUtil.getString(R.string.string_RegexUtil_tip26);
                            } else {
                                result = ValueUtil.getString(R.string.string_RegexUtil_tip27) + message;
                            }
                        }
                    } else {
                        result = null;
                    }
                } else {
                    result = null;
                }
            }
        } else {
            result = null;
        }
        return result;
    }

    private static boolean matches2(String s, String pattern) {
        // The pattern is compiled on every call, and Matcher.matches needs the whole input to
        // match, so "[0-9]{4}" rejects "12345".
        Pattern patt = Pattern.compile(pattern);
        Matcher matcher = patt.matcher(s);
        return matcher.matches();
    }

    public static boolean isUrl(String url) {

        if (ValueUtil.isStrEmpty(url)) {
            return false;
        }

        // An optional http, https, ftp or ftps scheme, a host ending in one of the listed
        // top-level domains, an optional port and an optional path; "example.io" fails because io
        // is not listed.
        String regex = "^(((ht|f)tp(s?))\\://)?(www.|[a-zA-Z].)[a-zA-Z0-9\\-\\.]+\\.(com|edu|gov|mil|net|org|biz|info|name|museum|us|ca|uk)(\\:[0-9]+)*(/($|[a-zA-Z0-9\\.\\,\\;\\?\\'\\\\+&amp;%\\$#\\=~_\\-]+))*$";

        return url.matches(regex);
    }

    /**
     * 说明：验证6位数密码安全
     *
     * @param password 密码
     * @return 提示信息，密码安全时返回null
     */
    public static String checkSixDigitPassword(String password) {
        // Checks run in order and the first hit wins: empty input, wrong length, then the digit
        // rules. A six-character string with any non-digit returns null below, so it passes.
        if (password == null || "".equals(password.trim())) {
            return ValueUtil
                    .getString(R.string.string_RegexUtil_tip28);
        }

        if (password != null && password.length() != 6) {
            return ValueUtil.getString(R.string.string_RegexUtil_tip24);
        }

        if (!matches2(password, "\\d{6}")) {
            return null;
        }

        // Each char is a digit by now, so parseInt cannot fail.
        char[] chars = password.toCharArray();
        int[] intArray = new int[6];
        for (int i = 0; i < 6; i++) {
            intArray[i] = Integer.parseInt(chars[i] + "");
        }

        // 如果为顺序数字，则弹出提示
        int i = 0;
        // Counts steps of +1 between neighbours; five such steps, as in 123456 or 012345, mean an
        // ascending run.
        for (int j = 0; j < 5; j++) {
            if (intArray[j] == intArray[j + 1] - 1) {
                i++;
            }
        }
        if (i == 5) {
            return ValueUtil
                    .getString(R.string.string_RegexUtil_tip30);
        }

        // 如果为倒叙数字，则弹出提示
        i = 0;
        // The same count for steps of -1, as in 987654.
        for (int j = 0; j < 5; j++) {
            if (intArray[j] == intArray[j + 1] + 1) {
                i++;
            }
        }
        if (i == 5) {
            return ValueUtil
                    .getString(R.string.string_RegexUtil_tip30);
        }

        // 如果为全一样数字，则弹出提示
        i = 0;
        // Five equal neighbours means one repeated digit, as in 777777. This runs before the
        // two-digit test, which would catch it too.
        for (int j = 0; j < 5; j++) {
            if (intArray[j] == intArray[j + 1]) {
                i++;
            }
        }
        if (i == 5) {
            return ValueUtil.getString(R.string.string_RegexUtil_tip31);
        }


        // 如果交替数字，则弹出提示
        i = -1;
        // i is reused to hold the first digit and k the first digit that differs from it; any
        // third digit clears isWarm. Every password made of at most two distinct digits is
        // flagged, not only alternating ones: 121212 and 112222 return tip32, while 123123 passes.
        int k = -1;
        boolean isWarm = true;
        for (int j = 0; j < intArray.length; j++) {
            int f = intArray[j];
            // Digits are never negative, so i < 0 holds only before the first digit is read.
            if (i < 0) i = f;
            if (f != i) {
                if (k < 0) k = f;
                if (f != k) {
                    isWarm = false;
                    break;
                }
            }
        }
        if (isWarm) {
            return ValueUtil.getString(R.string.string_RegexUtil_tip32);
        }

        return null;
    }

    public static boolean isChineseName(String name) {
        // Two to 32 characters, each from U+2E80 to U+FE4F, the middle dot, '|' or '.'.
        return matches2(name, "[\\u2E80-\\uFE4F|\u00b7|.]{2,32}");
    }

    public static boolean isEmail(String email) {
        return matches2(email, "(^[a-z0-9]+([._\\-]*[a-z0-9])*@([a-z0-9]+[-a-z0-9]*[a-z0-9]+.){1,63}[a-z0-9]+$)");
    }

    public static boolean isMobile(String mobile) {
        // Eleven digits, a 1 followed by 3, 4, 5, 7 or 8; "12345678901" fails.
        return matches2(mobile, "(^1[34578][0-9]{9}$)");
    }

    public static boolean isIdCard(String card) {
        // 15 digits, 18 digits, or 17 digits followed by X or x.
        return matches2(card, "(^\\d{15}$)|(^\\d{18}$)|(^\\d{17}(\\d|X|x)$)");
    }

    public static boolean isNotAllSame(String card) {
        // True only for six-character strings that are neither 123456 nor 654321 and have at least
        // two distinct characters: "112233" gives true, while "111111" and null give false.
        if (card != null && card.length() == 6 && !card.equals("123456") && !card.equals("654321")) {
            List<String> list = new ArrayList<String>();
            for (int i = 0; i < 6; i++) {
                if (!list.contains(card.substring(i, i + 1))) {
                    list.add(card.substring(i, i + 1));
                }
             }
            if (list.size() != 1) {
                return true;
            }
        }
        return false;
    }

}
