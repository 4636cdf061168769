/*
 * Computes the MD5 digest of a byte array, either raw or encoded through ByteEncoder; both methods
 * return null if MD5 is unavailable.
 */
package com.baidu.appx.crypto;

import com.baidu.appx.util.Logger;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 helpers.
 */
public class Md5Utils {
    public static byte[] digest(byte[] data) {
        MessageDigest digest = null;
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e1) {
            Logger.logException(e1);
        }
        byte[] hash = null;
        if (digest != null) {
            // data must be non-null; the whole array is hashed.
            digest.update(data, 0, data.length);
            hash = digest.digest();
        }
        return hash;
    }

    public static String md5Hex(byte[] data) {
        String md5hex = null;
        byte[] hash = digest(data);
        // A null digest passes through as a null result.
        if (hash != null) {
            md5hex = ByteEncoder.encode(hash);
        }
        return md5hex;
    }
}
