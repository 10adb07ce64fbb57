/*
 * Builds the POST body for a paged, filtered shop search and turns the reply into a list of
 * WashCarShop. Each optional setter adds one condition: address and shop type become entries in
 * the search string, sort adds sort and order keys, and the keyword goes in likeSearch. The base
 * task calls initParams, initAction and parseResponse in turn. The shared pagination object
 * supplies page and size and receives the server's total. Credentials go out only when a user is
 * logged in, so the search works with or without a login.
 */
package com.zendenor.mall.model.fht.washcar.mgr;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.base.helper.FhtLoginHelper;
import com.zendenor.mall.base.helper.LocationHelper;
import com.zendenor.mall.base.http.OkHttpFhtPostJsonTask;
import com.zendenor.mall.base.pagination.IPagination;
import com.zendenor.mall.base.pagination.PaginationDefault;
import com.zendenor.mall.model.fht.address.vo.Address;
import com.zendenor.mall.model.fht.dropdownmenu.vo.FhtListSort;
import com.zendenor.mall.model.fht.dropdownmenu.vo.FhtListType;
import com.zendenor.mall.model.fht.washcar.vo.WashCarShop;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.List;

import org.json.JSONObject;

public class WashCarListSearchTask extends OkHttpFhtPostJsonTask<List<WashCarShop>> {

    /**
     * Its city adds an area filter, and its area, if present, narrows that filter further.
     */
    private Address address;
    /**
     * Ignored when null or when its id is 0 or less.
     */
    private FhtListType fhtListType;
    private FhtListSort fhtListSort;
    /**
     * Free-text keyword, sent unchanged.
     */
    private String likeSearch;
    private IPagination pagination;

    public WashCarListSearchTask() {
        // Page 0 with 10 items per page until a caller changes it through getPagination.
        pagination = new PaginationDefault(0, 10);
    }

    public void setLikeSearch(String likeSearch) {
        this.likeSearch = likeSearch;
    }


    public void setFhtListSort(FhtListSort fhtListSort) {
        this.fhtListSort = fhtListSort;
    }

    public void setFhtListType(FhtListType fhtListType) {
        this.fhtListType = fhtListType;
    }


    public void setAddress(Address address) {
        this.address = address;
    }

    public IPagination getPagination() {
        return pagination;
    }

    @Override
    protected JSONObject initParams() {
        try {
            JSONObject jsonObject = new JSONObject();

            // Logged-in users send their token with isCheck true; anonymous requests send only
            // isCheck false.
            if (FhtLoginHelper.INSTANCE.isFhtUserLogin()) {
                jsonObject.put("token", FhtLoginHelper.INSTANCE.getToken());
                jsonObject.put("appCode", "android");
                jsonObject.put("isCheck", true);
            } else {
                jsonObject.put("isCheck", false);
            }

            int currentPage = pagination.getCurrentPage();
            int pageSize = pagination.getPageSize();
            StringBuffer search = new StringBuffer();
            // 未被删除
            search.append("AND_EQ_B_del@0");
            if (address != null && address.getCity() != null) {
                search.append("-");
                search.append("AND_LIKE_S_areaId").append("@");
                // Province, city and optional area ids are joined with ":", e.g. province 44, city
                // 4401 and area 440106 give AND_LIKE_S_areaId@44:4401:440106 after the leading
                // "-".
                search.append(address.getCity().getProvinceId()).append(":").append(address.getCity().getId());
                if (address.getArea() != null) {
                    search.append(":").append(address.getArea().getId());
                }
            }

            // A type with id 3 appends -AND_EQ_L_shopTypeId@3; an id of 0 or less adds no type
            // filter.
            if (fhtListType != null && fhtListType.getId() > 0) {
                search.append("-");
                search.append("AND_EQ_L_shopTypeId").append("@");
                search.append(fhtListType.getId());
            }

            // Built the same way as the search string, but holds the query type and, when known,
            // the device coordinates.
            StringBuffer extendParam = new StringBuffer();
            // 查询类型
            extendParam.append("CONTROL_EQ_S_SELECTTYPE@default");
            //手机定位信息
            if (LocationHelper.INSTANCE.getLastLocation() != null) {
                extendParam.append("-");
                extendParam.append("SPECAIL_EQ_S_longitude").append("@");
                extendParam.append(LocationHelper.INSTANCE.getLastLocation().getLongitude());
                extendParam.append("-");
                extendParam.append("SPECAIL_EQ_S_latitude").append("@");
                extendParam.append(LocationHelper.INSTANCE.getLastLocation().getLatitude());
            }


            if (fhtListSort != null) {
                jsonObject.put("sort", fhtListSort.getSortColumn());
                jsonObject.put("order", fhtListSort.getOrderStr());
            }

            // With org.json, putting a null value removes the key, so an unset keyword leaves
            // likeSearch out of the body.
            jsonObject.put("likeSearch", likeSearch);
            jsonObject.put("search", search.toString());
            jsonObject.put("extendParam", extendParam.toString());
            jsonObject.put("page", currentPage);
            jsonObject.put("limit", pageSize);

            return jsonObject;
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
            return null;
        }
    }

    @Override
    protected List<WashCarShop> parseResponse(JSONObject jsonObject) {
        // A reply with a missing or null data field yields a null list.
        if (jsonObject != null && !jsonObject.isNull("data")) {
            JSONObject json = null;
            try {
                json = jsonObject.getJSONObject("data");
                int totalCount = json.getInt("total");
                // Pagination counts are updated from every successful reply, so they reflect the
                // latest page fetched.
                pagination.setCount(totalCount);
            } catch (Exception e) {
                // Only logged; the list is still parsed from json, which stays null if reading
                // data failed.
                LogUtils.e(e.toString());
            }
            return Json2WashCarShopList.json2WashCarShopList(json);
        }
        return null;
    }

    @Override
    protected String initAction() {
        return "https://api.carwash.example/ims/sys/motorServiceShop/phone/tokenCheck/showList.shtml";
    }
}
