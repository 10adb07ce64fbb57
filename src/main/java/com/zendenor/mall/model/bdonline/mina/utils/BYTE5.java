/*
 * Fits a string's GBK bytes into exactly 5 bytes, zero-padding on the left when the encoding is
 * shorter and keeping only the first 5 bytes when it is longer.
 */
package com.zendenor.mall.model.bdonline.mina.utils;

import java.nio.ByteBuffer;

public class BYTE5 {
	private static final int size = 5;

	/**
	 * 把字符串转为5字节的GBK编码,不足5前面补充0,长度大于5会截断,只保留前5个字节
	 * 
	 * @param data
	 * @return
	 */
	public static byte[] getByteByString(String data) {
		byte[] bytes = ByteUtils.getArrayByGBKString(data);
		int newsize = bytes.length;
		if (newsize == size)
			return bytes;
		if (newsize < size) {
			ByteBuffer buffer = ByteBuffer.allocate(size);
			// A 2-byte encoding becomes 3 zero bytes followed by its own 2 bytes.
			buffer.put(new byte[size - newsize]);
			buffer.put(bytes);
			return buffer.array();
		} else {
			return ByteUtils.copyOfRange(bytes, 0, 5);
		}
	}
}
