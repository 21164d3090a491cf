/*
 * Delivers the main-key-loaded event to the dispatcher's app listener on the main thread; the
 * event is dropped when no listener is set.
 */
package com.newland.youen.device;

class MainKeyNotifier implements Runnable {
    final MainThreadDispatcher dispatcher;

    public MainKeyNotifier(MainThreadDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void run() {
        if (dispatcher.listener != null) {
            dispatcher.listener.onLoadMainKeySucess();
        }
    }
}
