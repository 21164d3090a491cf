/*
 * Sets up EditText fields by replacing their input filters, key listener or input type, and checks
 * money text. setMoneyWidget pairs the decimal input type with MoneyInputFilter: the filter builds
 * the text that an edit would produce and rejects the whole edit when isMoneyText fails.
 * setFilters replaces every existing filter, so calling controlEditTextInputLength after
 * setMoneyWidget removes the money filter, and the reverse order removes the length limit. Mobile
 * and email checks delegate to StringUtil.
 */
package com.gallatix.bank.utils.common;

import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.widget.EditText;

/**
 * 说明：输入框的长度、类型控制及常用校验
 */
public class EditTextUtil {

    /**
     * 说明：限制最大输入长度
     */
    public static void controlEditTextInputLength(EditText editText, int maxLength) {
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    /**
     * 说明：限制输入长度在 [minLength, maxLength]，输入时只能截断到最大长度
     */
    public static void controlNormalInputLength(EditText editText, int minLength, int maxLength) {
        // Math.max means the larger bound is the one applied even if the arguments are swapped:
        // (20, 6) still caps input at 20.
        controlEditTextInputLength(editText, Math.max(minLength, maxLength));
    }

    /**
     * 说明：身份证号输入：数字与X，最多18位
     */
    public static void controlIdentifyInputNum(EditText editText) {
        // The key listener drops every other character, and the 18-character filter silently
        // discards a 19th.
        editText.setKeyListener(DigitsKeyListener.getInstance("0123456789Xx"));
        controlEditTextInputLength(editText, 18);
    }

    /**
     * 说明：金额输入类型（数字与小数点）
     */
    public static void setMoneyInputType(EditText editText) {
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
    }

    /**
     * 说明：金额输入框：整数部分最多 maxIntegerLength 位，小数最多两位；watcher 可为空
     */
    public static void setMoneyWidget(EditText editText, TextWatcher watcher, int maxIntegerLength) {
        setMoneyInputType(editText);
        // Replaces all filters, so no separate length filter survives. The integer-length limit
        // comes from MoneyInputFilter.
        editText.setFilters(new InputFilter[]{new MoneyInputFilter(maxIntegerLength)});
        if (watcher != null) {
            editText.addTextChangedListener(watcher);
        }
    }

    public static boolean validateMobile(String mobile) {
        return StringUtil.validateMobile(mobile);
    }

    public static boolean validateEmail(String email) {
        return StringUtil.validateEmail(email);
    }

    /**
     * 金额过滤：只接受数字和一个小数点，整数部分不超过给定位数，小数不超过两位
     */
    static class MoneyInputFilter implements InputFilter {

        private final int maxIntegerLength;

        MoneyInputFilter(int maxIntegerLength) {
            this.maxIntegerLength = maxIntegerLength;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Builds the prospective text, for example dest "12.3" plus typed "4" at the end gives
            // "12.34", which passes. Typing "5" next would give "12.345". Returning null keeps the
            // edit and returning "" discards the inserted characters.
            String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                    + dest.subSequence(dend, dest.length());
            return isMoneyText(result, maxIntegerLength) ? null : "";
        }
    }

    static boolean isMoneyText(String text, int maxIntegerLength) {
        // Empty text passes, so the user can delete everything.
        if (text.length() == 0) {
            return true;
        }
        // Allows digits, then an optional point with at most two decimals. "12.", "." and "0.05"
        // match, while "1.234" and "1,5" do not.
        if (!text.matches("\\d*(\\.\\d{0,2})?")) {
            return false;
        }
        // The integer part is everything before the point, or the whole text when there is none.
        // With maxIntegerLength 7, "12345678" fails, and "05" later fails for its leading zero
        // while "0.5" passes.
        int point = text.indexOf('.');
        String integer = point < 0 ? text : text.substring(0, point);
        if (integer.length() > maxIntegerLength) {
            return false;
        }
        // "." alone or "00" are not amounts being typed
        return !(integer.length() > 1 && integer.startsWith("0"));
    }
}
