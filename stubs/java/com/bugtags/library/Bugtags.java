// Stand-in for the Bugtags SDK (com.bugtags.library.Bugtags): a bug-report service, not rebuilt; every call does nothing.
package com.bugtags.library;

import android.app.Activity;
import android.app.Application;
import android.view.MotionEvent;

public class Bugtags {
    /**
     * Unlike the real SDK, no report service starts, and both arguments go unused.
     */
    public static void start(String appKey, Application app, int invocationEvent) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onDispatchTouchEvent(Activity activity, MotionEvent event) {
    }
}
