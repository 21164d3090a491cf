// Stand-in for the itron card-reader SDK (CommunicationListener): the SDK drives an audio/Bluetooth card reader, a device
// that can't be had here. Plain stand-in with the members the app calls.
package com.itron.protol.android;

public interface CommunicationListener {
    void onTimeout();
    void onError(int errorCode, String message);
    void onWaitingcard();
    void onWaitingPin();
    void onWaitingOper();
    void onShowMessage(String message);
    void onICWaitingOper();
}
