package com.gallatix.server;

import java.nio.charset.StandardCharsets;

/**
 * Server side mirror of the stand-in native library (stubs/jni/uinpayjni.c): XTEA with keys folded
 * from the key strings, a per-transaction key (session key XOR the 16-char random), CBC-MAC for MACs
 * and a counter-mode keystream for PINs and local data.
 */
public final class Crypto {
    static final String LOCAL_KEY = "uinpayjni-local-key";

    private Crypto() {}

    /** 16 key bytes folded from any key string. */
    static byte[] fold(String key) {
        byte[] k = new byte[16];
        byte[] b = key == null ? new byte[0] : key.getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < b.length; i++) {
            k[i % 16] = (byte) ((k[i % 16] & 0xff) * 31 + (b[i] & 0xff) + i);
        }
        return k;
    }

    /** Transaction key: the folded session key XOR the random's characters. */
    static byte[] txKey(String key, String random) {
        byte[] k = fold(key);
        byte[] r = random == null ? new byte[0] : random.getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < 16 && r.length > 0; i++) {
            k[i] ^= r[i % r.length];
        }
        return k;
    }

    static long xtea(byte[] key, long block) {
        int[] k = new int[4];
        for (int i = 0; i < 4; i++) {
            k[i] = ((key[4 * i] & 0xff) << 24) | ((key[4 * i + 1] & 0xff) << 16) | ((key[4 * i + 2] & 0xff) << 8) | (key[4 * i + 3] & 0xff);
        }
        int v0 = (int) (block >>> 32), v1 = (int) block, sum = 0, delta = 0x9E3779B9;
        for (int i = 0; i < 32; i++) {
            v0 += (((v1 << 4) ^ (v1 >>> 5)) + v1) ^ (sum + k[sum & 3]);
            sum += delta;
            v1 += (((v0 << 4) ^ (v0 >>> 5)) + v0) ^ (sum + k[(sum >>> 11) & 3]);
        }
        return ((long) v0 << 32) | (v1 & 0xffffffffL);
    }

    static String cbcMac(byte[] key, byte[] data) {
        long h = 0;
        int blocks = Math.max(1, (data.length + 7) / 8);
        for (int n = 0; n < blocks; n++) {
            long blk = 0;
            for (int j = 0; j < 8; j++) {
                int i = n * 8 + j;
                blk = (blk << 8) | (i < data.length ? data[i] & 0xff : 0);
            }
            h = xtea(key, h ^ blk);
        }
        return String.format("%016X", h);
    }

    static byte[] ctr(byte[] key, byte[] data) {
        byte[] out = new byte[data.length];
        long ks = 0;
        for (int i = 0; i < data.length; i++) {
            if (i % 8 == 0) ks = xtea(key, i / 8);
            out[i] = (byte) (data[i] ^ (ks >>> (56 - 8 * (i % 8))));
        }
        return out;
    }

    /** The padding PinEncryptor applies before calcMAC. */
    public static String pad(String text) {
        int blocks = text.length() / 16 + 1;
        return (text + "8000000000000000").substring(0, blocks * 16);
    }

    /** MAC the client computes for text (unpadded) with the session mac key and the random. */
    public static String mac(String macKey, String random, String text) {
        return cbcMac(txKey(macKey, random), pad(text).getBytes(StandardCharsets.UTF_8));
    }

    public static String pinEncrypt(String pinKey, String random, String pin) {
        return hex(ctr(txKey(pinKey, random), pin.getBytes(StandardCharsets.UTF_8)));
    }

    public static String pinDecrypt(String pinKey, String random, String hex) {
        byte[] b = unhex(hex);
        return b == null ? null : new String(ctr(txKey(pinKey, random), b), StandardCharsets.UTF_8);
    }

    /** POSEncrypt: CBC-MAC over the hex-decoded data with the pos key and random. */
    public static String posMac(String posKey, String random, String hexData) {
        byte[] b = unhex(hexData);
        return cbcMac(txKey(posKey, random), b == null ? hexData.getBytes(StandardCharsets.UTF_8) : b);
    }

    public static String localEncrypt(String s) {
        return hex(ctr(fold(LOCAL_KEY), s.getBytes(StandardCharsets.UTF_8)));
    }

    public static String localDecrypt(String hex) {
        byte[] b = unhex(hex);
        return b == null ? null : new String(ctr(fold(LOCAL_KEY), b), StandardCharsets.UTF_8);
    }

    static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02X", x & 0xff));
        return sb.toString();
    }

    static byte[] unhex(String s) {
        if (s == null || s.length() % 2 != 0) return null;
        byte[] b = new byte[s.length() / 2];
        for (int i = 0; i < b.length; i++) {
            int hi = Character.digit(s.charAt(2 * i), 16), lo = Character.digit(s.charAt(2 * i + 1), 16);
            if (hi < 0 || lo < 0) return null;
            b[i] = (byte) (hi * 16 + lo);
        }
        return b;
    }
}
