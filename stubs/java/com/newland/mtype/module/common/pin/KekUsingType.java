// Stand-in for the Newland ME3x audio reader SDK (KekUsingType): the SDK drives a card reader on the headset jack,
// a device that can't be had here. Plain stand-in with the members the tree calls; the reader's serial and
// the card it reads come from the run's input (System properties mpos.ksn, mpos.card.*, mpos.pin), see DeviceManager.
package com.newland.mtype.module.common.pin;

public enum KekUsingType {
    ENCRYPT_TMK
}
