/*
 * Hashes text as UTF-8 with MD5 and writes the 16 digest bytes as 32 lowercase hex characters. Any
 * failure, including null input, is rethrown as IllegalStateException.
 */
package com.prinevik.config;

import java.security.MessageDigest;

/**
 * 密码加密：MD5，32位小写十六进制
 */
public class PasswordUtil {

	public static String encrypt(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest)
				hex.append(String.format("%02x", b & 0xff));
			return hex.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
