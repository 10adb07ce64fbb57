/*
 * Builds the POST body for a paged request for the current user's shop list and turns the reply
 * into a list of WashCarShop. The base task calls initParams for the body, initAction for the
 * endpoint and parseResponse for the reply. The pagination object is shared by these steps:
 * initParams reads its page and size, and parseResponse writes the server's total into it. Callers
 * set an optional sort and move the page before each run.
 */
package com.zendenor.mall.model.fht.washcar.mgr;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.base.helper.FhtLoginHelper;
import com.zendenor.mall.base.helper.LocationHelper;
import com.zendenor.mall.base.http.OkHttpFhtPostJsonTask;
import com.zendenor.mall.base.pagination.IPagination;
import com.zendenor.mall.base.pagination.PaginationDefault;
import com.zendenor.mall.model.fht.dropdownmenu.vo.FhtListSort;
import com.zendenor.mall.model.fht.washcar.vo.WashCarShop;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.List;

import org.json.JSONObject;

public class WashCarListMyTask extends OkHttpFhtPostJsonTask<List<WashCarShop>> {
    private IPagination pagination;
    /**
     * When null, no sort or order keys are sent and the server's default ordering applies.
     */
    private FhtListSort fhtListSort;

    public WashCarListMyTask() {
        // Starts at page 0 with 10 items per page; callers reach this object through getPagination
        // to change pages.
        pagination = new PaginationDefault(0, 10);
    }

    public void setFhtListSort(FhtListSort fhtListSort) {
        this.fhtListSort = fhtListSort;
    }

    public IPagination getPagination() {
        return pagination;
    }

    @Override
    protected JSONObject initParams() {
        try {
            JSONObject jsonObject = new JSONObject();

            // The token and isCheck true are sent without checking login state.
            jsonObject.put("token", FhtLoginHelper.INSTANCE.getToken());
            jsonObject.put("appCode", "android");
            jsonObject.put("isCheck", true);

            int currentPage = pagination.getCurrentPage();
            int pageSize = pagination.getPageSize();
            // Filter entries have the form key@value and are joined with "-"; here only the fixed
            // first entry is present.
            StringBuffer search = new StringBuffer();
            // 未被删除
            search.append("AND_EQ_B_del@0");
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
            jsonObject.put("search", search.toString());
            jsonObject.put("extendParam", extendParam.toString());
            // Both values come from the pagination state read above, so the page must be set
            // before the task runs.
            jsonObject.put("page", currentPage);
            jsonObject.put("limit", pageSize);
            return jsonObject;
        } catch (Exception e) {
            // Any failure while building is printed, reported to Bugly, and produces a null body.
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
                // Stores the server's total in the shared pagination for callers to read.
                pagination.setCount(totalCount);
            } catch (Exception e) {
                // A failure reading data or total is only logged, and parsing below still runs
                // with json as far as it was set, which may be null.
                LogUtils.e(e.toString());
            }
            return Json2WashCarShopList.json2WashCarShopList(json);
        }
        return null;
    }

    @Override
    protected String initAction() {
        return "https://api.carwash.example/ims/sys/motorServiceShop/phone/tokenCheck/showPatronageList.shtml";
    }
}
