package com.gallatix.bank.utils.money;

import static org.junit.Assert.assertEquals;

import java.math.BigDecimal;

import org.junit.Test;

/**
 * Amounts travel to the server in fen and are shown in yuan: the conversions every payment,
 * transfer and bill screen rests on.
 */
public class MoneyUtilTest {

    @Test
    public void fenFromTheServerIsShownAsYuanCutNotRounded() {
        assertEquals("12.34", MoneyUtil.toShow("1234").toString());
        assertEquals("123.45", MoneyUtil.toShow("12345.6").toString());
        assertEquals("0.00", MoneyUtil.toShow("abc").toString());
        assertEquals("0.00", MoneyUtil.toShow((String) null).toString());
        assertEquals("12.34", MoneyUtil.showMoneyWithPoint("1234"));
    }

    @Test
    public void yuanFromADoubleKeepsItsTwoDecimals() {
        // 9.29 as a double lies just below 9.29; cutting must not take a fen off
        assertEquals("9.29", MoneyUtil.getString2pointByDouble(9.29));
        assertEquals("1.23", MoneyUtil.getString2pointByDouble(1.239));
    }

    @Test
    public void yuanTypedByTheUserIsSentAsWholeFen() {
        assertEquals("1234", MoneyUtil.toRequest("12.34").toString());
        assertEquals("100", MoneyUtil.toRequest(new BigDecimal("1")).toString());
        // A fraction of a fen cannot be sent: it is cut off, not the whole amount.
        assertEquals("100", MoneyUtil.toRequest("1.005").toString());
        assertEquals("0", MoneyUtil.toRequest("12,00").toString());
        // The red packet total: count times amount, in fen.
        assertEquals("300", MoneyUtil.mul(1.5, 2));
    }

    @Test
    public void withdrawFeeIsAmountTimesRateOverHundred() {
        assertEquals("60.00", MoneyUtil.toGetAftTaxMoney(new BigDecimal("10000"), new BigDecimal("0.6")).toString());
        assertEquals("0.00", MoneyUtil.toGetAftTaxMoney(null, new BigDecimal("0.6")).toString());
    }
}
