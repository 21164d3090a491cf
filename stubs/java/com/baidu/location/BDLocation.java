// Stand-in for the Baidu location SDK (BDLocation): the real SDK is a native map renderer, location device and search
// server that can't run here. Plain stand-in; data come from settings read by com.baidu.mapapi.StandInWorld.
package com.baidu.location;

public class BDLocation {
    private double latitude = Double.MIN_VALUE;
    private double longitude = Double.MIN_VALUE;
    private float radius;

    public double getLatitude() { return latitude; }
    public double getLongitude() { return longitude; }
    public float getRadius() { return radius; }
    public void setLatitude(double latitude) { this.latitude = latitude; }
    public void setLongitude(double longitude) { this.longitude = longitude; }
    public void setRadius(float radius) { this.radius = radius; }
}
