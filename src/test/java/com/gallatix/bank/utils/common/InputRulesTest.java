/*
 * Pins the shared text checks of StringUtil and EditTextUtil and the date helpers of DateUtil and
 * DateUtil2 with fixed sample strings. Each assertion traces one accepted or refused input. The
 * tests share no state and can run in any order.
 */
package com.gallatix.bank.utils.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.gallatix.bank.utils.DateUtil2;

import org.junit.Test;

/**
 * Input checks shared by the register, bind-card, transfer and pay forms, and the date texts of the
 * bill lists.
 */
public class InputRulesTest {

    @Test
    public void mobileIsElevenDigitsStartingWithOne() {
        // A second digit of 6 passes, so these samples pin only the leading 1 and the length of
        // eleven.
        assertTrue(StringUtil.validateMobile("16012345678"));
        // The EditTextUtil check accepts the number with spaces around it.
        assertTrue(EditTextUtil.validateMobile(" 13812345678 "));
        // A leading 2 fails and so do ten digits. Null gives false rather than an exception.
        assertFalse(StringUtil.validateMobile("23812345678"));
        assertFalse(StringUtil.validateMobile("1381234567"));
        assertFalse(StringUtil.validateMobile(null));
        // isEmpty counts whitespace-only text as empty.
        assertTrue(StringUtil.isEmpty("  "));
        assertTrue(StringUtil.isNotEmpty("a"));
    }

    @Test
    public void idCardCheckDigitIsVerified() {
        // The last character is the check digit. For this number an upper or lower case X passes,
        // while the same seventeen digits ending in 1 are refused.
        assertTrue(StringUtil.validatecard18("11010519491231002X"));
        assertTrue(StringUtil.validatecard18("11010519491231002x"));
        assertFalse(StringUtil.validatecard18("110105194912310021"));
        // A fifteen-digit number is refused by the eighteen-digit check.
        assertFalse(StringUtil.validatecard18("110105491231002"));
    }

    @Test
    public void moneyInputKeepsTwoDecimalsAndTheIntegerLimit() {
        // Empty text passes, so clearing the field is never blocked. The 8 is the number of digits
        // allowed before the point.
        assertTrue(EditTextUtil.isMoneyText("", 8));
        // Eight integer digits with one decimal pass, while nine integer digits fail.
        assertTrue(EditTextUtil.isMoneyText("12345678.9", 8));
        assertTrue(EditTextUtil.isMoneyText("0.05", 8));
        assertFalse(EditTextUtil.isMoneyText("123456789", 8));
        // A third decimal, a second point and a leading zero followed by another digit are each
        // refused.
        assertFalse(EditTextUtil.isMoneyText("1.234", 8));
        assertFalse(EditTextUtil.isMoneyText("1.2.3", 8));
        assertFalse(EditTextUtil.isMoneyText("05", 8));
    }

    @Test
    public void serverTimesAreShownAsDatesAndBadOnesPassThrough() {
        // The fourteen-digit server time 20160305142233 is cut to the date, the date with minutes,
        // or the full time. An eight-digit date formats as well.
        assertEquals("2016-03-05", DateUtil2.formatDate("20160305142233"));
        assertEquals("2016-03-05 14:22", DateUtil2.formatDateTime("20160305142233"));
        assertEquals("2016-03-05 14:22:33", DateUtil2.formatTime("20160305142233"));
        assertEquals("2016-03-05", DateUtil2.formatDate("20160305"));
        // Month 13 is not a valid date, so the text comes back unchanged. Null gives an empty
        // string.
        assertEquals("20161305", DateUtil2.formatDate("20161305"));
        assertEquals("", DateUtil2.formatTime(null));
        // An impossible date parses to null instead of being rolled over into a later month.
        assertNull(DateUtil.parseDate("2016-13-45", "yyyy-MM-dd"));
        // The start entry ends in 01, and the end entry shares its first six characters with it.
        String[] month = DateUtil.getNowMouthStartAndEnd();
        assertTrue(month[0].endsWith("01"));
        assertEquals(month[1].substring(0, 6), month[0].substring(0, 6));
    }
}
