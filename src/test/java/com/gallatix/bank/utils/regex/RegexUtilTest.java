/*
 * Runs under Robolectric, so the expected failure texts come from the app's string resources
 * instead of copies in the test. Each check builds a RegexCheckRequest from a type number, a value
 * and an optional message. RegexUtil.validate returns null when the value passes, or the text to
 * show when it fails. validateSingle is driven with the same inputs, and its failure text is read
 * back from the latest toast.
 */
package com.gallatix.bank.utils.regex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.utils.regex.model.RegexCheckRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The form checks (ValueUtil.validateSingle -> RegexUtil.validate) and the six-digit password
 * strength rules that register, reset password and pay password screens use.
 */
@RunWith(RobolectricTestRunner.class)
public class RegexUtilTest {

    /**
     * Looks up a resource string in the Robolectric application, so the expectations follow the
     * app's resources and locale.
     */
    private String s(int id) {
        Context c = RuntimeEnvironment.getApplication();
        return c.getString(id);
    }

    @Test
    public void typedChecksGiveTheirOwnFailureText() {
        assertNull(RegexUtil.validate(new RegexCheckRequest(0, "13812345678")));
        // Type 0 accepts the eleven-digit number and refuses the seven-digit one with tip21.
        assertEquals(s(R.string.string_RegexUtil_tip21), RegexUtil.validate(new RegexCheckRequest(0, "1381234")));
        // Amounts above zero only.
        assertNull(RegexUtil.validate(new RegexCheckRequest(8, "0.01")));
        // 0.00 is refused with tip26 even though it has two decimals, while 0.01 passes.
        assertEquals(s(R.string.string_RegexUtil_tip26), RegexUtil.validate(new RegexCheckRequest(8, "0.00")));
        // Other types: the generic prefix plus the field name.
        assertEquals(s(R.string.string_RegexUtil_tip27) + s(R.string.string_RegexUtil_tip14),
                RegexUtil.validate(new RegexCheckRequest(14, "12345")));
        // The caller's own message wins over the default one.
        assertEquals("请输入身份证", RegexUtil.validate(new RegexCheckRequest(14, "12345", "请输入身份证")));
        // -1000 only requires a value.
        assertEquals("必填", RegexUtil.validate(new RegexCheckRequest(-1000, " ", "必填")));
        // Any non-blank value satisfies -1000. The blank value above fails because it is
        // whitespace only.
        assertNull(RegexUtil.validate(new RegexCheckRequest(-1000, "x", "必填")));
        // A null request counts as passing, not as an error.
        assertNull(RegexUtil.validate(null));
    }

    @Test
    public void validateSingleToastsTheFailure() {
        // On failure validateSingle returns false and toasts the same text that validate gives for
        // this type and value.
        assertFalse(ValueUtil.validateSingle(0, "123", null));
        assertEquals(s(R.string.string_RegexUtil_tip21), ShadowToast.getTextOfLatestToast());
        assertTrue(ValueUtil.validateSingle(0, "13812345678", null));
    }

    @Test
    public void weakSixDigitPasswordsAreRefused() {
        // A blank value and a value shorter than six digits each get their own text, tip28 and
        // tip24.
        assertEquals(s(R.string.string_RegexUtil_tip28), RegexUtil.checkSixDigitPassword(" "));
        assertEquals(s(R.string.string_RegexUtil_tip24), RegexUtil.checkSixDigitPassword("12345"));
        // Six consecutive digits, rising or falling, get tip30. Six equal digits get tip31, and a
        // repeated two-digit pair gets tip32.
        assertEquals(s(R.string.string_RegexUtil_tip30), RegexUtil.checkSixDigitPassword("345678"));
        assertEquals(s(R.string.string_RegexUtil_tip30), RegexUtil.checkSixDigitPassword("987654"));
        assertEquals(s(R.string.string_RegexUtil_tip31), RegexUtil.checkSixDigitPassword("111111"));
        assertEquals(s(R.string.string_RegexUtil_tip32), RegexUtil.checkSixDigitPassword("121212"));
        // 890123 rises but wraps from 9 to 0, and 135790 steps by two. Neither counts as a run, so
        // both pass.
        assertNull(RegexUtil.checkSixDigitPassword("890123"));
        assertNull(RegexUtil.checkSixDigitPassword("135790"));
        // Type 11 runs the same strength checks.
        assertEquals(s(R.string.string_RegexUtil_tip31), RegexUtil.validate(new RegexCheckRequest(11, "222222")));
    }
}
