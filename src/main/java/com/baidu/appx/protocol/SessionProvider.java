/*
 * Session processes outgoing bytes and reports a key index; identitySession returns data unchanged
 * with key index 0.
 */
package com.baidu.appx.protocol;

public class SessionProvider
{
	public interface Session
	{
		int getKeyIndex();
		byte[] process(byte[] data);
	}

	/**
	 * 返回一个透明加密器，什么都不做
	 */
	public static Session identitySession() {
		return new Session() {
			@Override
			public int getKeyIndex() {
				return 0;
			}
			@Override
			public byte[] process(byte[] data) {
				return data;
			}
			
		};
	}
}
