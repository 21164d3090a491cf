// Stand-in for the itron card-reader SDK (CSwiperStateChangedListener): the SDK drives an audio/Bluetooth card reader, a device
// that can't be had here. Plain stand-in with the members the app calls.
package com.itron.cswiper4;

public interface CSwiperStateChangedListener {
    void onCardSwipeDetected();
    void onInterrupted();
    void onNoDeviceDetected();
    void onTimeout();
    void onDecodingStart();
    void onWaitingForCardSwipe();
    void onWaitingForDevice();
    void onDevicePlugged();
    void onDeviceUnplugged();
    void onDecodeCompleted(String formatID, String ksn, String encTracks, int track1Length, int track2Length,
                           int track3Length, String randomNumber, String maskedPAN, String pan, String expiryDate,
                           String cardHolderName, String mac, int cardType, byte[] cardSeriNo, byte[] ic55Data);
    void onError(int errorId, String message);
    void onDecodeError(DecodeResult result);
    void onICResponse(int result, byte[] scriptData, byte[] icOutData);
    void EmvOperationWaitiing();
}
