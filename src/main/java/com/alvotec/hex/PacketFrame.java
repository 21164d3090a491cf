/*
 * Builds fixed-layout binary frames. Each frame is a 10-byte header whose first byte is 0x6f and
 * whose bytes 1 and 2 hold the payload length in little-endian order, followed by the payload.
 */
package com.alvotec.hex;

/**
 * Binary packet framing utilities.
 */
public class PacketFrame {

    public static final byte[] HEADER = {0x72, 0x00, 0x00, 0x00, 0x00, 0x10, 0x00, 0x00, 0x00, 0x00};

    static byte sequence = 0;

    public static byte[] createHeader() {
        byte[] header = new byte[10];
        for (int i = 0; i < 10; i++) header[i] = 0;
        header[0] = 0x6f;
        return header;
    }

    /**
     * The frame is always 1024 bytes, so length must not exceed 1014 or data.length, or
     * System.arraycopy throws IndexOutOfBoundsException. For length 300 (0x012C), frame[1] is 0x2C
     * and frame[2] is 0x01.
     */
    public static byte[] wrapFrame(byte[] data, int length) {
        int frameSize = 1024;
        int capacity = 10;
        byte[] frame = new byte[frameSize];
        frame[0] = 0x6f;
        frame[1] = (byte) (length & 0xFF);
        frame[2] = (byte) ((length >> 8) & 0xFF);
        for (int i = 0; i < 7; i++) frame[i + 3] = 0;
        System.arraycopy(data, 0, frame, capacity, length);
        return frame;
    }
}
