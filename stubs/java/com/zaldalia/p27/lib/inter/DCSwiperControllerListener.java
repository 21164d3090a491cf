// Stand-in for part of the P27 BLE reader SDK (DCSwiperControllerListener) that the tree lacks; the SDK drives a Bluetooth card
// reader, a device that can't be had here. Members are the ones the in-tree SDK parts and the app call.
package com.zaldalia.p27.lib.inter;

import com.zaldalia.p27.lib.bluetooth4.DcBleDevice;

import java.util.List;
import java.util.Map;

public interface DCSwiperControllerListener {
    void onDeviceScanning();
    void onDeviceScanStopped();
    void onDeviceListRefresh(List<DcBleDevice> list);
    void onDeviceConnected();
    void onDeviceConnectedFailed();
    void onDeviceDisconnected();
    void onWaitingForDevice();
    void onReturnDeviceInfo(Map<String, String> info);
    void onWaitingForCardSwipe();
    void onTimeout();
    void onError(int code);
    void onReturnCardInfo(Map<String, String> info);
    void onNeedInsertICCard();
}
