/*
 * Fetches the logged-in user's own examined requests in one call by asking for page 1 with a limit
 * of 10000. The response's "data" object is handed to Json2CarAnnualInspectionExaminedList, so the
 * result is null in every case where that parser returns null.
 */
package com.zendenor.mall.model.fht.vehicleinspection.mgr;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.base.helper.FhtLoginHelper;
import com.zendenor.mall.base.http.OkHttpFhtPostJsonTask;
import com.zendenor.mall.model.fht.vehicleinspection.vo.VehicleExamined;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.List;

import org.json.JSONObject;

/**
 * 
 * 车辆年审 求审列表任务
 */
public class VehicleExaminedMyListTask  extends OkHttpFhtPostJsonTask<List<VehicleExamined>> {

	
	@Override
	protected JSONObject initParams() {
		try {
			JSONObject json = new JSONObject();
			if (!FhtLoginHelper.INSTANCE.isFhtUserLogin()) {
				LogUtils.e("获取车辆年审 求审列表失败 token null");
				return json;
			}
			
			json.put("token", FhtLoginHelper.INSTANCE.getToken());
			json.put("appCode", "android");
			json.put("page", 1);
			// The large limit fetches everything in a single page, so any rows past 10000 are not
			// returned.
			json.put("limit", 10000);
			return json;
		} catch (Exception e) {
			e.printStackTrace();
			CrashReport.postCatchedException(e);
		}
		return null;
	}

	@Override
	protected List<VehicleExamined> parseResponse(JSONObject json) {
		if (json != null && !json.isNull("data")) {
			JSONObject data = null;
			try {
				// If "data" is not an object, data stays null and the parser then returns null.
				data = json.getJSONObject("data");
			} catch (Exception e) {
				LogUtils.e(e.toString());
			}
			return Json2CarAnnualInspectionExaminedList.json2CarAnnualInspectionTrialList(data);
		}
		return null;
	}

	@Override
	protected String initAction() {
		return "https://api.example/ims/sys/vehicleExamined/phone/tokenCheck/showOwnerVehicleExamined.shtml";
	}
}
