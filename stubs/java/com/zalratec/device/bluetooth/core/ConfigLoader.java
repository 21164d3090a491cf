// Stand-in for part of the Zalratec Bluetooth reader SDK (ConfigLoader) that the tree lacks; the SDK drives a Bluetooth card
// reader, a device that can't be had here. Members are the ones the in-tree SDK parts and the app call.
package com.zalratec.device.bluetooth.core;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class ConfigLoader {
    /** Device configurations shipped with the SDK that match this phone: none here. */
    public static List<BtConfig> loadMatchingConfigs(Context context) {
        return new ArrayList<BtConfig>();
    }
}
