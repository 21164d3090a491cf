// Stand-in for the itron reader SDK's Bluetooth search callback (the SDK talks to a Bluetooth card
// reader, a device that can't be had here). Members are the ones the app calls.
package com.itron.android.bluetooth;

public interface DeviceSearchListener {
    void discoverOneDevice(DeviceInfo deviceInfo);

    void discoverComplete();

    void disConnected();
}
