// Stand-in for the Baidu map SDK (SDKInitializer): the real SDK is a native map renderer, location device and search
// server that can't run here. Plain stand-in; data come from settings read by com.baidu.mapapi.StandInWorld.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    private static Context context;

    public static void initialize(Context appContext) {
        // Only stores the context, while the real initializer also loads the native map engine.
        context = appContext.getApplicationContext();
    }
}
