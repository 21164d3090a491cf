/*
 * Forwards the disconnected event to the main thread: MainThreadDispatcher posts this, and run
 * calls onAudioDisconnected on the app listener set at that moment, or drops the event.
 */
package com.newland.youen.device;

class AudioDisconnectedNotifier implements Runnable {
    final MainThreadDispatcher dispatcher;
    public AudioDisconnectedNotifier(MainThreadDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void run() {
        if(dispatcher.listener!=null){
            dispatcher.listener.onAudioDisconnected();
        }
    }
}
