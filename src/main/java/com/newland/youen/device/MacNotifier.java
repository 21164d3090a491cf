/*
 * Carries MAC bytes to the main thread and passes the same array to the dispatcher's app listener,
 * dropping it if none is set.
 */
package com.newland.youen.device;

class MacNotifier implements Runnable {
    final MainThreadDispatcher dispatcher;
    final byte[] mac;
    public MacNotifier(MainThreadDispatcher dispatcher, byte[] mac) {
        this.dispatcher = dispatcher;
        this.mac = mac;
    }

    @Override
    public void run() {
        if(dispatcher.listener!=null){
            dispatcher.listener.onCalMac(mac);
        }
    }
}
