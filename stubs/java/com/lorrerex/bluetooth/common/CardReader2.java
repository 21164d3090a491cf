// Stand-in for part of the ZFT Bluetooth reader SDK (CardReader2) that the tree lacks; the SDK drives a Bluetooth card
// reader, a device that can't be had here. Members are the ones the in-tree SDK parts and the app call.
package com.lorrerex.bluetooth.common;

import android.content.Context;

public interface CardReader2 {
    int doSwipe(int channel);
    int checkCard(String amount, int channel, int transactionType);
    void release();
    boolean init(Context context, BluetoothListener listener);
    boolean connect(String mac);
    boolean enableBluetooth();
    boolean isBluetoothEnabled();
    boolean isConnected();
    boolean startDiscovery();
    boolean cancelDiscovery();
    void unbind();
    void disconnect();
    int readTerminalInfo();
    String getSerialNumber();
    String getPsamId();
    int getStatus();
    String getCardId();
    String getCardType();
    String getCardName();
    String getCardSerial();
    String getCardBalance();
    String getCardInfo();
    String getCardValidity();
}
