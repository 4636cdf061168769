package com.baidu.appx.protocol;

import java.util.Arrays;
import java.util.Random;

import org.json.JSONObject;

import com.baidu.appx.crypto.ByteUtils;
import com.baidu.appx.crypto.Md5Utils;
import com.baidu.appx.util.Logger;

/**
 *
 * A packet consists of a header and a body. Body data is the data to send.
 * Part of the header data is computed from body data after the
 * body is ready.
 *
 */
public class PacketBuilder {
	/**
	 * Written into header bytes 35-36.
	 */
	private int protocolVersion = 0;	// Used when communicating with server
	private SessionProvider.Session sessionProvider = null;	// Processes the body and supplies the key index
	private JSONObject jsonBody = null;	// Body data

	public PacketBuilder(int protoVer, SessionProvider.Session session, JSONObject body) {
		protocolVersion = protoVer;
		sessionProvider = session;
		jsonBody = body;
	}

	/**
	 * Layout: a 74-byte header, followed by the processed body if there is one. With no body the
	 * packet is just the header.
	 */
	public byte[] build() {
		byte[] header = buildHeader();
		byte[] bodyData = buildBody();
		byte[] bodyCrypted = sessionProvider.process(bodyData);

		int encryptedLen = 0;
		if (bodyCrypted != null) {
			encryptedLen = bodyCrypted.length;
			// The offset and a 4-byte nonce taken from the unprocessed body are stored at header
			// bytes 37 and 38-41, so the receiver can check the body.
			int randomOffset = randomOffset();
			byte[] nonce = extractChecksum(randomOffset, bodyData);
			header[37] = (byte)randomOffset;
			// The nonce is 4 bytes; the MD5 hex of the body has 32 characters, so offset + 4 always
			// fits.
			System.arraycopy(nonce, 0, header, 38, 4);
		}

		byte[] packet = new byte[header.length + encryptedLen];
		System.arraycopy(header, 0, packet, 0, header.length);
		if (bodyCrypted != null) {
			System.arraycopy(bodyCrypted, 0, packet, header.length, encryptedLen);
		}

		return packet;
	}

	/**
	 * <p>
	 * Build the header bytes from the current session state.
	 * 
	 * @return data of the header, always with a fixed length.
	 */
	private byte[] buildHeader() {
		// Fixed layout: id 0-31, version 32-33, key index 34, protocol 35-36, offset 37, nonce
		// 38-41, token 42-73.
		int header_size = 74;
		byte[] header = new byte[header_size];
		Arrays.fill(header, (byte)0);

		// Session id at 0-31
		byte[] sessionId = SessionState.getSessionId();
		if (sessionId != null) {
			// Copies exactly 32 bytes, so the session id must be at least that long.
			System.arraycopy(sessionId, 0, header, 0, 32);
		}

		// SessionState version at 32-33
		byte[] sessionVersion = ByteUtils.intToBytes(SessionState.protocolVersion);
		// Takes the first two bytes returned by ByteUtils.intToBytes.
		System.arraycopy(sessionVersion, 0, header, 32, 2);

		// Key index at 34
		header[34] = (byte)sessionProvider.getKeyIndex();

		// Protocol version at 35-36
		byte[] protoVer = ByteUtils.intToBytes(protocolVersion);
		System.arraycopy(protoVer, 0, header, 35, 2);

		// AccessToken from App, at 42-73
		int token_max = 32; // Max token length
		byte[] tokenValue = null;
		try {
			tokenValue = SessionState.getAccessToken().getBytes("utf-8");
		} catch (Exception e) {
			Logger.logException(e);
		}
		// Tokens longer than 32 bytes are cut off; shorter ones leave the rest of the field zero.
		int lengthAtMost = tokenValue.length <= token_max ? tokenValue.length : token_max;
		System.arraycopy(tokenValue, 0, header, 42, lengthAtMost);
		return header;
	}

	/**
	 * Build the body bytes. Usually used for encryption input.
	 * 
	 * @return request body data, length may vary.
	 */
	private byte[] buildBody()
	{
		byte[] bodyData = null;
		if (jsonBody != null) {
			try {
				bodyData = jsonBody.toString().getBytes("utf-8");
			} catch (Exception e) {
				Logger.logException(e);
			}
		}
		return bodyData;
	}

	/**
	 * Create a random offset used to extract the nonce from the encoded
	 * body data. The offset and the nonce are then stored in the header.
	 * 
	 * @return an offset in the range 0-28.
	 */
	private int randomOffset() {
		Random rand = new Random();
		// nextInt(29) gives 0-28.
		return rand.nextInt(29);
	}

	/**
	 * Extract nonce from the payload
	 * 
	 * @param offset start of the nonce in the encoded payload
	 * @param payload body data
	 * @return nonce as utf-8 bytes; null if the encoded payload is null, too
	 * 			short or failed in parsing data.
	 */
	private byte[] extractChecksum(int offset, byte[] payload)
	{
		// The nonce is taken from the MD5 hex of the body, not from the raw bytes.
		String payloadString = Md5Utils.md5Hex(payload);
		if (payloadString != null) {
			try {
				int checksum_length = 4;
				if (payloadString.length() >= offset + checksum_length) {
					String nonceStr = payloadString.substring(offset, offset + checksum_length);
					return nonceStr.getBytes("utf-8");
				}
			} catch (Exception e) {
				Logger.logException(e);
			}
		}
		return null;
	}
}
