package com.bbpos.bluetooth;

import android.util.Log;

/** The vendor tree's trace: each line goes to the Android log under tag "BBPOS". */
public class Logger2 {
	public Logger2() {
	}

	public static void init() {
	}

	public static void log(String line) {
		Log.d("BBPOS", line);
	}
}
