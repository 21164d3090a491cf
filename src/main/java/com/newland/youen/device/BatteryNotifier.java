/*
 * Carries a battery string, captured when the event is posted, to the main thread and hands it to
 * the dispatcher's app listener, dropping it if none is set.
 */
package com.newland.youen.device;

class BatteryNotifier implements Runnable {
    final MainThreadDispatcher dispatcher;
    final String batteryInfo;
    public BatteryNotifier(MainThreadDispatcher dispatcher, String batteryInfo) {
        this.dispatcher = dispatcher;
        this.batteryInfo = batteryInfo;
    }

    @Override
    public void run() {
        if(dispatcher.listener!=null){
            dispatcher.listener.onGetBatteryInfo(batteryInfo);
        }
    }
}
