// Stand-in for part of the AnFu BLE reader SDK (AFSwiperControllerListener) that the tree lacks; the SDK drives a Bluetooth card
// reader, a device that can't be had here. Members are the ones the in-tree SDK parts and the app call.
package com.zenrebex.anf01.lib.inter;

import com.zenrebex.anf01.lib.bluetooth4.AfBleDevice;

import java.util.List;
import java.util.Map;

public interface AFSwiperControllerListener {
    void onDeviceScanning();
    void onDeviceScanStopped();
    void onDeviceListRefresh(List<AfBleDevice> deviceList);
    void onDeviceConnected();
    void onDeviceConnectedFailed();
    void onDeviceDisconnected();
    void onWaitingForDevice();
    void onReturnDeviceInfo(Map<String, String> info);
    void onWaitingForCardSwipe();
    void onReturnCardInfo(Map<String, String> info);
    void onReturnPinBlock(Map<String, String> info);
    void onReturnMoney(String money);
    void onPressCancleKey();
    void onTimeout();
    void onError(int errorCode);
    void onNeedInsertICCard();
    void onDetectedCard();
    void onCancleSwiper();
}
