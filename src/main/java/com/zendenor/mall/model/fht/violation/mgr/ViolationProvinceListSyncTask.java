/*
 * Posts an empty JSON body to the province-list endpoint and passes the response to Json2Province,
 * which stores the list locally and yields 1 on success or -1 on failure.
 */
package com.zendenor.mall.model.fht.violation.mgr;

import com.zendenor.mall.base.http.OkHttpPostJsonSyncTask;

import org.json.JSONObject;

public class ViolationProvinceListSyncTask extends OkHttpPostJsonSyncTask<Integer> {


    @Override
    protected JSONObject initParams() {
        JSONObject obj = new JSONObject();
        return obj;
    }

    @Override
    protected Integer parseResponse(JSONObject json) {

        return Json2Province.json2ProvinceJson(json);
    }

    @Override
    protected String initAction() {
        return "https://violation.example/ims/sys/HD/phone/getTMB.shtml";
    }
}
