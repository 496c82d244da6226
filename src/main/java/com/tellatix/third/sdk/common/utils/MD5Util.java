/*
 * Turns a string into the lowercase hex MD5 of its UTF-8 bytes, 32 characters long, or null if
 * hashing fails.
 */
package com.tellatix.third.sdk.common.utils;

import java.security.MessageDigest;

public class MD5Util {
	public static final int MD5_LEN = 16;

	public static String digest(String input) {
		String result = null;
		try {
			byte[] btInput = input.getBytes("UTF-8");
			// 获得MD5摘要算法的 MessageDigest 对象
			MessageDigest md = MessageDigest.getInstance("MD5");
			// 使用指定的字节更新摘要
			md.update(btInput);
			// 获得摘要结果
			byte[] md5bytes = md.digest();

			// 将摘要转换成16进制字符串
			StringBuffer hexValue = new StringBuffer();
			for (int i = 0; i < md5bytes.length; i++) {
				int val = md5bytes[i] & 0xff;
				// Pads single-digit bytes so each takes two characters, e.g. 10 becomes "0a"
				// rather than "a".
				if (val < 16) {
					hexValue.append("0");
				}
				hexValue.append(Integer.toHexString(val));
			}
			result = hexValue.toString();
		} catch (Exception e) {
			// A null input also lands here and yields null.
			e.printStackTrace();
		}
		return result;
	}

	public static void main(String[] args) {
		System.out.println(MD5Util.digest("ccc"));
	}
}
