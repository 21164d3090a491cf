/*
 * Carries a KSN string to the main thread and forwards it to the dispatcher's app listener,
 * dropping it when none is set.
 */
package com.newland.youen.device;

class KsnNotifier implements Runnable {
    final MainThreadDispatcher dispatcher;
    final String ksn;
    public KsnNotifier(MainThreadDispatcher dispatcher, String ksn) {
        this.dispatcher = dispatcher;
        this.ksn = ksn;
    }

    @Override
    public void run() {
        if(dispatcher.listener!=null){
            dispatcher.listener.onGetKSN(ksn);
        }
    }
}
