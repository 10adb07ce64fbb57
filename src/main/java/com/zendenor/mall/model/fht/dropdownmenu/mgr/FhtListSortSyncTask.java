/*
 * Gives the base task an empty JSON parameter object and the sort-parameter URL. Its parser hands
 * the response body to Json2FhtListSort.json2Sort, which parses the rules and stores them, and
 * that method's int becomes the task result.
 */
package com.zendenor.mall.model.fht.dropdownmenu.mgr;

import com.zendenor.mall.base.http.OkHttpFhtPostJsonSyncTask;

import org.json.JSONObject;

public class FhtListSortSyncTask extends OkHttpFhtPostJsonSyncTask<Integer> {

    @Override
    protected JSONObject initParams() {
        JSONObject josnConfig = new JSONObject();
        return josnConfig;
    }

    @Override
    protected Integer parseResponse(JSONObject body) {
        return Json2FhtListSort.json2Sort(body);
    }

    @Override
    protected String initAction() {
        return "https://mall-api.example/ims/sys/public/phone/getSortParam.shtml";
    }
}
