package com.zendenor.mall.base.utils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * 写 ByteUtils 的一些常用方法
 *
 */
public class ByteUtils {

	/**
	 * 将指定 byte 组合添加到链表中
	 *
	 * @param list
	 * @param bytearray
	 * @return
	 */
	public static ArrayList<Byte> addListByArray(ArrayList<Byte> list, byte[] bytearray) {
		// Null or empty input leaves the list untouched. Otherwise the same list is appended to
		// and returned, not a copy.
		if (bytearray == null || bytearray.length < 1)
			return list;
		for (int i = 0; i < bytearray.length; i++) {
			list.add(bytearray[i]);
		}
		return list;
	}

	public static ArrayList<Byte> addListByArray(ArrayList<Byte> list, byte[] bytearray, int index){
		// Inserts at index, index+1, ... so the bytes keep their order, and existing elements from
		// index onward shift right. index must lie within 0..list.size().
		for (int i = 0; i < bytearray.length; i++, index++){
			list.add(index, bytearray[i]);
		}
		return list;
	}


	/**
	 * Copies elements from the {@code original} array from index
	 * {@code start} (inclusive) to index {@code end} (exclusive) into a new
	 * byte array. If {@code end > original.length} then the result is padded by
	 * as many zeros as required.
	 * The returned array will be of the exact size of the requested interval.
	 * <p>
	 * <p>If {@code start > end} the method will throw an {@code
	 * IllegalArgumentException}.
	 *
	 * @param original the array to copy elements from.
	 * @param start    the starting index of the range to copy (inclusive).
	 * @param end      the ending index of the range to copy (exclusive), may be larger
	 *                 than the length of {@code original}.
	 * @return the new byte array containing the specified range from the
	 * original array.
	 * @throws IllegalArgumentException  if {@code start > end}.
	 * @throws ArrayIndexOutOfBoundsException if {@code start} is not a valid index in
	 *                                   {@code original}.
	 */
	public static byte[] copyOfRange(byte[] original, int start, int end) {
		if (start > end) {
			throw new IllegalArgumentException();
		}
		int originalLength = original.length;
		// start equal to original.length is allowed and yields an all-zero result of end - start
		// bytes.
		if (start < 0 || start > originalLength) {
			throw new ArrayIndexOutOfBoundsException();
		}
		// Bytes past the end of original stay zero: length 4, start 2, end 6 gives 4 bytes, of
		// which only the first 2 are copied.
		int resultLength = end - start;
		int copyLength = Math.min(resultLength, originalLength - start);
		byte[] result = new byte[resultLength];
		System.arraycopy(original, start, result, 0, copyLength);
		return result;
	}

	/**
	 * 通过链表获取字节数组
	 *
	 * @param list
	 * @return
	 */
	public static byte[] getArrayByList(ArrayList<Byte> list) {
		byte[] bytearry = new byte[list.size()];
		for (int i = 0; i < bytearry.length; i++) {
			bytearry[i] = list.get(i);
		}
		return bytearry;
	}

	/**
	 * 如果是数组中的元素大于1个则获取异或以后的结果，如果是数组只有一个元素直接返回
	 *
	 * @param bytesSum
	 * @return
	 */
	public static byte getArrayXor(byte[] bytesSum) {
		// An empty array throws here. A single element is returned as is, which equals the XOR of
		// one byte. {0x01, 0x02, 0x04} gives 0x07.
		byte SumCRC = bytesSum[0];
		if (bytesSum.length == 1) {
			return SumCRC;
		} else {
			for (int i = 1; i < bytesSum.length; i++) {
				SumCRC = (byte) (SumCRC ^ bytesSum[i]);
			}
		}
		return SumCRC;

	}

	/**
	 * 如果是链表中的元素大于1个则获取异或以后的结果，如果是链表只有一个元素直接返回
	 *
	 * @param listBytesSum
	 * @return
	 */
	public static byte getArrayXor(List<Byte> listBytesSum) {
		// Same rules as the array form; an empty list throws.
		byte SumCRC = listBytesSum.get(0);
		if (listBytesSum.size() == 1) {
			return SumCRC;
		} else {
			for (int i = 1; i < listBytesSum.size(); i++) {
				SumCRC = (byte) (SumCRC ^ listBytesSum.get(i));
			}
		}
		return SumCRC;

	}


	/**
	 * 根据 ASCI 编码的 string 获取对应的字节数组
	 *
	 * @param ASCiString
	 * @return
	 */
	public static byte[] getArrayByASCiString(String ASCiString) {
		byte[] bytes = new byte[ASCiString.length()];
		char[] ASCiCharArray = ASCiString.toCharArray();
		for (int i = 0; i < ASCiCharArray.length; i++) {
			// Only the low 8 bits of each char are kept, so characters above 0xFF lose
			// information.
			bytes[i] = (byte) ASCiCharArray[i];
		}

		return bytes;
	}


	/**
	 * 根据 byte 数组返回 ASCi 编码
	 *
	 * @param ascistring
	 * @return
	 */
	public static String getAsciStringByByte(byte[] ascistring) {
		char[] ascichar = new char[ascistring.length];
		for (int i = 0; i < ascichar.length; i++) {
			// Bytes are sign-extended, so 0x41 becomes 'A' but 0x80 becomes char 0xFF80.
			ascichar[i] = (char) ascistring[i];
		}
		return new String(ascichar);
	}

	/**
	 * 根据单字节获得其二进制字节数组
	 *
	 * @param bytes
	 * @return
	 */
	public static byte[] getBitArrayByByte(byte bytes) {
		byte[] bits = new byte[8];
		// Filled from the last index backwards, so bits[0] is the most significant bit: 0x05 gives
		// {0,0,0,0,0,1,0,1}. Only 8 shifts happen, so sign extension on negative input never
		// reaches the result.
		for (int i = 7; i >= 0; i--) {
			bits[i] = (byte) (bytes & 1);
			bytes = (byte) (bytes >> 1);
		}
		return bits;
	}

	/**
	 * 字符串对应的二进制byte数组
	 *
	 * @param string
	 * @return
	 */
	public static byte[] getBitArrayByHexString(String string) {
		// The string's bytes in the platform default charset are expanded bit by bit, not parsed
		// as hex: "A" gives 0,1,0,0,0,0,0,1.
		byte[] stringbyte = string.getBytes();
		byte[] stringbytegetbit = new byte[stringbyte.length * 8];
		for (int i = 0; i < stringbyte.length; i++) {
			byte[] bytestemp = ByteUtils.getBitArrayByByte(stringbyte[i]);
			for (int j = 0; j < bytestemp.length; j++) {
				stringbytegetbit[i * 8 + j] = bytestemp[j];
			}
		}
		return stringbytegetbit;

	}

	/**
	 * 根据二进制字符串得到对应的字节
	 *
	 * @param bit 对应的二进制数不可多于8个；
	 * @return
	 * @throws Exception
	 */
	public static byte getByteByBinString(String bit) throws Exception {
		if (bit.length() > 8) {
			throw new Exception("moret than 8 bit");
		}
		char[] bittemp = new char[bit.length()];
		bit.getChars(0, bit.length(), bittemp, 0);
		byte bytetemp = 0;
		// The first character is the most significant bit: "101" gives 5. A non-digit character
		// makes Byte.parseByte throw NumberFormatException. An empty string gives 0.
		for (int i = 0; i < bittemp.length; i++) {
			byte bitinumber = Byte.parseByte(bittemp[i] + "");
			if (bitinumber > 1 || bitinumber < 0) {
				throw new Exception("bit is not 1 or 0");
			}
			// The compound assignment narrows to byte, so "10000000" gives -128.
			bytetemp += (bitinumber * Math.pow(2, bit.length() - i - 1));
		}

		return bytetemp;
	}

	private static byte getByteBychar(char a) {
		String b = "0123456789ABCDEF";
		// Hex digits of either case are recognised; any other character maps to 0.
		byte temp = (byte) b.indexOf(Character.toUpperCase(a));
		if (temp == -1) {
			temp = 0;
		}
		return temp;
	}

	/**
	 * 根据链表获取数组
	 *
	 * @param bytelist
	 * @return
	 */
	public static byte[] getArrayByList(List<Byte> bytelist) {
		int count = bytelist.size();
		byte[] b = new byte[count];
		for (int i = 0; i < count; i++) {
			b[i] = bytelist.get(i).byteValue();
		}
		return b;
	}

	/**
	 * 获得数字字符串对应的数组形式。。如：a69c=»byte[]{0xa6,0x9c}
	 *
	 * @param str 字符串
	 * @return
	 */
	public static byte[] getArrayByDecimalString(String str) {
		byte bytes[];
		byte bytes_in[];
		int length;
		length = str.length();

		// An odd length is padded with a leading zero, so "abc" gives {0x0A, 0xBC} and "a69c"
		// gives {0xA6, 0x9C}.
		if (length % 2 != 0) {
			str = "0" + str;
			length++;
		}

		bytes = new byte[length];
		length = (length >= 2) ? length / 2 : length;

		byte[] chars = str.getBytes();
		bytes_in = new byte[length];
		for (int i = 0; i < (str.length() / 2); i++) {
			byte temp = 0;
			// Digits and lowercase letters are checked explicitly; any other character is treated
			// as an uppercase letter.
			if ((chars[2 * i] >= 48) && (chars[2 * i] <= 57)) {
				temp = (byte) ((chars[2 * i] - 48) << 4);
			} else {
				if ((chars[2 * i] >= 97) && (chars[2 * i] <= 122)) {
					temp = (byte) ((chars[2 * i] - 97 + 10) << 4);
				} else {
					temp = (byte) ((chars[2 * i] - 65 + 10) << 4);
				}
			}
			if ((chars[2 * i + 1] >= 48) && (chars[2 * i + 1] <= 57)) {
				temp += (byte) (chars[2 * i + 1] - 48);
			} else {
				if ((chars[2 * i + 1] >= 97) && (chars[2 * i + 1] <= 122)) {
					temp += (byte) (chars[2 * i + 1] - 97 + 10);
				} else {
					temp += (byte) (chars[2 * i + 1] - 65 + 10);
				}
			}
			bytes_in[i] = temp;
		}
		return bytes_in;
	}


	/**
	 * 将十六进制字符串转换为字节数组。
	 *
	 * @param str
	 * @return
	 */
	public static byte[] getArrrayByHexString(String str) {
		byte b[];
		int length;
		if (str.length() % 2 == 0) {
			length = 0;
		} else {
			length = 1;
		}
		// An odd length is padded with a trailing zero, unlike getArrayByDecimalString: "ABC"
		// gives {0xAB, 0xC0}.
		b = new byte[str.length() / 2 + length];
		char[] chars = str.toCharArray();
		for (int i = 0; i < b.length; i++) {
			int a = i * 2;
			char temp;
			if (a + 1 < str.length()) {
				temp = chars[a + 1];
			} else {
				temp = '0';
			}
			b[i] = (byte) (getByteBychar(chars[a]) << 4 & 0xf0 | getByteBychar(temp) & 0x0f);

		}
		return b;
	}


	/**
	 * 根据 GBK 编码的 string 获取对应的字节数组
	 *
	 * @param GBKString
	 * @return
	 */
	public static byte[] getArrayByGBKString(String GBKString) {
		byte[] bytes;
		try {
			bytes = GBKString.getBytes("GBK");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			// If GBK is unavailable, the result falls back to the low byte of each char.
			return getArrayByASCiString(GBKString);
		}

		return bytes;
	}

	/**
	 * 通过 byte 数组返回 byte 链表
	 *
	 * @param arg
	 * @return
	 */
	public static ArrayList<Byte> getListByArray(byte[] arg) {
		ArrayList<Byte> siglearg = new ArrayList<Byte>();
		for (int i = 0; i < arg.length; i++) {
			siglearg.add(arg[i]);
		}
		return siglearg;
	}

	/**
	 * 通过 byte 数组返回 byte 链表
	 *
	 * @param Bytearr
	 * @return
	 */
	public static List<Byte> getListByByte(byte[] Bytearr) {
		List<Byte> bytelist = new ArrayList<Byte>();
		for (byte a : Bytearr) {
			bytelist.add(a);
		}
		return bytelist;
	}


	/**
	 * 测试两个字节数组是否完全相等，功能同 ArrayList<Byte>.equals(ArrayList<Byte>)
	 *
	 * @param array1 数组
	 * @param array2 数组
	 * @return
	 */
	public static boolean isEquals(byte[] array1, byte[] array2) {
		// Lengths are compared first so the loop never indexes past either array. A null argument
		// throws.
		if (array1.length != array2.length) {
			return false;
		}
		for (int i = 0; i < array2.length; i++) {
			if (array1[i] != array2[i]) {
				return false;
			}
		}
		return true;
	}
}
