/*
 * Forwards the connected event to the main thread: MainThreadDispatcher posts this, and run calls
 * onAudioConnected on whatever app listener is set at that moment, or drops the event.
 */
package com.newland.youen.device;

class AudioConnectedNotifier implements Runnable {
    final MainThreadDispatcher dispatcher;
    public AudioConnectedNotifier(MainThreadDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void run() {
        if(dispatcher.listener!=null){
           dispatcher.listener.onAudioConnected();
        }
    }
}
