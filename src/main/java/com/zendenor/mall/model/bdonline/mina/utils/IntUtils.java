/*
 * Converts an int to 4 big-endian bytes, and packs or unpacks up to 32 boolean flags, with flag 0
 * held in the lowest bit.
 */
package com.zendenor.mall.model.bdonline.mina.utils;

public class IntUtils {
	/**
	 * 把int转为4个字节
	 * 
	 * @param i
	 * @return
	 */
	public static byte[] getByteByInt(int i) {
		byte[] bytes = new byte[4];
		for (int j = bytes.length - 1; j >= 0; j--) {
			// The lowest byte goes into the last slot first, so 0x01020304 gives 01 02 03 04.
			bytes[j] = new Integer(i & 0Xff).byteValue();
			i >>= 8;
		}

		return bytes;
	}

	public static int getState(Boolean[] booleans) {
		int i = 0;
		// The loop walks from the last flag down, ORing each flag in and then shifting, so
		// booleans[0] lands in bit 0: {true, false, true} gives 5.
		for (int k = booleans.length - 1; k > -1; k--) {
			System.out.println(k);
			if (booleans[k])
				i = i | 1;
			if (k != 0) {
				i <<= 1;
			}
		}
		return i;
	}

	/**
	 * 输入1个4字节整数,得到它表示的布尔数组,该数组长度32个标志位,第i个元素时第i个标志位
	 * 
	 * @param i
	 * @return
	 */
	public static Boolean[] getState(int i) {
		Boolean[] booleans = new Boolean[32];
		for (int k = 0; k < booleans.length; k++) {
			booleans[k] = (i & 1) > 0;
			i >>= 1;
		}
		return booleans;
	}
}
