/*
 * Stores and reads back one device name under a single fixed preference key, so the last chosen
 * reader can be recalled later.
 */
package com.gallatix.bank.utils.mpos.device2;

import com.gallatix.bank.utils.common.PreferenceManager;

public class BluePosLastDevice {

	public static void saveLastDeviceName(String deviceName) {
		PreferenceManager.save("bluepos last device name", deviceName);
	}

	public static String getLastDeviceName() {
		return (String) PreferenceManager.get("bluepos last device name", "");
	}

}
