// Stand-in for the Newland ME3x audio reader SDK (WorkingKey): the SDK drives a card reader on the headset jack,
// a device that can't be had here. Plain stand-in with the members the app calls; the reader's serial and
// the card it reads come from the run's input (System properties mpos.ksn, mpos.card.*), see DeviceManager.
package com.newland.mtype.module.common.pin;

public class WorkingKey {
    public WorkingKey(int index) {
    }
}
