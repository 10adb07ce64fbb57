/*
 * Validates a 17-character vehicle identification code by its check character: checkVIN looks up
 * each character's value in htbVIN, multiplies it by the weight htbVIN_JQS gives its 1-based
 * position, and sums the products. It takes the sum modulo 11, writes a remainder of 10 as X, and
 * passes the code only when the result equals the ninth character.
 */
package com.zendenor.mall.model.insurance.utils;

import java.util.Hashtable;

public class CheckVinUtil {

	static Hashtable htbVIN() {
		Hashtable htb = new Hashtable();
		htb.put("A", 1);
		htb.put("B", 2);
		htb.put("C", 3);
		htb.put("D", 4);
		htb.put("E", 5);
		htb.put("F", 6);
		htb.put("G", 7);
		htb.put("H", 8);
		htb.put("J", 1);
		htb.put("K", 2);
		htb.put("L", 3);
		htb.put("M", 4);
		htb.put("N", 5);
		htb.put("P", 7);
		htb.put("R", 9);
		htb.put("S", 2);
		htb.put("T", 3);
		htb.put("U", 4);
		htb.put("V", 5);
		htb.put("W", 6);
		htb.put("X", 7);
		htb.put("Y", 8);
		htb.put("Z", 9);
		htb.put("1", 1);
		htb.put("2", 2);
		htb.put("3", 3);
		htb.put("4", 4);
		htb.put("5", 5);
		htb.put("6", 6);
		htb.put("7", 7);
		htb.put("8", 8);
		htb.put("9", 9);
		htb.put("0", 0);
		return htb;
	}

	/**
	 * Position 9 has weight 0, so the check character never adds to its own sum.
	 */
	static Hashtable htbVIN_JQS() {
		Hashtable htb = new Hashtable();
		htb.put(1, 8);
		htb.put(2, 7);
		htb.put(3, 6);
		htb.put(4, 5);
		htb.put(5, 4);
		htb.put(6, 3);
		htb.put(7, 2);
		htb.put(8, 10);
		htb.put(9, 0);
		htb.put(10, 9);
		htb.put(11, 8);
		htb.put(12, 7);
		htb.put(13, 6);
		htb.put(14, 5);
		htb.put(15, 4);
		htb.put(16, 3);
		htb.put(17, 2);
		return htb;
	}

	/**
	 * Lowercase letters and I, O and Q are absent, so checkVIN returns false for them.
	 */
	public static String sKYZF = "ABCDEFGHJKLMNPRSTUVWXYZ1234567890";

	/**
	 * VIN码验证方法
	 */
	private static boolean checkVIN(String sDH) {
		// Null input throws here, before the try block.
		if (sDH.length() != 17)
			return false;
		boolean isCode = false;
		Hashtable htbVin = new Hashtable();
		htbVin = htbVIN();
		Hashtable htbJQS = new Hashtable();
		htbJQS = htbVIN_JQS();
		if (sDH.startsWith("L")) {
		}
		try {
			int i;
			int j = 0;
			for (i = 0; i < sDH.length(); i++) {
				// 校验每一位都必须是可用字符
				if (sKYZF.contains(sDH.substring(i, i + 1))) {
					isCode = true;
				} else {
					isCode = false;
					break;
				}
				j += (Integer) htbVin.get(sDH.substring(i, i + 1))
						* (Integer) htbJQS.get(i + 1);
			}
			if (isCode) {
				// For example, a sum of 98 leaves 10 and gives X; a sum of 100 leaves 1.
				i = j % 11;
				String s = "";
				if (i == 10) {
					s = "X";
				} else {
					s = i + "";
				}
				// 校验位（余数10记为X）与第9位比较
				return s.equals(sDH.charAt(8) + "");

			}
			return isCode;
		} catch (Exception e) {
			return false;
		}
	}
}
