/*
 * Formats bytes as text. BCD bytes become a decimal string. Hex output is uppercase and two digits
 * per byte, in three layouts: each byte prefixed with "0x", one "0x " prefix for the whole string,
 * or bare pairs; every byte is followed by a space.
 */
package com.zendenor.mall.model.bdonline.mina.utils;

public class StringUtils {
	/**
	 * 得到一个BCD编码字节数组所表示的十进制数字的字符串表示,去掉前导0
	 * 
	 * @param bytes
	 * @return
	 */
	public static String getDecimalString(byte[] bytes) {
		StringBuffer sb = new StringBuffer(bytes.length * 2);
		for (int i = 0; i < bytes.length; i++) {
			// Each nibble is appended as a number, so a nibble above 9 turns into two characters:
			// 0x1A gives "110".
			sb.append((byte) ((0xf0 & bytes[i]) >>> 4));
			sb.append((byte) (bytes[i] & 0x0f));
		}
		// Leading zeros are stripped, so 00 12 gives "12".
		String temp = sb.toString().replaceAll("^0*", "");
		return temp;
	}

	/**
	 * 得到字节的16进制表示的字母大写表示
	 * 
	 * @param data
	 * @return
	 */
	public static String getHexString(byte data) {
		String temp = Integer.toHexString(data & 0xFF);
		// The pad keeps every byte at two digits, so 0x0A prints as "0x0A".
		temp = temp.length() == 1 ? ("0" + temp) : temp;
		return "0x" + (temp).toUpperCase();
	}

	/**
	 * 得到一个字节数组的各个字节的16进制表示的字母大写表示的串
	 * 
	 * @param bytes
	 * @return
	 */
	public static String getHexString(byte[] bytes) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < bytes.length; i++) {
			sb.append(getHexString(bytes[i]) + " ");
		}
		return sb.toString();
	}

	public static String getHexString2(byte[] bytes) {
		String stmp = "";
		String str = "";
		for (int n = 0; n < bytes.length; n++) {
			stmp = Integer.toHexString(bytes[n] & 0xFF);
			if (stmp.length() == 1) {
				str += "0";
			}
			str += (stmp.toUpperCase()) + " ";
		}
		return "0x " + str;
	}

	public static final String getHexString3(byte[] data) {
		StringBuffer buffer = new StringBuffer(data.length);
		for (int i = 0; i < data.length; i++) {
			String temp = Integer.toHexString(0xFF & data[i]);
			if (temp.length() < 2) {
				// append(0) adds the digit '0' for single-digit values, so 0x05 prints as "05 ".
				buffer.append(0);
			}
			buffer.append(temp.toUpperCase() + " ");
		}
		return buffer.toString();
	}
}
