/*
 * Static helpers for null and blank checks on strings, lists and objects, for reading and setting
 * text on TextView and EditText, for string and number conversions, and for comparing amounts and
 * versions. The validateSingle overloads chain together: the View overload extracts trimmed text
 * and skips hidden views, then hands the text to the String overload, which asks RegexUtil and
 * shows any returned message as a toast. Two static fields hold state shared by all callers: a
 * running counter behind getOnlyNum, and the mode that setChooseWhichArgument stores for
 * chooseWhichArgument.
 */
package com.gallatix.bank.utils.common;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.utils.regex.RegexUtil;
import com.gallatix.bank.utils.regex.model.RegexCheckRequest;

import java.math.BigDecimal;
import java.util.List;
import java.util.UUID;

/**
 * 值工具类
 */
public class ValueUtil {

    /**
     * 判断该List是否不为空
     *
     * @param list
     * @return
     */
    public static boolean isListNotEmpty(List<?> list) {

        return list != null && list.size() > 0;
    }

    /**
     * Counter shared by all callers; it starts at 800000.
     */
    private static int ONLY_NUM = 800000;

    public static int getOnlyNum() {
        // Post-increment returns the current value and then advances it, so the first call yields
        // 800000 and the next yields 800001.
        return ONLY_NUM++;
    }

    /**
     * 字符串转整数，空或非数字返回0
     */
    public static int getInt(String str) {
        try {
            // A null string throws on trim(), and a non-integer such as "4.2" throws on parsing;
            // both land in the catch and give 0. Input such as " 42 " gives 42.
            return Integer.parseInt(str.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 判断该List是否为空
     *
     * @param list
     * @return
     */
    public static boolean isListEmpty(List<?> list) {

        return !(list != null && list.size() > 0);
    }

    /**
     * 获取资源文件的内容<br>
     *
     * @param resId
     * @return
     */
    public static String getString(int resId) {
        return BankApp.getInstance().getString(resId);
    }

    /**
     * String是否为空
     *
     * @param str
     * @return
     */
    public static boolean isStrEmpty(String str) {
        // Whitespace-only strings count as empty because the text is trimmed first.
        return str == null || "".equals(str.trim());
    }

    /**
     * Object是否不为空
     *
     * @param o
     * @return
     */
    public static boolean isNotEmpty(Object o) {
        return o != null;
    }

    /**
     * Object是否为空
     *
     * @param o
     * @return
     */
    public static boolean isEmpty(Object o) {
        return o == null;
    }

    /**
     * String是否不为空
     *
     * @param str 字符串
     * @return
     */
    public static boolean isStrNotEmpty(String str) {
        return !isStrEmpty(str);
    }

    /**
     * 创建一个UUID(去掉分隔符)
     */
    public static String newUUID() {
        String uuid = UUID.randomUUID().toString();
        return uuid.replace("-", "");
    }

    /**
     * 裁剪apk文件的名称字符串(去掉.apk后缀)
     *
     * @param appApkName
     * @return
     */
    public static CharSequence cutFileNameWithOutAPK(String appApkName) {
        if (appApkName != null && appApkName.contains(".apk")) {
            // lastIndexOf cuts at the final ".apk", so "a.apk.apk" gives "a.apk". Any occurrence
            // counts as a match, so "app.apkx" also gives "app".
            CharSequence cutFileName = appApkName.subSequence(0, appApkName.lastIndexOf(".apk"));
            return cutFileName;
        } else {
            return appApkName;
        }
    }

    /**
     * 返回固定的大写余额
     *
     * @return
     */
    public static String getUppercaseBalance(String balance) {
        // The argument is ignored; every call returns the same text.
        return "壹佰元整";
    }

    /**
     * 判断view中的内容是否有为空的情况
     *
     * @param views
     * @return
     */
    public static boolean isHasEmptyView(View... views) {
        boolean result = false;
        // Each element must be non-null. Hidden views and views that are not a TextView are
        // skipped, and the loop stops at the first shown view whose trimmed text is blank.
        for (View view : views) {
            if (view.isShown()) {
                // EditText extends TextView, so this branch is tested before the TextView one;
                // both branches read trimmed text the same way.
                if (view instanceof EditText) {
                    if (TextUtils.isEmpty(((EditText) view).getText().toString().trim())) {
                        result = true;
                        break;
                    }
                } else if (view instanceof TextView) {
                    if (TextUtils.isEmpty(((TextView) view).getText().toString().trim())) {
                        result = true;
                        break;
                    }
                }
            }
        }
        return result;
    }

    /**
     * 将TextView或EditText转换为字符串，如果是不能接受的类型则返回空字符串
     *
     * @param view
     * @return
     */
    public static String ViewText2Str(View view) {
        // Stays empty for a null view and for any view that is not a TextView or EditText.
        String value = "";
        if (view != null) {
            if (view instanceof EditText) {
                value = ((EditText) view).getText().toString().trim();
                if (TextUtils.isEmpty(value)) {
                    value = "";
                }
            } else if (view instanceof TextView) {
                value = ((TextView) view).getText().toString().trim();
                if (TextUtils.isEmpty(value)) {
                    value = "";
                }
            }
        }
        return value;
    }

    /**
     * Boolean转换为字符串
     */
    public static String bolean2String(boolean obj) {
        return obj ? "1" : "0";
    }

    /**
     * 验证单个
     *
     * @return
     */
    public static boolean validateSingle(int type, View view, String toastMsg) {
        String value = "";
        // A null view is not skipped; it is validated as the empty string. A view that is not
        // shown passes without any validation.
        if (view != null) {
            if (view.isShown()) {
                if (view instanceof EditText) {
                    value = ((EditText) view).getText().toString().trim();
                    if (TextUtils.isEmpty(value)) {
                        value = "";
                    }
                } else if (view instanceof TextView) {
                    value = ((TextView) view).getText().toString().trim();
                    if (TextUtils.isEmpty(value)) {
                        value = "";
                    }
                }
            } else {
                return true;// view没有显示也算是验证通过了
            }
        }
        return validateSingle(type, value, toastMsg);
    }

    /**
     * 验证单个,不为空
     *
     * @return
     */
    public static boolean validateSingle(int type, String value, String toastMsg) {
        // RegexUtil.validate returns a message when the value fails the rule for this type. Any
        // non-blank message counts as a failure and is shown as a toast.
        String res = RegexUtil.validate(new RegexCheckRequest(type, value, toastMsg));
        if (isStrNotEmpty(res)) {
            CommonUtils.showToast(res);
            return false;
        }
        return true;
    }

    //选择使用第一参数还是第二参数
    private static int whichArgument = ChooseArgument.FIRST;

    /**
     * Reads the mode stored by setChooseWhichArgument, which applies to every caller until it is
     * changed. For example, in IF_FIRST_IS_NULL_CHOOSE_SECOND mode a blank a such as "  " counts
     * as empty, so b is returned even if b is blank too.
     */
    public static String chooseWhichArgument(String a, String b) {
        switch (whichArgument) {
            case ChooseArgument.FIRST:
                return a;

            case ChooseArgument.IF_FIRST_IS_NULL_CHOOSE_SECOND:
                return isStrNotEmpty(a) ? a : b;

            case ChooseArgument.IF_SECOND_IS_NULL_CHOOSE_FIRST:
                return isStrNotEmpty(b) ? b : a;

            case ChooseArgument.SECOND:
                return b;
            // Any value that is not one of the four ChooseArgument constants behaves like FIRST.
            default:
                return a;
        }
    }

    public static void setChooseWhichArgument(int which) {
        ValueUtil.whichArgument = which;
    }


    /**
     * The four modes are consecutive ints from 65537 to 65540.
     */
    public interface ChooseArgument {
        int FIRST = 65537;
        int SECOND = FIRST + 1;
        int IF_FIRST_IS_NULL_CHOOSE_SECOND = SECOND + 1;
        int IF_SECOND_IS_NULL_CHOOSE_FIRST = IF_FIRST_IS_NULL_CHOOSE_SECOND + 1;
    }

    public static void setText(Activity activity, int resViewId, String text) {
        View view = activity.findViewById(resViewId);
        // instanceof is false for null, so a missing id or a non-text view leaves the screen
        // untouched.
        if (view != null && view instanceof TextView) {
            ((TextView) view).setText(text);
        }
    }

    public static void setText(Activity activity, int resViewId, int resStringId) {
        String text = ValueUtil.getString(resStringId);
        // Blank resource text leaves the view unchanged instead of clearing it.
        if (isStrNotEmpty(text)) {
            setText(activity, resViewId, text);
        }
    }

    public static boolean isGridImageUrlStrEmpty(String url) {
        // A URL ending in a slash, such as "img/", also counts as empty, since nothing follows its
        // last slash.
        return isStrEmpty(url) || url.lastIndexOf("/") == url.length() - 1;
    }

    /**
     * 去String首末空格
     *
     * @param string
     * @return
     */
    public static String trim(String string) {
        return string != null ? string.trim() : "";
    }

    /**
     * 金额比较
     *
     * @param x
     * @param y
     * @return
     */
    public static int mobilePayCompare(String x, String y) {

        // Only the exact empty string becomes "0". A null value still reaches parseDouble and
        // throws NullPointerException, and non-numeric text throws NumberFormatException.
        if ("".equals(x)) {
            x = "0";
        }
        if ("".equals(y)) {
            y = "0";
        }
        // Values pass through double before becoming BigDecimal, so the comparison is numeric:
        // "1.10" against "1.1" returns 0. The result is -1, 0 or 1.
        BigDecimal bd_x = new BigDecimal(Double.parseDouble(x));
        BigDecimal bd_y = new BigDecimal(Double.parseDouble(y));

        return bd_x.compareTo(bd_y);
    }

    /**
     * 比较版本号（xx.xx.xx）的版本号大小,如果ver1:大了ver2 means true; ver1:<=ver 2 means false ;
     *
     * @param ver1 前一个版本号
     * @param ver2 后一个版本号
     * @return 是否大于
     */
    public static boolean apkVersionCompare(String ver1, String ver2) {

        boolean flag = false;
        // Segments are compared as integers from left to right, and the first segment that differs
        // decides the result. "1.10" against "1.9" gives true, while "1.2" against "1.2.1" gives
        // false because only ver1's segments are walked. A non-numeric segment throws
        // NumberFormatException.
        String[] value1 = ver1.split("\\.");
        String[] value2 = ver2.split("\\.");
        System.out.println("value1:" + value1.length);
        for (int i = 0; i < value1.length; i++) {
            // ver2 段数较少时，缺少的段按 0 处理
            int part2 = i < value2.length ? Integer.parseInt(value2[i]) : 0;
            if (Integer.parseInt(value1[i]) > part2) {
                flag = true;
                break;
            } else if (Integer.parseInt(value1[i]) < part2) {
                break;
            }
        }
        return flag;
    }
}
