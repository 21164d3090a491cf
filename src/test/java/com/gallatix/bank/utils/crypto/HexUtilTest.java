package com.gallatix.bank.utils.crypto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

/**
 * Hex coding of card-reader data and the PIN block padding that PIN encryption sends.
 */
public class HexUtilTest {

    @Test
    public void hexRoundTripsAndPadsOddLength() {
        byte[] bytes = {0x00, 0x7F, (byte) 0x80, (byte) 0xFF};
        assertEquals("007F80FF", HexUtil.bytesToHex(bytes));
        assertArrayEquals(bytes, HexUtil.hexToBytes("007f80ff"));
        assertArrayEquals(new byte[]{0x0A, (byte) 0xBC}, HexUtil.hexToBytes("ABC"));
        assertEquals("05", HexUtil.intToHex(5));
        assertEquals("0100", HexUtil.intToHex(256));
    }

    @Test
    public void nonHexInputIsRefused() {
        try {
            HexUtil.hexToBytes("12G4");
            fail("G is not a hex digit");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void pinBlockIsLengthPrefixedAndPaddedWithF() {
        assertEquals("06123456FFFFFFFF", HexUtil.toHex(PosManager.toPaddedBytes("123456")));
        assertEquals(8, PosManager.toPaddedBytes("12345678901234").length);
        assertEquals(16, PosManager.toPaddedBytes("123456789012345").length);
    }
}
