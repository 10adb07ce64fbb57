/*
 * Converts a JSON array of insurance orders into a list of Order summaries, one per element. Each
 * element's order fields are copied onto a new Order. An empty array, a null array or any parse
 * error produces null instead of a list, and errors are reported to Bugly and logged.
 */
package com.zendenor.mall.model.insurance.order.mgr;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.base.utils.JsonUtils;
import com.zendenor.mall.model.insurance.order.vo.Order;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 保险订单列表json解析成List<Order></>
 */
public class Json2OrderList {
    /**
     * 保险订单列表json解析成List<Order></>
     * @param orderList json数组
     * @return List<Order></> 订单列表
     */

    public static List<Order> json2OrderList(JSONArray orderList) {
        // A null orderList makes length() throw a NullPointerException, which the catch turns into
        // a null result.
        try{
            int length = orderList.length();
            // An empty array returns null, not an empty list, so callers need a null check for
            // both cases.
            if (length == 0) {
               return null;
            }
            List<Order> editList = new ArrayList<>();
            for (int i = 0; i < length; i++) {
                // A non-object element makes the cast throw, and the catch then discards every
                // order already parsed.
                JSONObject jsonObject = (JSONObject)orderList.get(i);
                if (jsonObject != null) {
                    long id = JsonUtils.getLongFromJson(jsonObject,"id");
                    String orderId = JsonUtils.getStringFromJson(jsonObject,"orderId");
                    String cdate = JsonUtils.getStringFromJson(jsonObject,"cdate");
                    String userCode = JsonUtils.getStringFromJson(jsonObject,"userCode");
                    String bname = JsonUtils.getStringFromJson(jsonObject,"bname");
                    String companyName = JsonUtils.getStringFromJson(jsonObject,"companyName");
                    String licenseNo = JsonUtils.getStringFromJson(jsonObject,"licenseNo");
                    String ostate = JsonUtils.getStringFromJson(jsonObject,"ostate");
                    String isVtrafficInsurance = JsonUtils.getStringFromJson(jsonObject,"isVtrafficInsurance");
                    // The amount fields are read as doubles, while the remaining fields are kept
                    // as strings.
                    double premium = JsonUtils.getDoubleFromJson(jsonObject,"premium");
                    double vbusinessPremium = JsonUtils.getDoubleFromJson(jsonObject,"vbusinessPremium");
                    double vtrafficPremium = JsonUtils.getDoubleFromJson(jsonObject,"vtrafficPremium");
                    double vehicleVesselTax = JsonUtils.getDoubleFromJson(jsonObject,"vehicleVesselTax");
                    String companyMark = JsonUtils.getStringFromJson(jsonObject,"companyMark");

                    Order order = new Order();
                    order.setId(id);
                    order.setOrderId(orderId);
                    order.setCdate(cdate);
                    order.setUserCode(userCode);
                    order.setBname(bname);
                    order.setCompanyName(companyName);
                    order.setLicenseNo(licenseNo);
                    order.setOstate(ostate);
                    order.setIsVtrafficInsurance(isVtrafficInsurance);
                    order.setPremium(premium);
                    order.setVbusinessPremium(vbusinessPremium);
                    order.setVtrafficPremium(vtrafficPremium);
                    order.setVehicleVesselTax(vehicleVesselTax);
                    order.setCompanyMark(companyMark);
                    editList.add(order);
                }
            }
            return editList;
        } catch (Exception e) {
            // The exception is sent to Bugly, printed and logged, and the method falls through to
            // return null.
            CrashReport.postCatchedException(e);
            e.printStackTrace();
            LogUtils.v("json2OrderList列表出错" + e.toString());
        }
        // Reached only after an exception; a normal run returns editList inside the try.
        return null;
    }
}
