/*
 * Sends a VehicleExamined record to the server, either to create it or to update it, and reports
 * success as a Boolean. setVehicleExamined must be called before the base task asks for the action
 * and the params. An id of 0 marks a new record, which picks the add endpoint and leaves "id" out
 * of the body. Any other id picks the update endpoint and sends that id.
 */
package com.zendenor.mall.model.fht.vehicleinspection.mgr;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.base.helper.FhtLoginHelper;
import com.zendenor.mall.base.http.OkHttpFhtPostJsonTask;
import com.zendenor.mall.model.fht.vehicleinspection.vo.VehicleExamined;
import com.tencent.bugly.crashreport.CrashReport;

import org.json.JSONObject;

public class VehicleExaminedAddEditTask extends OkHttpFhtPostJsonTask<Boolean> {

	private VehicleExamined vehicleExamined;

	public void setVehicleExamined(VehicleExamined vehicleExamined) {
		this.vehicleExamined = vehicleExamined;
	}

	@Override
	protected String initAction() {
		// With no record set there is no endpoint, so the action is null.
		if (vehicleExamined == null) {
			return null;
		}
		if (vehicleExamined.getId() != 0) {
			return "https://api.example/ims/sys/vehicleExamined/phone/tokenCheck/updateVehicleExamined.shtml";
		} else {
			return "https://api.example/ims/sys/vehicleExamined/phone/tokenCheck/addVehicleExamined.shtml";
		}
	}

	@Override
	protected JSONObject initParams() {
		try {
			JSONObject json = new JSONObject();
			if (!FhtLoginHelper.INSTANCE.isFhtUserLogin() || vehicleExamined == null) {
				LogUtils.e("发布/修改车辆年审失败 token null");
				// When the user is not logged in or no record is set, the params are an empty
				// object rather than null.
				return json;
			}
			
			json.put("token", FhtLoginHelper.INSTANCE.getToken());
			json.put("appCode", "android");
			json.put("userName", vehicleExamined.getUserName());
			// Only updates carry an id; for a new record the key is left out.
			if (vehicleExamined.getId() != 0) {
				json.put("id", vehicleExamined.getId());
			}
			json.put("sex", vehicleExamined.getSex());
			json.put("phone", vehicleExamined.getPhone());
			json.put("brandId", vehicleExamined.getBrandId());
			json.put("brandName", vehicleExamined.getBrandName());
			json.put("vehicleTypeId", vehicleExamined.getVehicleTypeId());
			json.put("vehicleTypeName", vehicleExamined.getVehicleTypeName());
			json.put("areaId", vehicleExamined.getAreaId());
			json.put("areaName", vehicleExamined.getAreaName());
			json.put("intentionDMV", vehicleExamined.getIntentionDMV());
			json.put("intentionDMVID", vehicleExamined.getIntentionDMVID());
			json.put("state", vehicleExamined.getState());
			json.put("describe", vehicleExamined.getDescribe());
			return json;
		} catch (Exception e) {
			e.printStackTrace();
			CrashReport.postCatchedException(e);
		}
		// Null is reached only if a put throws.
		return null;
	}

	@Override
	protected Boolean parseResponse(JSONObject json) {
		// Success depends only on the base task's response code being 0; the body is not read.
		return getResCode() == 0;
	}

}
