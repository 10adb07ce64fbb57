/*
 * Converts between decimal digit strings of up to 12 digits and 6-byte BCD arrays, using the BCD
 * helpers in ByteUtils and StringUtils.
 */
package com.zendenor.mall.model.bdonline.mina.utils;

import java.nio.ByteBuffer;

public class BCD6 {

	/**
	 * 把十进制数转为6字节BCD编码的字节数组,不足6字节前面补0,超过12位返回全0
	 * 
	 * @param str
	 * @return
	 */
	public static byte[] getByteByString12(String str) {
		if (str.length() > 12)
			return new byte[] { 0, 0, 0, 0, 0, 0 };
		byte[] bytes = ByteUtils.getArrayByDecimalString(str);
		if (bytes.length == 6)
			return bytes;
		else {
			ByteBuffer buffer = ByteBuffer.allocate(6);
			// Zero bytes in front leave the value unchanged: "1234" encodes as 0x12 0x34 and
			// becomes 00 00 00 00 12 34.
			buffer.put(new byte[6 - bytes.length]);
			buffer.put(bytes);
			return buffer.array();
		}
	}

	public static String getStringByByte6(byte[] bytes) {
		if (bytes.length != 6)
			return null;
		return StringUtils.getDecimalString(bytes);
	}

}
