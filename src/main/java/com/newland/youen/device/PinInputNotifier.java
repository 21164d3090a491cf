/*
 * Carries the PIN block bytes to the main thread and hands the same array to the dispatcher's app
 * listener, dropping it if none is set.
 */
package com.newland.youen.device;

class PinInputNotifier implements Runnable {
    final MainThreadDispatcher dispatcher;
    final byte[] pinBlock;
    public PinInputNotifier(MainThreadDispatcher dispatcher, byte[] pinBlock) {
        this.dispatcher = dispatcher;
        this.pinBlock = pinBlock;
    }

    @Override
    public void run() {
        if(dispatcher.listener!=null){
            dispatcher.listener.onPinInput(pinBlock);
        }
    }
}
