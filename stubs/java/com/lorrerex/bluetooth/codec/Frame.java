// Stand-in for part of the ZFT Bluetooth reader SDK (Frame) that the tree lacks; the SDK drives a Bluetooth card
// reader, a device that can't be had here. Members are the ones the in-tree SDK parts and the app call.
package com.lorrerex.bluetooth.codec;

/** One tagged field of a reader answer. */
public class Frame {
    private final String tag;
    private final byte[] value;

    public Frame(String tag, int length, byte[] value) {
        this.tag = tag;
        this.value = value;
    }

    public String getTag() { return tag; }
    public byte[] getValue() { return value; }
}
