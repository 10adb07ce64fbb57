/*
 * Changes the state of one examined or trial record, chosen by its id, and reports success as a
 * Boolean. The category picks the endpoint. setCategory must be called before the action is built,
 * because a switch on a null String throws NullPointerException.
 */
package com.zendenor.mall.model.fht.vehicleinspection.mgr;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.base.helper.FhtLoginHelper;
import com.zendenor.mall.base.http.OkHttpFhtPostJsonTask;
import com.tencent.bugly.crashreport.CrashReport;

import org.json.JSONObject;

public class VehicleInspectionChangeStateTask  extends OkHttpFhtPostJsonTask<Boolean>{

	private int id;
	private String category;
	private int state;

	public void setId(int id) {
		this.id = id;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public void setState(int state) {
		this.state = state;
	}

	@Override
	protected String initAction() {
		// Any category other than "category_examined" or "category_trial" gives a null action.
		switch (category) {
		case "category_examined":
			return "https://api.example/ims/sys/vehicleExamined/phone/tokenCheck/updateStateForVE.shtml";
		case "category_trial":
			return "https://api.example/ims/sys/vehicleExamined/phone/tokenCheck/updateStateForVT.shtml";
		}
		return null;
	}

	@Override
	protected JSONObject initParams() {
		try {
			JSONObject json = new JSONObject();
			if (!FhtLoginHelper.INSTANCE.isFhtUserLogin()) {
				LogUtils.e("更改求审状态失败 token null");
				// When the user is not logged in, the params are an empty object rather than null.
				return json;
			}
			
			json.put("token", FhtLoginHelper.INSTANCE.getToken());
			json.put("appCode", "android");
			// id and state default to 0 unless their setters were called.
			json.put("id", id);
			json.put("state", state);
			return json;
		} catch (Exception e) {
			e.printStackTrace();
			CrashReport.postCatchedException(e);
		}
		return null;
	}

	@Override
	protected Boolean parseResponse(JSONObject json) {
		// Success depends only on the base task's response code being 0.
		return getResCode() == 0;
	}

}
