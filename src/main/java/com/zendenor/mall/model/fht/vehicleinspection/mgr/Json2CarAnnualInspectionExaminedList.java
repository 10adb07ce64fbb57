/*
 * Turns the "rows" array of a JSON object into a list of VehicleExamined records by reading each
 * element's fields through the JsonUtils helpers and copying them into a new record through its
 * setters. The result is null when the input is null, when it has no "rows", when the array is
 * empty, or when any step throws. A thrown exception is sent to Bugly's CrashReport and logged, so
 * callers must treat null as meaning both "nothing to show" and "parse failed".
 */
package com.zendenor.mall.model.fht.vehicleinspection.mgr;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.base.utils.JsonUtils;
import com.zendenor.mall.model.fht.vehicleinspection.vo.VehicleExamined;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 解析 求审信息列表
 */
public class Json2CarAnnualInspectionExaminedList {

	/**
	 * Takes the object that holds "rows", which both list tasks pass in as the response's "data"
	 * object, not the whole response.
	 */
	public static List<VehicleExamined> json2CarAnnualInspectionTrialList(JSONObject data) {
		try {
			if (data != null && !data.isNull("rows")) {
				List<VehicleExamined> resultList = new ArrayList<>();
				JSONArray userInfoList = data.getJSONArray("rows");
				int length = userInfoList.length();
				// An empty array returns null rather than an empty list, so callers get the same
				// value as for a failed parse.
				if (length == 0) {
					return null;
				}
				for (int i = 0; i < length; i++) {
					// The cast throws if an element is not a JSON object, and the catch below then
					// drops the whole list, including rows that were already parsed.
					JSONObject vehicleImgInfo = (JSONObject) userInfoList.get(i);
					if (vehicleImgInfo != null) {
						String token = JsonUtils.getStringFromJson(vehicleImgInfo,"token");
						String areaId = JsonUtils.getStringFromJson(vehicleImgInfo,"areaId");
						String areaName = JsonUtils.getStringFromJson(vehicleImgInfo,"areaName");
						String brandId = JsonUtils.getStringFromJson(vehicleImgInfo,"brandId");
						String brandName = JsonUtils.getStringFromJson(vehicleImgInfo,"brandName");
						String createTime = JsonUtils.getStringFromJson(vehicleImgInfo,"createTime");
						boolean del = JsonUtils.getBooleanFromJson(vehicleImgInfo,"del");
						String describe = JsonUtils.getStringFromJson(vehicleImgInfo,"describe");
						String intentionDMV = JsonUtils.getStringFromJson(vehicleImgInfo,"intentionDMV");
						String intentionDMVID = JsonUtils.getStringFromJson(vehicleImgInfo,"intentionDMVID");
						int id = JsonUtils.getIntFromJson(vehicleImgInfo,"id");
						String phone = JsonUtils.getStringFromJson(vehicleImgInfo,"phone");
						String sex = JsonUtils.getStringFromJson(vehicleImgInfo,"sex");
						int state = JsonUtils.getIntFromJson(vehicleImgInfo,"state");
						String updateTime = JsonUtils.getStringFromJson(vehicleImgInfo,"updateTime");
						int userId = JsonUtils.getIntFromJson(vehicleImgInfo,"userId");
						int viewCount = JsonUtils.getIntFromJson(vehicleImgInfo,"viewCount");
						String userName = JsonUtils.getStringFromJson(vehicleImgInfo,"userName");
						String vehicleTypeName = JsonUtils.getStringFromJson(vehicleImgInfo,"vehicleTypeName");
						String vehicleTypeId = JsonUtils.getStringFromJson(vehicleImgInfo,"vehicleTypeId");

						// Each row gets its own record, so the returned list holds no shared
						// instances.
						VehicleExamined simpleInfo = new VehicleExamined();

						simpleInfo.setToken(token);
						simpleInfo.setAreaId(areaId);
						simpleInfo.setAreaName(areaName);
						simpleInfo.setBrandId(brandId);
						simpleInfo.setBrandName(brandName);
						simpleInfo.setCreateTime(createTime);
						simpleInfo.setUpdateTime(updateTime);
						simpleInfo.setDel(del);
						simpleInfo.setDescribe(describe);
						simpleInfo.setIntentionDMV(intentionDMV);
						simpleInfo.setIntentionDMVID(intentionDMVID);
						simpleInfo.setId(id);
						simpleInfo.setSex(sex);
						simpleInfo.setUserName(userName);
						simpleInfo.setPhone(phone);
						simpleInfo.setState(state);
						simpleInfo.setUserId(userId);
						simpleInfo.setViewCount(viewCount);
						simpleInfo.setVehicleTypeId(vehicleTypeId);
						simpleInfo.setVehicleTypeName(vehicleTypeName);
						
						resultList.add(simpleInfo);
					}
				}
				return resultList;
			}
		} catch (Exception e) {
			// The failure is reported before it is logged, so it reaches crash reporting even if
			// logging fails later.
			CrashReport.postCatchedException(e);
			e.printStackTrace();
			LogUtils.v("json2UsedCarInfo Json解析车辆年审 求审列表出错" + e.toString());
		}
		return null;
	}

}
