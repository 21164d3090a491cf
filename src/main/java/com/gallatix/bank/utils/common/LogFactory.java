/*
 * Forwards debug and error messages to android.util.Log only while the public isDebug flag is
 * true. String.valueOf turns a null message into the text "null".
 */
package com.gallatix.bank.utils.common;

import android.util.Log;

public class LogFactory {

    public static boolean isDebug = true;

    public static void d(String tag, String msg) {
        if (isDebug) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        if (isDebug) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
