/*
 * Collects byte-level helpers for building and reading binary messages. They convert between byte
 * arrays, Byte lists and ASCII, GBK, hex, BCD and binary strings, compute XOR checksums, split
 * bytes into bits, and escape or unescape the 0x7e and 0x7d bytes. Escaping runs on an ArrayList
 * so that replacement sequences can be inserted in place; the array variants copy into a list, run
 * the list version and copy back. BCD6 and BYTE5 build their fixed-width encodings on the BCD, GBK
 * and copy helpers here.
 */
package com.zendenor.mall.model.bdonline.mina.utils;

import com.zendenor.mall.model.bdonline.mina.bean.TcpConstants;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class ByteUtils {
	/**
	 * 把数组添加到当前的list中去
	 * 
	 * @param list
	 * @param bytes
	 * @return
	 */
	public static ArrayList<Byte> addListByArray(ArrayList<Byte> list,
			byte[] bytes) {
		if (bytes == null || bytes.length < 1)
			return list;
		for (int i = 0; i < bytes.length; i++) {
			list.add(bytes[i]);
		}
		return list;
	}

	/**
	 * 把数组中的元素插入到当前位置,原有的元素后移
	 * 
	 * @param list
	 * @param bytes
	 * @param index
	 * @return
	 */
	public static ArrayList<Byte> addListByArray(ArrayList<Byte> list,
			byte[] bytes, int index) {
		// Index is advanced after each insert so the bytes keep their original order; without the
		// increment they would come out reversed. The index must lie between 0 and the list size,
		// or ArrayList throws.
		for (int i = 0; i < bytes.length; i++) {
			list.add(index, bytes[i]);
			index++;
		}
		return list;
	}

	/**
	 * 把一个数组给定下标范围的元素放进一个新的数组,原数组长度不足的部分补0
	 * 
	 * @param bytes
	 * @param begin
	 * @param end
	 *            (不含)
	 * @return
	 */
	public static byte[] copyOfRange(byte[] bytes, int begin, int end) {
		// end may run past the source: with a 3-byte source, begin 1 and end 5, two bytes are
		// copied and the result is {b1, b2, 0, 0}.
		if (begin > end)
			throw new IllegalArgumentException();
		int origin_length = bytes.length;
		// begin equal to the source length is allowed and yields an all-zero array of end - begin
		// bytes.
		if (begin < 0 || begin > origin_length)
			throw new ArrayIndexOutOfBoundsException();
		int new_length = end - begin;
		int copy_length = Math.min(new_length, origin_length - begin);
		byte[] new_bytes = new byte[new_length];
		System.arraycopy(bytes, begin, new_bytes, 0, copy_length);
		return new_bytes;
	}

	/**
	 * 从下标1开始转义:字节 0x7e 替换为 TcpConstants.REPEAT_LOGO,
	 * 字节 0x7d 替换为 TcpConstants.REPEAT_BODY
	 * 
	 * @param bytes
	 * @return
	 */
	public static ArrayList<Byte> escapeList(ArrayList<Byte> bytes) {

		// Index 0 is skipped, so a leading 0x7e stays as is. The list grows with each replacement,
		// which is why the bound is re-read from size() on every pass.
		for (int i = 1; i < bytes.size(); i++) {
			// Unboxing a Byte to int keeps its signed value, and 126 and 125 are positive, so
			// these match exactly the bytes 0x7e and 0x7d.
			if ((int) bytes.get(i) == 126) {
				bytes.remove(i);
				addListByArray(bytes, TcpConstants.REPEAT_LOGO, i);
			} else if ((int) bytes.get(i) == 125) {
				bytes.remove(i);
				addListByArray(bytes, TcpConstants.REPEAT_BODY, i);
			}
		}
		return bytes;
	}

	public static byte[] escapeArray(byte[] bytes) {
		return getArrayByList(escapeList(getListByArray(bytes)));
	}

	/**
	 * 反转义:连续的 2 个字节 0x7d0x02 替换成字节 0x7e,
	 * 连续的 2 个字节 0x7d0x01 替换成字节 0x7d
	 * 
	 * @param bytes
	 * @return
	 */
	public static ArrayList<Byte> escapeReverseList(ArrayList<Byte> bytes) {

		// Scanning from index 0, 0x7d followed by 0x02 collapses to one 0x7e, and 0x7d followed by
		// 0x01 drops the 0x01 and keeps the 0x7d; for example 7d 02 41 becomes 7e 41. A 0x7d in
		// the last position is left alone.
		for (int i = 0; i < bytes.size(); i++) {
			if ((int) bytes.get(i) == 125 && i + 1 < bytes.size()) {
				if ((int) bytes.get(i + 1) == 2) {
					// Two removes at the same index take out the 0x7d and then the 0x02 that
					// shifted into its place.
					bytes.remove(i);
					bytes.remove(i);
					bytes.add(i, (byte) 126);
				} else if ((int) bytes.get(i + 1) == 1) {
					bytes.remove(i + 1);
				}
			}
		}
		return bytes;
	}

	public static byte[] escapeReverseArray(byte[] bytes) {
		return getArrayByList(escapeReverseList(getListByArray(bytes)));
	}

	public static byte[] getArrayByList(ArrayList<Byte> list) {
		byte[] bytes = new byte[list.size()];
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] = list.get(i);
		}
		return bytes;
	}

	public static byte getArrayXor(byte[] bytes) {
		// XOR of all bytes, folded from the first: 0x01, 0x02, 0x04 gives 0x07. An empty array
		// throws because bytes[0] is read before any length check.
		byte a = bytes[0];
		if (bytes.length == 1)
			return a;

		for (int i = 1; i < bytes.length; i++) {
			a = (byte) (a ^ bytes[i]);
		}
		return a;
	}

	public static byte getArrayXor(List<Byte> bytes) {
		// Same fold over a List; an empty list throws from get(0).
		byte a = bytes.get(0);
		if (bytes.size() == 1)
			return a;
		for (int i = 1; i < bytes.size(); i++) {
			a = (byte) (a ^ bytes.get(i));
		}
		return a;
	}

	public static byte[] getArrayByASCiString(String str) {
		// Each char is narrowed to its low 8 bits, so only characters up to 0xFF keep their value;
		// 'A' becomes 0x41.
		byte[] bytes = new byte[str.length()];
		char[] a = str.toCharArray();
		for (int i = 0; i < a.length; i++) {
			bytes[i] = (byte) a[i];
		}
		return bytes;
	}

	public static String getAsciStringByByte(byte[] bytes) {
		// Casting a byte to char sign-extends it, so bytes 0x80 to 0xFF become chars 0xFF80 to
		// 0xFFFF.
		char[] a = new char[bytes.length];
		for (int i = 0; i < a.length; i++) {
			a[i] = (char) bytes[i];
		}
		return new String(a);
	}

	/**
	 * 根据一个字节,得到对应的8个标志位的数组,索引0为最高位
	 * 
	 * @param bt
	 * @return
	 */
	public static byte[] getBitArrayByByte(byte bt) {
		// Each pass stores the lowest bit in the slot working back from the end, so index 0 ends
		// up holding the highest bit: 0x05 gives 0,0,0,0,0,1,0,1.
		byte[] bits = new byte[8];
		for (int i = 7; i >= 0; i--) {
			bits[i] = (byte) (bt & 1);
			bt >>= 1;
		}
		return bits;
	}

	/**
	 * 把字符串的每个字节转化为对应的8个比特位,依次放入比特位数组
	 * 
	 * @param string
	 * @return
	 */
	public static byte[] getBitArrayByHexString(String string) {
		// The string is encoded with the platform default charset and each encoded byte is
		// expanded into 8 bits, so "A" gives 0,1,0,0,0,0,0,1.
		byte[] bytes = string.getBytes();
		byte[] bits = new byte[8 * bytes.length];
		byte[] temp;
		for (int i = 0; i < bytes.length; i++) {
			temp = ByteUtils.getBitArrayByByte(bytes[i]);
			for (int j = 0; j < temp.length; j++) {
				bits[i * 8 + j] = temp[j];
			}
		}
		return bits;
	}

	/**
	 * 根据比特位字符串生成一个字节
	 * 
	 * @param string
	 * @return
	 * @throws Exception
	 *             当比特字符串长度超过8或字符串里面存在不是0和1的字符时抛出异常
	 */
	public static byte getByteByBinString(String string) throws Exception {
		if (string.length() > 8)
			throw new Exception("moret than 8 bit");
		char[] a = new char[string.length()];
		string.getChars(0, string.length(), a, 0);
		byte result = 0;
		byte temp;
		for (int i = 0; i < a.length; i++) {
			// A non-digit character makes Byte.parseByte throw NumberFormatException before the
			// 0/1 check; the digits 2 to 9 reach that check.
			temp = Byte.parseByte(a[i] + "");
			if (temp > 1 || temp < 0)
				throw new Exception("bit is not 1 or 0");
			// Each bit is weighted by 2 to the power of its distance from the end, so "101" gives
			// 4 + 0 + 1 = 5. An 8-character string starting with 1 wraps, so "10000000" gives
			// -128. An empty string gives 0.
			result += temp * (Math.pow(2, string.length() - i - 1));
		}
		return result;
	}

	/**
	 * 根据一个16进制字符得到它表示的十进制数字
	 * 
	 * @param c
	 * @return
	 */
	private static byte getByteBychar(char c) {
		// Only the uppercase hex digits are found; lowercase letters and any other character map
		// to 0.
		String SRC_BYTE = "0123456789ABCDEF";
		byte b = (byte) SRC_BYTE.indexOf(c);
		if (b == -1)
			b = 0;
		return b;
	}

	public static byte[] getArrayByList(List<Byte> list) {
		byte[] bytes = new byte[list.size()];
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] = list.get(i);
		}
		return bytes;
	}

	/**
	 * 把一串十进制的数字转为BCD编码的字节数组
	 * 
	 * @param str
	 * @return
	 */
	public static byte[] getArrayByDecimalString(String str) {
		// An odd-length string gets a leading '0' so the digits pair up: "123" becomes "0123" and
		// encodes as 0x01 0x23.
		if ((str.length() % 2) != 0) {
			str = '0' + str;
		}

		byte[] tempArr = new byte[str.length()];
		// After the padding the length is even, so the output holds half as many bytes, or 0 bytes
		// for an empty string.
		byte[] mobiBytes = new byte[tempArr.length >= 2 ? tempArr.length / 2
				: tempArr.length];

		byte[] temp = str.getBytes();

		int i;
		int k;
		for (i = 0; i < str.length() / 2; i++) {
			k = 2 * i;
			// 第一个字符作为高4位,第二个字符作为低4位
			if (temp[k] >= 48 && temp[k] <= 57) {
				// A digit has 48 subtracted, a lowercase letter 87 and any other character 55, so
				// '7' becomes 7 and both 'a' and 'A' become 10; this value is shifted into the
				// high nibble.
				tempArr[k] = (byte) ((byte) (temp[k] - 48) << 4);
			} else if (temp[k] >= 97 && temp[k] <= 122) {
				tempArr[k] = (byte) ((byte) (temp[k] - 87) << 4);
			} else {
				tempArr[k] = (byte) ((byte) (temp[k] - 55) << 4);
			}
			k = k + 1;

			if (temp[k] >= 48 && temp[k] <= 57) {
				tempArr[k] = (byte) (temp[k] - 48);
			} else if (temp[k] >= 97 && temp[k] <= 122) {
				tempArr[k] = (byte) (temp[k] - 87);
			} else {
				tempArr[k] = (byte) (temp[k] - 55);
			}
			// The high and low nibbles are added into one byte: '4' and '2' give 0x40 + 0x02 =
			// 0x42.
			mobiBytes[i] = (byte) (tempArr[k - 1] + tempArr[k]);
		}
		return mobiBytes;
	}

	/**
	 * 把十六进制的字符串转换为字节数组,长度为奇数时最后一个字节的低4位补0
	 * 
	 * @param hex
	 * @return
	 */
	public static byte[] getArrrayByHexString(String hex) {
		// An odd length adds one final byte whose low nibble is 0, so "ABC" gives 0xAB 0xC0.
		int low = (hex.length() % 2) == 0 ? 0 : 1;
		int size = hex.length() / 2 + low;
		byte[] bytes = new byte[size];
		char[] a = hex.toCharArray();
		for (int i = 0; i < size; i++) {
			char one = '0';
			if (i * 2 + 1 < hex.length())
				one = a[i * 2 + 1];
			bytes[i] = (byte) ((getByteBychar(a[i * 2]) << 4 | getByteBychar(one) & 0x0F));
		}
		return bytes;
	}

	/**
	 * 把一串汉字转为GBK编码的字节数组
	 * 
	 * @param str
	 * @return
	 */
	public static byte[] getArrayByGBKString(String str) {
		try {
			// If the runtime lacks GBK, the stack trace is printed and the ASCII narrowing below
			// is used instead.
			return str.getBytes("GBK");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		return getArrayByASCiString(str);

	}

	/**
	 * 把一个字节数组变为ArrayList<Byte>
	 * 
	 * @param bytes
	 * @return
	 */
	public static ArrayList<Byte> getListByArray(byte[] bytes) {
		ArrayList<Byte> list = new ArrayList<Byte>();
		for (int i = 0; i < bytes.length; i++) {
			list.add(bytes[i]);
		}
		return list;
	}

	public static List<Byte> getListByByte(byte[] bytes) {
		List<Byte> list = new ArrayList<Byte>();
		for (byte b : bytes) {
			list.add(b);
		}
		return list;
	}

	/**
	 * 判定2个byte数组是否相等
	 * 
	 * @param a
	 * @param b
	 * @return 长度相等,并且对应位置值一一相等就返回true
	 */
	public static boolean isEquals(byte[] a, byte[] b) {
		if (a.length != b.length)
			return false;
		for (int i = 0; i < b.length; i++) {
			if (a[i] != b[i]) {
				return false;
			}

		}
		return true;
	}

}
