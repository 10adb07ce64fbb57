/*
 * Parses the mall URL rule response into MallUrl objects and hands them to MallUrlMgr for storage.
 * json2MallUrl wraps json2MallUrlList and turns that method's null result into either a failure
 * code or a save of null. It returns 1 on success and -1 on error. Each rule takes datetime, type
 * and url from one element of the "data" array.
 */
package com.zendenor.mall.model.fht.mall.mgr;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.base.utils.JsonUtils;
import com.zendenor.mall.model.fht.mall.vo.MallUrl;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Json2MallUrlList {



    /**
     * 解析商城Url规则json
     *
     * @param jsonObject json对象
     * @return 解析成功返回1 报错则返回-1
     */
    public static int json2MallUrl(JSONObject jsonObject) {
        try {
            List<MallUrl> mallUrlList = json2MallUrlList(jsonObject);
            // A null list counts as a failure only when data is present but is not an array, or is
            // a non-empty array that failed to parse. A missing or empty data falls through:
            // {"data":[]} saves null and returns 1.
            if (mallUrlList == null && jsonObject != null && !jsonObject.isNull("data")) {
                JSONArray data = jsonObject.optJSONArray("data");
                if (data == null || data.length() > 0) {
                    return -1;
                }
            }
            MallUrlMgr.saveMallUrlJson(mallUrlList);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("解析商城Url规则json出错"+e.toString());
            CrashReport.postCatchedException(e);
            return -1;
        }
        return 1;
    }

    /**
     * 将json解析为Url规则列表
     *
     * @param jsonObject json对象
     * @return 解析成功则返回Url规则列表 报错则返回null
     */
    public static List<MallUrl> json2MallUrlList(JSONObject jsonObject) {
        try {
            // Missing data, JSON-null data and an empty array all give null, so callers cannot
            // tell them apart from this result alone.
            if (jsonObject == null || jsonObject.isNull("data")) {
                return null;
            }
            List<MallUrl> mallUrlList=new ArrayList<>();
            JSONArray array = jsonObject.getJSONArray("data");
            int length = array.length();
            if (length == 0) {
                return null;
            }
            LogUtils.v("共下载到"+length+"个商城地址");
            for (int i = 0; i < length; i++) {
                // A non-object element throws ClassCastException, which is caught below, so the
                // whole parse returns null.
                JSONObject object = (JSONObject) array.get(i);
                if (object != null) {
                    String datetime = JsonUtils.getStringFromJson(object, "datetime");
                    String type = JsonUtils.getStringFromJson(object, "type");
                    String url = JsonUtils.getStringFromJson(object, "url");
                    MallUrl mallUrl = new MallUrl();
                    mallUrl.setDatetime(datetime);
                    mallUrl.setType(type);
                    mallUrl.setUrl(url);
                    mallUrlList.add(mallUrl);
                }
            }
            LogUtils.v("共解析到"+mallUrlList.size()+"个商城地址");
            return mallUrlList;
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
            e.printStackTrace();
            LogUtils.e("下载商城地址出错"+e.toString());
        }
        return null;
    }
}
