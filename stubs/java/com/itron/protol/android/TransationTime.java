// Stand-in for the itron card-reader SDK (TransationTime): the SDK drives an audio/Bluetooth card reader, a device
// that can't be had here. Plain stand-in with the members the app calls.
package com.itron.protol.android;

public class TransationTime {
    private String time;

    public void setTime(String time) {
        this.time = time;
    }

    public String getTime() {
        return time;
    }
}
