/*
 * Encodes bytes as standard Base64 text by packing three input bytes into a 24-bit value and
 * emitting four 6-bit alphabet indexes, then padding a one- or two-byte tail with "=".
 */
package com.prinevik.config;

public class Base64Encoder {
	private static final char[] ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();

	public static String encode(byte[] data) {
		int length = data.length;
		StringBuffer buffer = new StringBuffer(data.length * 3 / 2);
		// The loop runs only while a full three-byte group remains: for 5 bytes the limit is 2, so
		// one group is read and pos stops at 3.
		int limit = length - 3;
		int pos = 0;
		int groups = 0;
		int maxGroups = 14;
		while (true) {
			if (pos > limit)
				break;
			int triple = (0xFF & data[pos]) << 16 | (0xFF & data[(pos + 1)]) << 8 | 0xFF & data[(pos + 2)];
			buffer.append(ALPHABET[(0x3F & triple >> 18)]);
			buffer.append(ALPHABET[(0x3F & triple >> 12)]);
			buffer.append(ALPHABET[(0x3F & triple >> 6)]);
			buffer.append(ALPHABET[(triple & 0x3F)]);
			pos += 3;
			// a space separates every 15 encoded groups
			if (groups >= maxGroups) {
				buffer.append(" ");
				groups = 0;
			} else {
				groups++;
			}
		}
		// With 5 bytes, pos 3 equals length - 2, which gives three characters plus "="; an empty
		// array gives "".
		if (pos == length - 2) {
			int rest = (0xFF & data[pos]) << 16 | (0xFF & data[(pos + 1)]) << 8;
			buffer.append(ALPHABET[(0x3F & rest >> 18)]);
			buffer.append(ALPHABET[(0x3F & rest >> 12)]);
			buffer.append(ALPHABET[(0x3F & rest >> 6)]);
			buffer.append("=");
		} else if (pos == length - 1) {
			int rest = (0xFF & data[pos]) << 16;
			buffer.append(ALPHABET[(0x3F & rest >> 18)]);
			buffer.append(ALPHABET[(0x3F & rest >> 12)]);
			buffer.append("==");
		}
		return buffer.toString();
	}
}
