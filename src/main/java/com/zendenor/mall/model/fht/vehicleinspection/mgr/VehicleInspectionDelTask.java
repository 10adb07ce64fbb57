/*
 * Deletes one examined or trial record, chosen by its id, and reports success as a Boolean. The
 * category picks the endpoint in the same way as the state-change task.
 */
package com.zendenor.mall.model.fht.vehicleinspection.mgr;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.base.helper.FhtLoginHelper;
import com.zendenor.mall.base.http.OkHttpFhtPostJsonTask;
import com.tencent.bugly.crashreport.CrashReport;

import org.json.JSONObject;

public class VehicleInspectionDelTask  extends OkHttpFhtPostJsonTask<Boolean> {

	private int id;
	private String category;
	
	public void setId(int id) {
		this.id = id;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	@Override
	protected String initAction() {
		// A null category throws NullPointerException here, and an unknown category gives a null
		// action.
		switch (category) {
		case "category_examined":
			return "https://api.example/ims/sys/vehicleExamined/phone/tokenCheck/delVehicleExamined.shtml";
		case "category_trial":
			return "https://api.example/ims/sys/vehicleExamined/phone/tokenCheck/delVehicleTrial.shtml";
		}
		return null;
	}

	@Override
	protected JSONObject initParams() {
		try {
			JSONObject json = new JSONObject();
			if (!FhtLoginHelper.INSTANCE.isFhtUserLogin()) {
				LogUtils.e("删除求审/代审信息失败 token null");
				// When the user is not logged in, the params are an empty object rather than null.
				return json;
			}
			
			json.put("token", FhtLoginHelper.INSTANCE.getToken());
			json.put("appCode", "android");
			// id defaults to 0 if setId was never called.
			json.put("id", id);
			return json;
		} catch (Exception e) {
			e.printStackTrace();
			CrashReport.postCatchedException(e);
		}
		return null;
	}

	@Override
	protected Boolean parseResponse(JSONObject json) {
		// The body is not read; only a response code of 0 counts as success.
		return getResCode() == 0;
	}

}
