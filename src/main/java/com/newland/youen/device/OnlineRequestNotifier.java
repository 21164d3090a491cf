/*
 * Delivers an EMV online request on the main thread. It holds the card number, hex track data,
 * card sequence number, expiry date and packed EMV bytes from EmvListener, and passes them
 * unchanged to the dispatcher's app listener if one is set when it runs.
 */
package com.newland.youen.device;

class OnlineRequestNotifier implements Runnable {
    final MainThreadDispatcher dispatcher;
    final String pan;
    final String trackData;
    final String panSerialNumber;
    final String expirationdata;
    final byte[] tlv;
    public OnlineRequestNotifier(MainThreadDispatcher dispatcher, String pan, String trackData,
                                 String panSerialNumber, String expirationdata, byte[] tlv) {
        this.dispatcher = dispatcher;
        this.pan = pan;
        this.trackData = trackData;
        this.panSerialNumber = panSerialNumber;
        this.expirationdata = expirationdata;
        this.tlv=tlv;
    }

    @Override
    public void run() {
        if(dispatcher.listener!=null){
            dispatcher.listener.onOnlineRequst(pan, trackData, panSerialNumber, expirationdata, tlv);
        }
    }
}
