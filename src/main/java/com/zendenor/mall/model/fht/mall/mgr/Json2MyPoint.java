/*
 * Turns the points response into a MyPoint that holds the point balance and a list of billing
 * records. The "data" object supplies "point" and a "customerBillingList" array. Each element of
 * that array becomes a BillingInfo with its account, buyer, seller, goods, consumption, order and
 * logistics values copied across by key. Any parse error is reported to CrashReport and gives
 * null, so callers get either a complete result or nothing.
 */
package com.zendenor.mall.model.fht.mall.mgr;

import android.text.TextUtils;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.base.utils.JsonUtils;
import com.zendenor.mall.model.fht.mall.vo.BillingInfo;
import com.zendenor.mall.model.fht.mall.vo.MyPoint;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Json2MyPoint {

    /**
     * 将json解析为我的积分
     *
     * @param jsonObject json对象
     * @return 解析成功则返回 我的积分对象 报错则返回null
     */
    public static MyPoint json2MyPoint(JSONObject jsonObject) {
        try {
            // Created before the null check, so it is discarded when data is absent.
            MyPoint myPoint = new MyPoint();
            // Absent or JSON-null data returns null, the same result as a parse error.
            if (jsonObject == null || jsonObject.isNull("data")) {
                return null;
            }
            JSONObject object = jsonObject.getJSONObject("data");
            // getString throws when point is missing, which fails the whole parse; a numeric value
            // is turned into text, so 120 becomes "120".
            String point = object.getString("point");
            myPoint.setPoint(point);

            // A missing or non-array customerBillingList also throws and leads to a null result.
            JSONArray array = object.getJSONArray("customerBillingList");
            int length = array.length();
            if (length == 0) {
                // An empty list is stored as null, not as an empty list:
                // {"data":{"point":"0","customerBillingList":[]}} gives point "0" and a null
                // billing list, so callers must null-check it.
                myPoint.setBillingInfoList(null);
                return myPoint;
            }
            List<BillingInfo> billingInfoList = new ArrayList<>();
            for (int i = 0; i < length; i++) {
                // A non-object element throws ClassCastException, so one bad record makes the
                // whole result null.
                JSONObject childJson = (JSONObject) array.get(i);
                if (childJson != null) {
                    // Each value is read by its exact JSON key, including mixed-case keys such as
                    // bOwner.
                    String accountCode = JsonUtils.getStringFromJson(childJson, "accountCode");
                    String accountCodeDesc = JsonUtils.getStringFromJson(childJson, "accountCodeDesc");
                    String accountType = JsonUtils.getStringFromJson(childJson, "accountType");
                    String bOwner = JsonUtils.getStringFromJson(childJson, "bOwner");
                    String buyerId = JsonUtils.getStringFromJson(childJson, "buyerId");
                    String consumerGoodsId = JsonUtils.getStringFromJson(childJson, "consumerGoodsId");
                    String consumerGoodsName = JsonUtils.getStringFromJson(childJson, "consumerGoodsName");
                    String consumerGoodsType = JsonUtils.getStringFromJson(childJson, "consumerGoodsType");
                    String consumptionDesc = JsonUtils.getStringFromJson(childJson, "consumptionDesc");
                    String consumptionType = JsonUtils.getStringFromJson(childJson, "consumptionType");
                    String createTime = JsonUtils.getStringFromJson(childJson, "createTime");
                    // del is read as a boolean and id, orderMainId, state and orderMainState as
                    // ints; every other value is read as a string.
                    boolean del = JsonUtils.getBooleanFromJson(childJson, "del");
                    int id = JsonUtils.getIntFromJson(childJson, "id");
                    int orderMainId = JsonUtils.getIntFromJson(childJson, "orderMainId");
                    // This is the record's own point value and is separate from the balance read
                    // from data.
                    String point2 = JsonUtils.getStringFromJson(childJson, "point");
                    String sellerId = JsonUtils.getStringFromJson(childJson, "sellerId");
                    String sellerName = JsonUtils.getStringFromJson(childJson, "sellerName");
                    int state = JsonUtils.getIntFromJson(childJson, "state");
                    String userName = JsonUtils.getStringFromJson(childJson, "userName");
                    String serviceObject = JsonUtils.getStringFromJson(childJson, "serviceObject");
                    int orderMainState = JsonUtils.getIntFromJson(childJson, "orderMainState");
                    String logisticsCompanyName = JsonUtils.getStringFromJson(childJson, "logisticsCompanyName");
                    String logisticsNumber = JsonUtils.getStringFromJson(childJson, "logisticsNumber");


                    BillingInfo billingInfo=new BillingInfo();
                    billingInfo.setAccountCode(accountCode);
                    billingInfo.setAccountCodeDesc(accountCodeDesc);
                    billingInfo.setAccountType(accountType);
                    billingInfo.setbOwner(bOwner);
                    billingInfo.setBuyerId(buyerId);
                    billingInfo.setConsumerGoodsId(consumerGoodsId);
                    billingInfo.setConsumerGoodsName(consumerGoodsName);
                    billingInfo.setConsumerGoodsType(consumerGoodsType);
                    billingInfo.setConsumptionDesc(consumptionDesc);
                    billingInfo.setConsumptionType(consumptionType);
                    billingInfo.setCreateTime(createTime);
                    billingInfo.setDel(del);
                    billingInfo.setId(id);
                    billingInfo.setOrderMainId(orderMainId);
                    billingInfo.setPoint(point2);
                    billingInfo.setSellerId(sellerId);
                    billingInfo.setSellerName(sellerName);
                    billingInfo.setState(state);
                    billingInfo.setUserName(userName);
                    billingInfo.setOrderMainState(orderMainState);
                    billingInfo.setLogisticsCompanyName(logisticsCompanyName);
                    billingInfo.setLogisticsNumber(logisticsNumber);

                    // A blank serviceObject (null, empty or whitespace only, such as "  ") is
                    // stored as "", so this field never holds null or whitespace. Any non-blank
                    // value is kept as it is, untrimmed, so " A " stays " A ".
                    if (TextUtils.isEmpty(serviceObject)||TextUtils.isEmpty(serviceObject.trim())){
                        billingInfo.setServiceObject("");
                    }else {
                        billingInfo.setServiceObject(serviceObject);
                    }

                    billingInfoList.add(billingInfo);
                }
            }
            myPoint.setBillingInfoList(billingInfoList);
            return myPoint;
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
            e.printStackTrace();
            LogUtils.v("Json2MyPoint "+"Json解析积分列表出错"+e.toString());
        }
        return null;
    }
}
