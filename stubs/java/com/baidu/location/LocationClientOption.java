// Stand-in for the Baidu location SDK (LocationClientOption): the real SDK is a native map renderer, location device and search
// server that can't run here. Plain stand-in; data come from settings read by com.baidu.mapapi.StandInWorld.
package com.baidu.location;

public class LocationClientOption {
    /**
     * Only scanSpan is read. openGps and coorType change nothing here, unlike the real SDK.
     */
    boolean openGps;
    String coorType = "gcj02";
    int scanSpan;

    public void setOpenGps(boolean openGps) { this.openGps = openGps; }
    public void setCoorType(String coorType) { this.coorType = coorType; }
    public void setScanSpan(int scanSpan) { this.scanSpan = scanSpan; }
}
