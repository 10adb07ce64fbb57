/*
 * Searches all vehicle trials page by page, with optional keyword, region, vehicle-type and sort
 * filters. Callers set the filters, and move the shared IPagination from getPagination, before
 * each request. initParams reads them to build the body. parseResponse writes the server's total
 * back into the same pagination object, so later pages can be judged against it, and builds the
 * list with Json2CarAnnualInspectionTrialList.
 */
package com.zendenor.mall.model.fht.vehicleinspection.mgr;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.base.http.OkHttpFhtPostJsonTask;
import com.zendenor.mall.base.pagination.IPagination;
import com.zendenor.mall.base.pagination.PaginationDefault;
import com.zendenor.mall.model.fht.address.vo.Address;
import com.zendenor.mall.model.fht.dropdownmenu.vo.FhtListSort;
import com.zendenor.mall.model.fht.dropdownmenu.vo.FhtListType;
import com.zendenor.mall.model.fht.vehicleinspection.vo.VehicleTrial;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.List;

import org.json.JSONObject;

/**
 * 对所有的车辆代审列表搜索的方法
 */
public class VehicleTrialSearchListTask extends OkHttpFhtPostJsonTask<List<VehicleTrial>> {
    /**
     * Starts as PaginationDefault(0, 10), and its current page and page size are sent as page and
     * limit.
     */
    private IPagination pagination;
    private String likeSearch;
    private FhtListSort fhtListSort;
    private FhtListType fhtListType;
    private Address address;

    public VehicleTrialSearchListTask() {
        this.pagination = new PaginationDefault(0, 10);
    }

    /**
     * 模糊搜索关键字
     */
    public void setLikeSearch(String likeSearch) {
        this.likeSearch = likeSearch;
    }

    /**
     * 设置排序类型
     */
    public void setFhtListSort(FhtListSort fhtListSort) {
        this.fhtListSort = fhtListSort;
    }

    public void setFhtListType(FhtListType fhtListType) {
        this.fhtListType = fhtListType;
    }

    /**
     * 设置地址
     */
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
            jsonObject.put("token", "");
            jsonObject.put("appCode", "android");
            jsonObject.put("isCheck", false);

            int currentPage = pagination.getCurrentPage();
            int pageSize = pagination.getPageSize();

            // The search string joins filter clauses with a dash, each written as
            // operator_field@value.
            StringBuffer buffer = new StringBuffer();
            // 选择地址
            if (address != null && address.getCity() != null) {
                // With province 32, city 3201 and area 320102 the clause is
                // AND_LIKE_S_trialScopeID@32:3201:320102, and without an area it ends at the city.
                buffer.append("AND_LIKE_S_")
                        .append("trialScopeID")
                        .append("@")
                        .append(address.getCity().getProvinceId())
                        .append(":")
                        .append(address.getCity().getId());
                if (address.getArea() != null) {
                    buffer.append(":")
                            .append(address.getArea().getId());
                }
            }

            // 选择类型
            if (fhtListType != null && fhtListType.getId() > 0) {
                // Type ids of 0 or less add no clause. When no region clause came first, the
                // string still starts with the dash, as in -AND_EQ_S_vehicleTypeId@5.
                buffer.append("-")
                        .append("AND_EQ_S_")
                        .append("vehicleTypeId")
                        .append("@")
                        .append(fhtListType.getId());
            }

            // Without a sort object, no sort or order keys are sent.
            if (fhtListSort != null) {
                jsonObject.put("sort", fhtListSort.getSortColumn());
                jsonObject.put("order", fhtListSort.getOrderStr());
            }

            // A null keyword leaves likeSearch out of the body, since JSONObject.put with a null
            // value removes the key.
            jsonObject.put("likeSearch", likeSearch);
            jsonObject.put("search", buffer.toString());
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
    protected List<VehicleTrial> parseResponse(JSONObject resultJsonObj) {
        if (resultJsonObj == null || resultJsonObj.isNull("data")) {
            return null;
        }
        JSONObject jsonObject = null;
        try {
            jsonObject = resultJsonObj.getJSONObject("data");
            // If data lacks total, the exception is logged and the count stays unchanged, but the
            // data object already read is still converted.
            int total = jsonObject.getInt("total");
            pagination.setCount(total);
        } catch (Exception e) {
            LogUtils.e(e.toString());
        }
        return Json2CarAnnualInspectionTrialList.json2CarAnnualInspectionTrialList(jsonObject);
    }

    @Override
    protected String initAction() {
        return "https://service.example/ims/sys/vehicleExamined/phone/tokenCheck/showVehicleTrialCarList.shtml";
    }
}
