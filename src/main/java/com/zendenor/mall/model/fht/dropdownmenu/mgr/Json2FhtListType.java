/*
 * Turns the server's domain-type response into FhtListType objects and passes them to
 * FhtListTypeMgr, which replaces the stored types. json2FhtTypeList first adds two fixed "全部"
 * entries and then one entry per element of the "data" array. json2Type runs that parser and then
 * the save, so the save's delete step also runs when parsing yields null.
 */
package com.zendenor.mall.model.fht.dropdownmenu.mgr;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.base.utils.JsonUtils;
import com.zendenor.mall.model.fht.dropdownmenu.vo.FhtListType;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Json2FhtListType {
    /**
     * 解析类型规则并写进数据库。
     *
     * @param jsonObject
     * @return 成功返回1，异常返回-1
     */
    public static int json2Type(JSONObject jsonObject) {
        int result = -1;
        try {
            // A null list from the parser still reaches the save, whose delete clears every stored
            // type before anything is copied.
            FhtListTypeMgr.saveFhtListTypeJson(json2FhtTypeList(jsonObject));
            return 1;
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("解析类型规则json出错" + e.toString());
            CrashReport.postCatchedException(e);
            return result;
        }
    }



    private static List<FhtListType> json2FhtTypeList(JSONObject jsonObject) {
        List<FhtListType> fhtListTypeList = null;
        if (jsonObject == null) {
            return null;
        }
        try {
            // A missing or non-array "data" key makes getJSONArray throw, and the method returns
            // null. The fixed entries below are only added when the array has at least one
            // element.
            JSONArray array = jsonObject.getJSONArray("data");
            if (array == null) {
                return null;
            }
            int count = array.length();
            if (count == 0) {
                return null;
            }
            fhtListTypeList = new ArrayList<>();
            // 每种类型前先放一条"全部"
            FhtListType type1=new FhtListType();
            // The negative ids -1 and -2 give the two fixed entries distinct keys, so the
            // primary-key update in the save does not merge them.
            type1.setId(-1);
            type1.setText("全部");
            type1.setType("motorServiceShop");
            fhtListTypeList.add(type1);
            FhtListType type2=new FhtListType();
            type2.setId(-2);
            type2.setText("全部");
            type2.setType("vehicleType");
            fhtListTypeList.add(type2);
            for (int i = 0; i < count; i++) {
                JSONObject object = (JSONObject) array.get(i);
                String createTime = JsonUtils.getStringFromJson(object, "createTime");

                boolean del = JsonUtils.getBooleanFromJson(object, "del");
                int id = JsonUtils.getIntFromJson(object, "id");

                String text = JsonUtils.getStringFromJson(object, "text");
                String des = JsonUtils.getStringFromJson(object, "describe");
                // The entry's type comes from the JSON key "thisType", not "type", and it is what
                // queryFhtListQueryType later matches against.
                String type = JsonUtils.getStringFromJson(object, "thisType");
                String unSelectedImg = JsonUtils.getStringFromJson(object, "unSelectedImg");
                String selectedImg = JsonUtils.getStringFromJson(object, "selectedImg");

                FhtListType fhtListType = new FhtListType();
                fhtListType.setText(text);
                fhtListType.setType(type);
                fhtListType.setDescribe(des);
                fhtListType.setId(id);
                fhtListType.setCreateTime(createTime);
                fhtListType.setDel(del);
                // The server's selectedImg is stored as logoPress and its unSelectedImg as
                // logoNormal.
                fhtListType.setLogoPress(selectedImg);
                fhtListType.setLogoNormal(unSelectedImg);

                fhtListTypeList.add(fhtListType);
            }

            // Only server rows are counted here, so five elements in "data" produce a list of
            // seven entries, but the log says 5.
            LogUtils.v("解析到" + count + "条类型规则");
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("解析类型规则json出错" + e.toString());
            CrashReport.postCatchedException(e);
            return null;
        }
        return fhtListTypeList;
    }
}
