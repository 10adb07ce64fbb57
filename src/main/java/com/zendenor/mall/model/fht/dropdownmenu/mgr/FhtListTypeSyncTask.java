/*
 * Gives the base task an empty JSON parameter object and the domain-type URL. Its parser passes
 * the response body to Json2FhtListType.json2Type, which parses the types and stores them, and
 * that method's int is returned as the task result.
 */
package com.zendenor.mall.model.fht.dropdownmenu.mgr;

import com.zendenor.mall.base.http.OkHttpFhtPostJsonSyncTask;

import org.json.JSONObject;

public class FhtListTypeSyncTask extends OkHttpFhtPostJsonSyncTask<Integer> {

    @Override
    protected JSONObject initParams() {
        JSONObject josnConfig = new JSONObject();
        return josnConfig;
    }

    @Override
    protected Integer parseResponse(JSONObject body) {
        return Json2FhtListType.json2Type(body);
    }

    @Override
    protected String initAction() {
        return "https://mall-api.example/ims/sys/public/phone/getFHTDomainType.shtml";
    }
}
