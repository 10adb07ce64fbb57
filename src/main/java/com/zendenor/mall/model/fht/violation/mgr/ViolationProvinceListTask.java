/*
 * Posts an empty JSON body to the same province-list endpoint as ViolationProvinceListSyncTask,
 * but only parses the response into a ViolationProvince list without storing it; the result is
 * null when the data array is missing, empty or malformed.
 */
package com.zendenor.mall.model.fht.violation.mgr;

import com.zendenor.mall.base.http.OkHttpPostJsonTask;
import com.zendenor.mall.model.fht.violation.vo.ViolationProvince;

import java.util.List;

import org.json.JSONObject;

/**
 * 获取全国交管局信息
 */
public class ViolationProvinceListTask extends OkHttpPostJsonTask<List<ViolationProvince>> {


    @Override
    protected JSONObject initParams() {

        JSONObject obj = new JSONObject();

        return obj;
    }

    @Override
    protected List<ViolationProvince> parseResponse(JSONObject json) {

        return Json2Province.json2ProvinceList(json);
    }

    @Override
    protected String initAction() {
        return "https://violation.example/ims/sys/HD/phone/getTMB.shtml";
    }
}
