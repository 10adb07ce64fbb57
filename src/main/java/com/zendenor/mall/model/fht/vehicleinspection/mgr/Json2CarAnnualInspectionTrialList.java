/*
 * Turns the "rows" array of a JSON object into a list of VehicleTrial records, reading the
 * trialScope and trialScopeID fields where the examined parser reads brand, area and intentionDMV
 * fields. Each element's values are read through the JsonUtils helpers and set on a new record.
 * The result is null for null input, a missing "rows", an empty array, or any exception; an
 * exception is also reported to CrashReport and logged.
 */
package com.zendenor.mall.model.fht.vehicleinspection.mgr;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.base.utils.JsonUtils;
import com.zendenor.mall.model.fht.vehicleinspection.vo.VehicleTrial;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 解析 代审信息列表
 */
public class Json2CarAnnualInspectionTrialList {

	public static List<VehicleTrial> json2CarAnnualInspectionTrialList(JSONObject data) {
		try {
			// Expects the object that holds "rows", which is normally the response's "data"
			// object.
			if (data != null && !data.isNull("rows")) {
				List<VehicleTrial> trialList = new ArrayList<>();

				JSONArray userInfoList = data.getJSONArray("rows");
				int length = userInfoList.length();
				// An empty array gives null rather than an empty list, the same value as a parse
				// failure.
				if (length == 0) {
					return null;
				}
				for (int i = 0; i < length; i++) {
					// If any element is not a JSON object, the cast throws and the catch discards
					// every row parsed so far.
					JSONObject vehicleImgInfo = (JSONObject) userInfoList.get(i);
					if (vehicleImgInfo != null) {
						
						// Trial rows carry no brand, area or intentionDMV fields, so those setters
						// are never called on VehicleTrial.
						String token = JsonUtils.getStringFromJson(vehicleImgInfo,"token");
						String trialScope = JsonUtils.getStringFromJson(vehicleImgInfo,"trialScope");
						String trialScopeID = JsonUtils.getStringFromJson(vehicleImgInfo,"trialScopeID");
						String createTime = JsonUtils.getStringFromJson(vehicleImgInfo,"createTime");
						boolean del = JsonUtils.getBooleanFromJson(vehicleImgInfo,"del");
						String describe = JsonUtils.getStringFromJson(vehicleImgInfo,"describe");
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

						VehicleTrial simpleInfo = new VehicleTrial();

						simpleInfo.setTrialScope(trialScope);
						simpleInfo.setToken(token);
						simpleInfo.setTrialScopeID(trialScopeID);
						simpleInfo.setCreateTime(createTime);
						simpleInfo.setUpdateTime(updateTime);
						simpleInfo.setDel(del);
						simpleInfo.setDescribe(describe);
						simpleInfo.setId(id);
						simpleInfo.setSex(sex);
						simpleInfo.setUserName(userName);
						simpleInfo.setPhone(phone);
						simpleInfo.setState(state);
						simpleInfo.setUserId(userId);
						simpleInfo.setViewCount(viewCount);
						simpleInfo.setVehicleTypeId(vehicleTypeId);
						simpleInfo.setVehicleTypeName(vehicleTypeName);
						
						trialList.add(simpleInfo);
					}
				}
				return trialList;
			}
		} catch (Exception e) {
			// The exception is reported to CrashReport first, then printed and logged, and the
			// method falls through to return null.
			CrashReport.postCatchedException(e);
			e.printStackTrace();
			LogUtils.v("json2UsedCarInfo Json解析车辆代审列表出错" + e.toString());
		}
		return null;
	}

}
