// Stand-in for the Newland ME3x audio reader SDK (TLVPackage): the SDK drives a card reader on the headset jack,
// a device that can't be had here. Plain stand-in with the members the app calls; the reader's serial and
// the card it reads come from the run's input (System properties mpos.ksn, mpos.card.*), see DeviceManager.
package com.newland.mtype.tlv;

public class TLVPackage {
    private final byte[] data;

    public TLVPackage(byte[] data) {
        this.data = data;
    }

    public byte[] pack() {
        return data;
    }
}
