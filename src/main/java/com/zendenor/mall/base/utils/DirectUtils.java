/*
 * Maps a compass bearing in whole degrees to a Chinese direction label. The circle is split into
 * eight 45° sectors, each centred on its direction, so 0–22 and 338–360 both read as north.
 */
package com.zendenor.mall.base.utils;

import com.apkfuns.logutils.LogUtils;

/**
 * 方向角转换
 */
public class DirectUtils {
	/**
     * 度数与文字方向的对应关系
     * 正北为0°，正东90°，正南180°，正西270°
     *
     */
	private  static final String []StringDirect={"正北","东北","正东","东南","正南","西南","正西","西北","正北"};

	private static float dec =0;

	/**
	 * @param degree 实测方向角
	 * @return 文字描述的方向
	 * 以两个方向的所形成的扇形区域的中间线值作为两个方向的分界线。
	 */
	public static String getStringDirect(int degree) {
		// Only -1 and 361 pass this check and still match no sector below, so they reach the
		// logged 未知 branch. For example, 100 falls in 68–112 and returns 正东.
		if (degree > 361 || degree < -1) {
			return "未知";
		} else {
			if (degree >= 0 && degree <= 22) {
				return "正北";
			} else if (degree >= 23 && degree <= 67) {
				return "东北";
			} else if (degree >= 68 && degree <= 112) {
				return "正东";
			} else if (degree >= 113 && degree <= 157) {
				return "东南";
			} else if (degree >= 158 && degree <= 202) {
				return "正南";
			} else if (degree >= 203 && degree <= 247) {
				return "西南";
			} else if (degree >= 248 && degree <= 292) {
				return "正西";
			} else if (degree >= 293 && degree <= 337) {
				return "西北";
			} else if (degree >= 338 && degree <= 360) {
				return "正北";
			} else {
				LogUtils.e("未知");
				return "未知";
			}
		}

	}



}
