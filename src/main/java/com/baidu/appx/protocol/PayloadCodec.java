/*
 * Turns a slice of received bytes into plain data by one of four modes: 0 copies, 1 gunzips, 2
 * decrypts with the device signature from SessionState, and 3 decrypts then gunzips. forMode picks
 * the Codec for a mode number. The gunzip and decrypt helpers return null on any failure, and the
 * combined mode stops at the first null.
 */
package com.baidu.appx.protocol;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;

import com.baidu.appx.crypto.Cipher;
import com.baidu.appx.util.Logger;

public class PayloadCodec {
	public interface Codec {
		byte[] apply(byte[] data, int offset, int len);
	}
	
	public static Codec forMode(int code) {
		if (!isValidMode(code)) {
			return null;
		}
		
		// The array order is the mode number, so index 3 is decrypt then gunzip; all four codecs
		// are created on each call.
		Codec boxes[] = { copyCodec(), gunzipCodec(), decryptCodec(), decryptGunzipCodec() };
		return boxes[code];
	}
	
	public static boolean isValidMode(int code) {
		return code <= 3 && code >= 0;
	}
	
	/**
	 * Copying from raw data，no processing
	 */
	public static Codec copyCodec() {
		return new Codec() {
			@Override
			public byte[] apply(byte[] data, int offset, int len) {
				byte[] ret = new byte[len];
				// Unlike the other modes, a range outside data is not caught here and throws from
				// arraycopy.
				System.arraycopy(data, offset, ret, 0, len);
				return ret;
			}
		};
	}
	
	/**
	 * Decompressing from raw data
	 */
	public static Codec gunzipCodec() {
		return new Codec() {
			@Override
			public byte[] apply(byte[] data, int offset, int len) {
				return gunzip(data, offset, len);
			}
		};
	}
	
	private static byte[] gunzip(byte[] data, int offset, int len) {
		GZIPInputStream gzipInput = null;
		try{
			// The input length only sizes the initial buffer; the output grows as 1 KB chunks are
			// inflated.
			ByteArrayOutputStream gzipOutput=new ByteArrayOutputStream(len);
			gzipInput=new GZIPInputStream(new ByteArrayInputStream(data, offset, len));
			
			int size;
			byte[] b=new byte[1024];
			 while ((size = gzipInput.read(b))!=-1){ 
				gzipOutput.write(b, 0, size); 
			 }
            
			byte[] retData = gzipOutput.toByteArray();
			gzipOutput.close();
			return retData;
		} catch(Exception e) {
			return null;
		} finally {
			if (gzipInput != null) {
				try {
					gzipInput.close();
				} catch (IOException e) {
				}
			}
		}
	}
	
	/**
	 * Data decryption
	 */
	public static Codec decryptCodec() {
		return new Codec() {
			@Override
			public byte[] apply(byte[] data, int offset, int len) {
				return decrypt(data, offset, len);
			}
		};
	}
	
	private static byte[] decrypt(byte[] data, int offset, int len) {
		try {
			byte[] signId = SessionState.getDeviceSignature();
			if (signId == null) {
				throw new IllegalArgumentException("Invalid Session");
			}
			
			// The slice is copied into its own array, and that array is what Cipher.decrypt
			// receives.
			byte[] buf = new byte[len];
			System.arraycopy(data, offset, buf, 0, len);
			
			Cipher cipher = new Cipher(signId);
			return cipher.decrypt(buf);
		} catch (Exception e) {
			Logger.logException(e);
			return null;
		}
	}
	
	/**
	 * Decrypting from raw data then uncompressing
	 */
	public static Codec decryptGunzipCodec() {
		return new Codec() {
			@Override
			public byte[] apply(byte[] data, int offset, int len)
			{
				byte[] decrypted = decrypt(data, offset, len);
				if (decrypted != null) {
					return gunzip(decrypted, 0, decrypted.length);
				}
				
				return null;
			}
		};
	}
}
