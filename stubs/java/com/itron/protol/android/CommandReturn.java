// Stand-in for the itron card-reader SDK (CommandReturn): the SDK drives an audio/Bluetooth card reader, a device
// that can't be had here. Plain stand-in with the members the app calls.
package com.itron.protol.android;

/** A reader command's answer: result 0 is success; byte fields as the reader sends them. */
public class CommandReturn {
    public int Return_Result = -1;
    public byte[] Return_CardNo;
    public byte[] Return_PAN;
    public byte[] Return_PSAMNo;
    public byte[] Return_PSAMRandom;
    public byte[] Return_PSAMPIN;
    public byte[] Return_PSAMTrack;
    public byte[] Return_RecvData;
    public byte[] Return_TerSerialNo;
    public byte[] Return_TerVersion;
    public byte[] ksn;
    public byte[] cardexpiryDate;
    public byte[] emvDataInfo;
    public byte[] CardSerial;
    public byte[] trackLengths = new byte[3];
    public int CardType;
}
