/*
 * Sends debug and error messages to Android's log under one tag, only while enabled is true.
 */
package com.lorrerex.bluetooth.common;

import android.util.Log;

public class BtLog {

	public static void logDebug(String msg) {
		if (enabled)
			Log.d("DemoReader", msg);
	}

	public static void logError(String msg) {
		if (enabled)
			Log.e("DemoReader", msg);
	}

	private static boolean enabled = false;
}
