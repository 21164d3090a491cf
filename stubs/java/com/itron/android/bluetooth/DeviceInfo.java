// Stand-in for the itron reader SDK's found-device record (see DeviceSearchListener).
package com.itron.android.bluetooth;

public class DeviceInfo {
    public String name;
    public String identifier;

    public DeviceInfo() {
    }

    public DeviceInfo(String name, String identifier) {
        this.name = name;
        this.identifier = identifier;
    }
}
