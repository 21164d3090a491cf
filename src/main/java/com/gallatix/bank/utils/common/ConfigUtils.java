/*
 * Reads build flags from string resources: each method returns true only when its resource is
 * exactly "1", and false otherwise.
 */
package com.gallatix.bank.utils.common;

import com.gallatix.app.oem0123.R;

public class ConfigUtils {

	public static boolean isDebug() {
		String isDebug = ValueUtil.getString(R.string.config_isdebug);
		if ("1".equals(isDebug)) {
			return true;
		}
		return false;
	}

	public static boolean isRelease() {
		if ("1".equals(ValueUtil.getString(R.string.config_isRelease))) {
			return true;
		}
		return false;
	}
}
