package com.gallatix.bank.utils.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The saved settings the start path reads back (first-run guide, login id, protocol flags, icon
 * version): values keep their type, and the default's type picks how a value is read.
 */
@RunWith(RobolectricTestRunner.class)
public class PreferenceManagerTest {

    @Test
    public void valuesKeepTheirTypeAndMissingOnesGiveTheDefault() {
        assertEquals("", PreferenceManager.getValueByKey("LOGIN_ID"));
        assertEquals(0, ((Integer) PreferenceManager.get(new Object[]{"icon_V", 0})).intValue());
        assertTrue((Boolean) PreferenceManager.get("account protect sp key", true));

        PreferenceManager.save(new Object[]{"LOGIN_ID", "13812345678"});
        PreferenceManager.save("icon_V", 6);
        PreferenceManager.save("MENU_CONFIG", true);
        PreferenceManager.save(new String[]{"last_request_time", "1450000000000"});

        assertEquals("13812345678", PreferenceManager.getValueByKey("LOGIN_ID"));
        assertEquals(6, ((Integer) PreferenceManager.get(new Object[]{"icon_V", 0})).intValue());
        assertTrue(PreferenceManager.getBoolean("MENU_CONFIG"));
        assertFalse(PreferenceManager.getBoolean("other"));
        assertEquals("1450000000000", PreferenceManager.get(new String[]{"last_request_time", ""}));

        PreferenceManager.save("LOGIN_ID", "");
        assertEquals("", PreferenceManager.getValueByKey("LOGIN_ID"));
    }
}
