// Stand-in for the Newland ME3x audio reader SDK (ConnectionCloseEvent): the SDK drives a card reader on the headset jack,
// a device that can't be had here. Plain stand-in with the members the app calls; the reader's serial and
// the card it reads come from the run's input (System properties mpos.ksn, mpos.card.*), see DeviceManager.
package com.newland.mtype;

import com.newland.mtype.event.DeviceEvent;

public class ConnectionCloseEvent implements DeviceEvent {
    private final boolean success;

    public ConnectionCloseEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }

    public boolean isFailed() {
        return !success;
    }
}
