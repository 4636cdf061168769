package com.baidu.appx.crypto;

import com.baidu.appx.util.Logger;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class Cipher {
    private String transform = "DESede/CBC/PKCS7Padding";
    private String charset = "utf-8";
    private SecretKey secretKey;
    private KeySpec keySpec;
    private SecretKeyFactory keyFactory;

    /**
     * Default constructor
     */
    public Cipher() {
        try {
            KeyGenerator keyGenerator = KeyGenerator.getInstance("DESede");
            secretKey = keyGenerator.generateKey();
            // The generated key goes back through initKey, so secretKey is always produced by the
            // key factory.
            initKey(getKey());
        } catch (NoSuchAlgorithmException e) {
            Logger.logException(e);
        }
    }

    /**
     * Constructor
     *
     * @param keyBuf : buffer containing the key
     */
    public Cipher(byte[] keyBuf) {
        // keyBuf must be non-null; padKey reads its length before anything is caught.
        initKey(keyBuf);
    }

    /**
     * Create the key from buffer
     *
     * @param keyBuf : buffer containing the key
     */
    private void initKey(byte[] keyBuf) {
        try {
            keyFactory = SecretKeyFactory.getInstance("DESede");
            keySpec = new DESedeKeySpec(padKey(keyBuf));
            // Failures are only logged. secretKey then keeps its previous value, which is null
            // when built from a buffer, and decrypt fails.
            secretKey = keyFactory.generateSecret(keySpec);
        } catch (InvalidKeyException e) {
            Logger.logException(e);
        } catch (InvalidKeySpecException e) {
            Logger.logException(e);
        } catch (NoSuchAlgorithmException e) {
            Logger.logException(e);
        }
    }

    /**
     * Pad the key with zeros up to 24 bytes
     *
     * @param keyBuf : key buffer to pad
     * @return padded buffer
     */
    private byte[] padKey(byte[] keyBuf) {
        // DESedeKeySpec needs at least 24 bytes and uses only the first 24. A 16-byte key gets
        // bytes 16-23 set to zero; longer keys pass unchanged.
        int keyLen = keyBuf.length;
        if (keyBuf.length < DESedeKeySpec.DES_EDE_KEY_LEN) {
            byte[] newBuf = new byte[DESedeKeySpec.DES_EDE_KEY_LEN];
            byte[] paddingBuf = new byte[DESedeKeySpec.DES_EDE_KEY_LEN - keyLen];
            for (int j = 0; j < (DESedeKeySpec.DES_EDE_KEY_LEN - keyLen); j++) {
                paddingBuf[j] = 0;
            }
            System.arraycopy(keyBuf, 0, newBuf, 0, keyLen);
            System.arraycopy(paddingBuf, 0, newBuf, keyLen, (DESedeKeySpec.DES_EDE_KEY_LEN - keyLen));
            keyBuf = newBuf;
        }
        return keyBuf;

    }

    /**
     * Prepare the initialization vector from the first 8 bytes of the key
     */
    private static IvParameterSpec toIv(byte[] key) {
        // The IV comes from the key itself, so one key always gives the same IV; the key needs at
        // least 8 bytes.
        byte[] iv = new byte[8];
        System.arraycopy(key, 0, iv, 0, 8);
        return new IvParameterSpec(iv);
    }

    /**
     * Decode the encoded data
     *
     * @throws Exception
     */
    public byte[] decrypt(byte[] src) throws Exception {
        IvParameterSpec iv = toIv(secretKey.getEncoded());
        // Each call gets its own JCE cipher, so concurrent decrypts share no cipher state.
        javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance(transform);
        cipher.init(javax.crypto.Cipher.DECRYPT_MODE, secretKey, iv);
        // A wrong key or corrupted input usually fails here on padding, and the exception reaches
        // the caller.
        return cipher.doFinal(src);
    }

    /**
     * Get the encryption key
     *
     * @return key in a byte array
     */
    public byte[] getKey() {
        return secretKey.getEncoded();
    }

}
