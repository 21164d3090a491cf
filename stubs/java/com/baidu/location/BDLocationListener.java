// Stand-in for the Baidu location SDK (BDLocationListener): the real SDK is a native map renderer, location device and search
// server that can't run here. Plain stand-in; data come from settings read by com.baidu.mapapi.StandInWorld.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
