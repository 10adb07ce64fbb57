/*
 * Turns the server's sort-rule response into FhtListSort objects and passes them to
 * FhtListSortMgr, which replaces the stored rules. json2FhtSortList walks the "data" array, reads
 * each object's fields through JsonUtils and copies them into a new FhtListSort. json2Sort runs
 * that parser and then the save, in that order.
 */
package com.zendenor.mall.model.fht.dropdownmenu.mgr;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.base.utils.JsonUtils;
import com.zendenor.mall.model.fht.dropdownmenu.vo.FhtListSort;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Json2FhtListSort {
    /**
     * 解析排序规则并写进数据库。
     *
     * @param jsonObject
     * @return 成功返回1，异常返回-1
     */
    public static int json2Sort(JSONObject jsonObject) {
        int result = -1;
        try {
            // The parser's null result goes straight to the save, and it is null for null input,
            // for a missing or empty data array, and for any parse error. The save's delete step
            // still runs in that case and clears every stored rule.
            FhtListSortMgr.saveFhtListSortJson(json2FhtSortList(jsonObject));
            return 1;
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("解析排序规则json出错" + e.toString());
            CrashReport.postCatchedException(e);
            return result;
        }
    }

    private static List<FhtListSort> json2FhtSortList(JSONObject jsonObject) {
        List<FhtListSort> fhtListSorts = null;
        if (jsonObject == null) {
            return null;
        }
        try {
            // org.json's getJSONArray throws JSONException when "data" is absent or is not an
            // array, and the catch below turns that into a null result.
            JSONArray array = jsonObject.getJSONArray("data");
            if (array == null) {
                return null;
            }
            int count = array.length();
            if (count == 0) {
                return null;
            }
            fhtListSorts = new ArrayList<>();

            for (int i = 0; i < count; i++) {
                // An element that is not a JSON object throws ClassCastException here, and then
                // the whole list is dropped, not just that element.
                JSONObject object = (JSONObject) array.get(i);
                String createTime = JsonUtils.getStringFromJson(object, "createTime");

                boolean del = JsonUtils.getBooleanFromJson(object, "del");
                int id = JsonUtils.getIntFromJson(object, "id");
                String orderStr = JsonUtils.getStringFromJson(object, "orderStr");

                String sortColumn = JsonUtils.getStringFromJson(object, "sortColumn");
                String sorttype = JsonUtils.getStringFromJson(object, "sortType");

                String text = JsonUtils.getStringFromJson(object, "text");
                String unSelectedImg = JsonUtils.getStringFromJson(object, "unSelectedImg");
                String selectedImg = JsonUtils.getStringFromJson(object, "selectedImg");

                FhtListSort fhtListSort = new FhtListSort();
                fhtListSort.setCreateTime(createTime);
                fhtListSort.setDel(del);
                fhtListSort.setId(id);
                fhtListSort.setOrderStr(orderStr);
                fhtListSort.setSortColumn(sortColumn);
                fhtListSort.setSortType(sorttype);
                fhtListSort.setText(text);
                // The server's selectedImg is stored as logoPress and its unSelectedImg as
                // logoNormal.
                fhtListSort.setLogoPress(selectedImg);
                fhtListSort.setLogoNormal(unSelectedImg);

                fhtListSorts.add(fhtListSort);
            }

            // The logged count is the number of array elements, which equals the list size only
            // because every element either yields one rule or aborts the whole parse.
            LogUtils.v("解析到" + count + "条排序规则");
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("解析排序规则json出错" + e.toString());
            CrashReport.postCatchedException(e);
            return null;
        }
        return fhtListSorts;
    }
}
