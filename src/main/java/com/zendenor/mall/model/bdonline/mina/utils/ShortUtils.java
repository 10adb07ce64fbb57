/*
 * Converts a short to a 16-entry bit array with the high bit at index 0, to 2 big-endian bytes, or
 * to a hex string; getShortByBytes reverses getByteByShort.
 */
package com.zendenor.mall.model.bdonline.mina.utils;

public class ShortUtils {
	/**
	 * 给定一个2字节的short返回标志位字节数组,第0个元素为最高位
	 * 
	 * @param bt
	 * @return
	 */
	public static byte[] getBitArrayByShort(short bt) {
		byte[] bits = new byte[16];
		for (int i = 15; i >= 0; i--) {
			bits[i] = (byte) (bt & 1);
			bt >>= 1;
		}
		return bits;
	}

	/**
	 * 把short转为2个字节
	 * 
	 * @param j
	 * @return
	 */
	public static byte[] getByteByShort(short j) {
		int i = j;
		byte[] bytes = new byte[2];
		for (int k = bytes.length - 1; k >= 0; k--) {
			// i & ~0 keeps every bit, and the byte cast keeps the low 8, so 0x1234 gives 0x12
			// 0x34.
			bytes[k] = new Integer(i & ~0).byteValue();
			i >>= 8;
		}
		return bytes;
	}

	public static short getShortByBytes(byte[] bytes) {
		// Masking with 0xff stops sign extension, so 0xFF 0x80 gives 0xFF80, which is -128.
		return (short) ((bytes[0] & 0xff) << 8 | (bytes[1] & 0xff));
	}

	/**
	 * 以16进制字符串输出
	 * 
	 * @param s
	 * @return
	 */
	public static String getHexString(short s) {
		// Masking to 16 bits shows -1 as "ffff" rather than "ffffffff"; digits are lowercase and
		// leading zeros are dropped.
		return Integer.toHexString(((int) s) & 0xFFFF);
	}
}
