/*
 * Builds the POST body for a vehicle-model lookup by frame number, sends it through the inherited
 * JSON POST task, and turns the reply into a list of CarBrandModel. The caller must call
 * setFrameNo before each execution. initParams reads that value together with the company mark of
 * the current insurance. parseResponse hands the inner record array to Json2InsuranceCarBrands.
 * Any exception in either step is posted to the crash reporter and yields null.
 */
package com.zendenor.mall.model.insurance.car.mgr;

import android.text.TextUtils;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.base.helper.FhtInsuranceHelper;
import com.zendenor.mall.base.http.OkHttpFhtPostJsonTask;
import com.zendenor.mall.model.insurance.car.vo.CarBrandModel;
import com.zendenor.mall.model.insurance.vo.Insurance;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.List;

import org.json.JSONObject;

/**
 *  Description  ${车辆车架号查询车辆Task}.
 */

public class InsuranceCarBrandsSearchTask extends OkHttpFhtPostJsonTask<List<CarBrandModel>> {
    
    private String frameNo;

    public void setFrameNo(String frameNo) {
        this.frameNo = frameNo;
    }

    @Override
    protected JSONObject initParams() {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            JSONObject carModelVo = new JSONObject();
            // An empty frame number leaves carModelVo as an empty object. Otherwise the value goes
            // out upper-cased, so "abc" is sent as "ABC".
            if (!TextUtils.isEmpty(frameNo)) {
                carModelVo.put("frameNo", frameNo.toUpperCase());
            }
            jsonObject.put("carModelVo", carModelVo);
            Insurance insurance = FhtInsuranceHelper.INSTANCE.getInsurance();
            String companyMark = insurance.getCompanyMark();
            // An empty mark is replaced by "2" in the request only. The parser reads the raw mark,
            // so an empty mark also takes its non-"1" branch there.
            if (TextUtils.isEmpty(companyMark)) {
                companyMark = "2";
            }
            jsonObject.put("companyMark", companyMark);
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
            return null;
        }
        return jsonObject;
    }

    @Override
    protected List<CarBrandModel> parseResponse(JSONObject data) {
        // Expects {"data":{"recordsTotal":n,"data":[...]}}. A missing outer data, a total of 0 or
        // a missing inner array each give null, not an empty list.
        if (data == null || data.isNull("data")) {
            return null;
        }
        try {
            JSONObject jsonObject = data.getJSONObject("data");
            int recordsTotal = jsonObject.getInt("recordsTotal");
            if (recordsTotal == 0) {
                return null;
            }
            if (jsonObject.isNull("data")) {
                return null;
            }
            return Json2InsuranceCarBrands.json2InsuranceCarBrands(jsonObject.getJSONArray("data"));
        } catch (Exception e) {
            LogUtils.v("json2InsuranceCarBrands error" + e.toString());
            CrashReport.postCatchedException(e);
            return null;
        }
    }

    @Override
    protected String initAction() {
        return "https://insurance.example/console/insure/phone/queryVehicleModel";
    }
}
