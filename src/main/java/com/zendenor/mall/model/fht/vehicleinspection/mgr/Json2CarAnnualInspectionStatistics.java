/*
 * Reads the two counts "VET" and "VTT" from a response's "data" object and stores them in an
 * AnnualInspectionStatistics, together with their sum. The result is null when the response or its
 * "data" is missing, but a freshly built object when parsing throws.
 */
package com.zendenor.mall.model.fht.vehicleinspection.mgr;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.base.utils.JsonUtils;
import com.zendenor.mall.model.fht.vehicleinspection.vo.AnnualInspectionStatistics;
import com.tencent.bugly.crashreport.CrashReport;

import org.json.JSONObject;

/**
 * 求审与代审页面 统计数量
 */
public class Json2CarAnnualInspectionStatistics {
	public static AnnualInspectionStatistics json2CarAnnualInspectionStatistics(JSONObject json) {
		AnnualInspectionStatistics statistics = null;
		try {
			if (json != null && !json.isNull("data")) {
				JSONObject data = json.getJSONObject("data");
				int VET = JsonUtils.getIntFromJson(data, "VET");
				int VTT = JsonUtils.getIntFromJson(data, "VTT");
				statistics = new AnnualInspectionStatistics();
				statistics.setExaminedCount(VET);
				statistics.setTrialCount(VTT);
				// The total is the plain sum. For example, VET 3 and VTT 5 give a total of 8.
				statistics.setTotal(VET + VTT);
			}
		} catch (Exception e) {
			CrashReport.postCatchedException(e);
			e.printStackTrace();
			LogUtils.v("Json2CarAnnualInspectionStatistics Json解析求审代审数量出错" + e.toString());
			// After a failure the caller gets an object holding whatever the constructor sets, not
			// null, so it can still be shown.
			statistics = new AnnualInspectionStatistics();
		}
		return statistics;
	}
}
