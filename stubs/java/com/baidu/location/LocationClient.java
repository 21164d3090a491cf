// Stand-in for the Baidu location SDK (LocationClient): the real SDK is a native map renderer, location device and search
// server that can't run here. Plain stand-in; data come from settings read by com.baidu.mapapi.StandInWorld.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.StandInWorld;

import java.util.ArrayList;
import java.util.List;

/** start() delivers a fix (the setting baidu.location = "lat,lng[,radius]", read anew each time) to the listeners on
 *  the main thread, again every scan span (setScanSpan, ms; below 1000 only once) until stop();
 *  with no setting there is no fix, as with a device that finds no position. */
public class LocationClient {
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    /**
     * The context is ignored here, whereas the real LocationClient uses it to reach its location
     * service.
     */
    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    private int runs;

    public void start() {
        if (started) return;
        started = true;
        // a stop and a new start within one scan span leave the earlier run's repeat behind
        final int run = ++runs;
        StandInWorld.post(new Runnable() {
            public void run() {
                if (!started || run != runs) return;
                double[] fix = StandInWorld.location();
                if (fix != null) {
                    BDLocation location = new BDLocation();
                    location.setLatitude(fix[0]);
                    location.setLongitude(fix[1]);
                    location.setRadius((float) fix[2]);
                    for (BDLocationListener l : new ArrayList<BDLocationListener>(listeners)) l.onReceiveLocation(location);
                }
                if (option.scanSpan >= 1000) new Handler(Looper.getMainLooper()).postDelayed(this, option.scanSpan);
            }
        });
    }

    public void stop() {
        started = false;
    }
}
