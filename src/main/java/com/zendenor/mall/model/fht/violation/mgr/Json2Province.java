/*
 * Converts the nationwide traffic-bureau response, whose "data" array holds one object per
 * province, into ViolationProvince beans, and can also store them locally through ViolationMgr.
 * json2ProvinceList only parses, while json2ProvinceJson parses and then replaces the stored
 * province table with the result. Both methods catch every exception, log it, report it to Bugly
 * and return an error value instead of throwing.
 */
package com.zendenor.mall.model.fht.violation.mgr;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.base.utils.JsonUtils;
import com.zendenor.mall.model.fht.violation.vo.ViolationProvince;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 返回全国交管局信息 json解析 到 java bean
 */
public class Json2Province {


    /**
     * 解析全国API返回的交管局信息 Json 并保存在本地数据库
     */
    public static int json2ProvinceJson(JSONObject json) {

        // Returns 1 once parsing and the save call have both returned, and -1 when an exception
        // reaches this catch; saveProvinceListJson catches its own storage errors, so those do not
        // turn into -1 here.
        try {

            List<ViolationProvince> lists = json2ProvinceList(json);

            ViolationMgr.saveProvinceListJson(lists);

            return 1;

        } catch (Exception e) {

            e.printStackTrace();

            LogUtils.e("解析省份信息json出错" + e.toString());

            CrashReport.postCatchedException(e);

            return -1;
        }

    }


    /**
     * 解析全国API返回的交管局信息 Json 返回 list 集合
     */
    public static List<ViolationProvince> json2ProvinceList(JSONObject json) {

        try {

            // isNull is true both for a missing key and for a JSON null; either case, like an
            // empty array below, gives null rather than an empty list.
            if (json.isNull("data")) {

                return null;
            }

            JSONArray proList = json.getJSONArray("data");

            if (proList == null) {

                return null;
            }

            int count = proList.length();

            if (count == 0) {
                return null;
            }


            ViolationProvince proInfo;

            List<ViolationProvince> lists = new ArrayList<>();

            for (int i = 0; i < count; i++) {

                // The cast throws if an element is not a JSON object, which sends the whole parse
                // to the catch and returns null, even if earlier elements were fine.
                JSONObject obj = (JSONObject) proList.get(i);

                String carOrg = JsonUtils.getStringFromJson(obj, "carorg");
                String engineno = JsonUtils.getStringFromJson(obj, "engineno");
                String frameno = JsonUtils.getStringFromJson(obj, "frameno");
                String lsprefix = JsonUtils.getStringFromJson(obj, "lsprefix");
                String province = JsonUtils.getStringFromJson(obj, "province");
                int provinceId = JsonUtils.getIntFromJson(obj, "provinceId");

                proInfo = new ViolationProvince();
                proInfo.setCarOrg(carOrg);
                proInfo.setEngineNo(engineno);
                proInfo.setFrameNo(frameno);
                proInfo.setLsPrefix(lsprefix);
                proInfo.setProvince(province);
                proInfo.setProvinceId(provinceId);

                lists.add(proInfo);

            }

            LogUtils.v("解析到" + count + "条省份信息");

            return lists;

        } catch (Exception e) {

            e.printStackTrace();

            LogUtils.e("解析省份信息json出错" + e.toString());

            CrashReport.postCatchedException(e);

            return null;
        }
    }


}
