/*
 * Tests whether a coordinate lies strictly inside a fixed latitude and longitude box; points
 * exactly on a bound count as outside.
 */
package com.zendenor.mall.model.bdonline.mina.utils;

public class MapUtils {

	public static boolean isInChina(double lat, double lng) {
		return (lng > 72 && lng < 137.9 && lat > 10 && lat < 54.9);
	}
}
