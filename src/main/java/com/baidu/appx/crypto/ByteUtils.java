/*
 * Converts between an int and its four bytes, low byte first; bytesToInt reverses intToBytes.
 */
package com.baidu.appx.crypto;

/**
 * Little-endian conversion between ints and 4-byte arrays.
 */

public class ByteUtils {

    public static byte[] intToBytes(int value) {
        byte[] src = new byte[4];
        src[0] = (byte) (value & 0xFF);
        src[1] = (byte) ((value >> 8) & 0xFF);
        src[2] = (byte) ((value >> 16) & 0xFF);
        src[3] = (byte) ((value >> 24) & 0xFF);
        return src;
    }

    public static int bytesToInt(byte[] src) {
        int value = 0;
        // Accumulates bytes 3 down to 1 and multiplies by 256 after each; adding 256 makes a
        // negative byte unsigned, for example -1 becomes 255. Byte 0 is added last, so {1,0,0,0}
        // gives 1.
        for (int i = 0; i < 3; i++) {
            if (src[3 - i] >= 0) {
                value += src[3 - i];
            } else {
                value += 256;
                value += src[3 - i];
            }
            value *= 256;
        }
        if (src[0] >= 0) {
            value += src[0];
        } else {
            value += 256;
            value += src[0];
        }
        return value;
    }
}
