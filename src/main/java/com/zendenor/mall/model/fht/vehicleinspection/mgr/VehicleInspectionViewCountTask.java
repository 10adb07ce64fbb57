/*
 * Posts one record's id to the visit-count endpoint for its category and reports success as a
 * Boolean. No token is sent, so this works without login.
 */
package com.zendenor.mall.model.fht.vehicleinspection.mgr;

import com.zendenor.mall.base.http.OkHttpFhtPostJsonTask;
import com.tencent.bugly.crashreport.CrashReport;

import org.json.JSONObject;

public class VehicleInspectionViewCountTask  extends OkHttpFhtPostJsonTask<Boolean> {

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
		// A null category throws NullPointerException, and an unknown one gives a null action.
		switch (category) {
		case "category_examined":
			return "https://api.example/ims/sys/vehicleExamined/phone/tokenCheck/updateVisitCountForVE.shtml";
		case "category_trial":
			return "https://api.example/ims/sys/vehicleExamined/phone/tokenCheck/updateVisitCountForVT.shtml";
		}
		return null;
	}

	@Override
	protected JSONObject initParams() {
		try {
			JSONObject json = new JSONObject();
			
			json.put("appCode", "android");
			json.put("id", id);
			// The value is the string "false", unlike the search task, which sends the boolean
			// false.
			json.put("isCheck", "false");
			return json;
		} catch (Exception e) {
			e.printStackTrace();
			CrashReport.postCatchedException(e);
		}
		return null;
	}

	@Override
	protected Boolean parseResponse(JSONObject json) {
		// Success means the base task's response code is 0.
		return getResCode() == 0;
	}

}
