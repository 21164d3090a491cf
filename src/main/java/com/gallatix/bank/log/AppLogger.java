/*
 * Static logging facade that keeps the current page name and the time it was set. Failure and
 * error reports build a message from phone info plus either the page name or a stack trace and
 * pass it to writeLog; the lifecycle methods have empty bodies.
 */
package com.gallatix.bank.log;

import android.content.Context;

import com.gallatix.bank.error.crash.CrashHandler;
import com.gallatix.bank.utils.common.PhoneUtil;

public class AppLogger {

    private static String pageName;
    private static long pageStartTime;

    public static boolean debugMode = false;

    public static int bufferSize = 8;

    public static int retryCount = 3;

    public static void init(Context context) {
    }


    public static void flush() {
    }

    public static void release(Context context) {
    }

    public static void setPageName(String pageName) {
        AppLogger.pageName = pageName;
        // The start time is reset on every call, even when the page name is unchanged.
        pageStartTime = System.currentTimeMillis();
    }

    public static long elapsedSince(String start, String end) {
        // Always returns 0, whatever the arguments.
        return 0;
    }

    /**
     * 记录一次请求失败.
     */
    public static void recordFailure() {
        // Uses the page name set last, or the text "null" if setPageName has never been called.
        writeLog(PhoneUtil.getPhoneInfo(), "request failed on page " + pageName);
    }

    public static void reportError(Throwable t) {
        writeLog(PhoneUtil.getPhoneInfo(), CrashHandler.getStackTraceString(t));
    }

    // No-op: log output is not written anywhere.
    private static void writeLog(String info, String trace) {
    }

    public static void stop() {
    }
}
