/*
 * Splits a byte buffer into key-length-value frames. The key is either a single tag byte (first
 * constructor) or a multi-byte hex pattern (second constructor). Tags are checked first in parse.
 * Each match reads a one-byte unsigned length after the key and copies that many bytes. A byte
 * that starts no complete frame is skipped one at a time.
 */
package com.lorrerex.bluetooth.codec;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FrameParser {
    private byte[] tags;
    private byte[][] patterns;

    public FrameParser(byte[] tags) {
        this.tags = tags;
    }

    public FrameParser(String[] patterns) {
        this.setPatterns(patterns);
    }

    /**
     * A null or empty array leaves patterns null, so parse then returns an empty array.
     */
    private void setPatterns(String[] p) {
        if (p != null && p.length > 0) {
            this.patterns = new byte[p.length][];

            for(int i = 0; i < p.length; ++i) {
                this.patterns[i] = parseHex(p[i]);
                System.out.println(Arrays.toString(this.patterns[i]));
            }
        }

    }

    /**
     * Each pair of hex digits becomes one byte, so "1A2B" gives {0x1A, 0x2B}. Null, empty or
     * odd-length input gives null, and a non-hex pair makes Integer.parseInt throw.
     */
    public static byte[] parseHex(String s) {
        if (s != null && s.length() != 0 && s.length() % 2 == 0) {
            byte[] bytes = new byte[s.length() / 2];
            StringBuffer sDest = new StringBuffer(s);

            for(int i = 0; i < sDest.length() - 1; i += 2) {
                String nibble = s.substring(i, i + 2);
                bytes[i / 2] = (byte)Integer.parseInt(nibble, 16);
            }

            return bytes;
        } else {
            return null;
        }
    }

    public Frame[] parse(byte[] data) {
        List<Frame> frames = new ArrayList();
        if (this.tags != null) {
            int i = 0;

            while(true) {
                if (i >= data.length) {
                    break;
                }

                byte b = data[i];
                boolean parsed = false;

                for(int j = 0; j < this.tags.length; ++j) {
                    if (b == this.tags[j]) {
                        int lengthIndex = i + 1;
                        // A tag with no room for its length or value is not a frame. The byte is
                        // then passed over by the ++i below.
                        if (lengthIndex >= data.length) {
                            continue;
                        }
                        // Example: with tag 0x5A and data {0x5A, 0x02, 0x11, 0x22}, len is 2. The
                        // frame key is String.valueOf of the signed byte, "90", the value is
                        // {0x11, 0x22}, and i moves to 4.
                        int len = data[lengthIndex] & 255;
                        if (lengthIndex + 1 + len > data.length) {
                            continue;
                        }
                        byte[] valueBytes = new byte[len];
                        System.arraycopy(data, lengthIndex + 1, valueBytes, 0, len);
                        frames.add(new Frame(String.valueOf(b), len, valueBytes));
                        parsed = true;
                        i = lengthIndex + 1 + len;
                    }
                }

                if (!parsed) {
                    ++i;
                }
            }
        } else if (this.patterns != null) {
            int i = 0;

            while(i < data.length) {
                int j = 0;
                boolean parsed = false;

                while(j < this.patterns.length) {
                    byte[] pattern = this.patterns[j];
                    // copyOfRange pads with zero bytes past the end of data. The len < data.length
                    // test is what rejects a pattern that runs off the end.
                    byte[] source = Arrays.copyOfRange(data, i, i + pattern.length);
                    int len = i + pattern.length;
                    if (Arrays.equals(pattern, source) && len < data.length
                            && len + 1 + (data[len] & 255) <= data.length) {
                        len = data[len] & 255;
                        byte[] valueBytes = new byte[len];
                        int lengthIndex = i + pattern.length + 1;
                        System.arraycopy(data, lengthIndex, valueBytes, 0, len);
                        // Example: pattern "9F01" on data {0x9F, 0x01, 0x01, 0x33} gives key
                        // "9f01" (toHex writes lower case), len 1 and value {0x33}, and i moves to
                        // 4. The break means the first matching pattern in array order wins.
                        Frame frame = new Frame(HexUtils.toHex(pattern), len, valueBytes);
                        frames.add(frame);
                        i = lengthIndex + len;
                        System.out.println(frame);
                        parsed = true;
                        break;
                    }

                    ++j;
                }

                if (!parsed) {
                    ++i;
                }
            }
        }

        return (Frame[])frames.toArray(new Frame[0]);
    }
}
