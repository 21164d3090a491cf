// Stand-in for the itron card-reader SDK (Logger): the SDK drives an audio/Bluetooth card reader, a device
// that can't be had here. Plain stand-in with the members the app calls.
package com.itron.android.lib;

import android.util.Log;

public class Logger {
    private final String tag;

    private Logger(String tag) {
        this.tag = tag;
    }

    public static Logger getInstance(Class<?> cls) {
        return new Logger(cls.getSimpleName());
    }

    public void debug(String message) {
        Log.d(tag, message);
    }

    public void error(String message) {
        Log.e(tag, message);
    }
}
