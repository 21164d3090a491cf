// Stand-in for the itron card-reader SDK (DecodeResult): the SDK drives an audio/Bluetooth card reader, a device
// that can't be had here. Plain stand-in with the members the app calls.
package com.itron.cswiper4;

public enum DecodeResult {
    DECODE_SWIPE_FAIL, DECODE_CRC_ERROR, DECODE_COMM_ERROR, DECODE_UNKNOWN_ERROR
}
