// Stand-in for part of the AnFu BLE reader SDK (TLVModel) that the tree lacks; the SDK drives a Bluetooth card
// reader, a device that can't be had here. Members are the ones the in-tree SDK parts and the app call.
package com.zenrebex.anf01.lib.model;

public class TLVModel {
    private final int tLen;
    private final char tag;
    private final char tag2;
    private final int len;
    private final String value;

    public TLVModel(int tLen, char tag, char tag2, int len, String value) {
        this.tLen = tLen;
        this.tag = tag;
        this.tag2 = tag2;
        this.len = len;
        this.value = value;
    }

    /** Tag length in bytes (1 or 2). */
    public int getTLen() { return tLen; }
    public char getTag() { return tag; }
    public char getTag2() { return tag2; }
    public int getLen() { return len; }
    /** The value as hex. */
    public String getValue() { return value; }
}
