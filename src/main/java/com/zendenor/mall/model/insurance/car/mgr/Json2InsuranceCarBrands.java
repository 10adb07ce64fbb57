/*
 * Converts the vehicle-model array from the frame-number lookup into CarBrandModel objects. Every
 * entry fills the shared fields: exhaust scale, market date, model code, purchase price, standard
 * name and seat count. Which extra fields are read depends on the company mark of the current
 * insurance, so the same JSON yields differently populated models for different companies. The
 * method is package-private and is called by InsuranceCarBrandsSearchTask.parseResponse. Any
 * exception discards the whole array, posts it to the crash reporter and returns null.
 */
package com.zendenor.mall.model.insurance.car.mgr;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.base.helper.FhtInsuranceHelper;
import com.zendenor.mall.base.utils.JsonUtils;
import com.zendenor.mall.model.insurance.car.vo.CarBrandModel;
import com.zendenor.mall.model.insurance.vo.Insurance;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 *  Description  ${车架号查询车辆接口的数据解析类}.
 */
public class Json2InsuranceCarBrands {
    
    /**
     * Returns null, not an empty list, for an empty array. Otherwise it returns one model per
     * entry, in array order.
     */
    static List<CarBrandModel> json2InsuranceCarBrands(JSONArray data) {

        int length;
        try {
            length = data.length();
            if (length == 0) {
                return null;
            }
            List<CarBrandModel> carBrandModels = new ArrayList<>();
            for (int i = 0; i < length; i++) {
                // An entry that is not a JSON object makes this cast throw. The catch then returns
                // null for the entire array instead of skipping that one entry.
                JSONObject jsonObject = (JSONObject)data.get(i);
                if (null == jsonObject) {
                    continue;
                }
                double exhaustScale = JsonUtils.getDoubleFromJson(jsonObject, "exhaustScale");
                String marketDate = JsonUtils.getStringFromJson(jsonObject, "marketDate");
                String modelCode = JsonUtils.getStringFromJson(jsonObject, "modelCode");
                int purchasePrice = JsonUtils.getIntFromJson(jsonObject, "purchasePrice");
                String standardName = JsonUtils.getStringFromJson(jsonObject, "standardName");
                int seatCount = JsonUtils.getIntFromJson(jsonObject, "seatCount");
                CarBrandModel carBrandModel = new CarBrandModel();

                String platModelCode;
                String platModelName;
                String importFlag;
                int tonCount;
                int vehicleWeight;
                String brandName;
                String familyName;
                int purchasePriceNotTax;
                String transmissiontType;

                // The returned fields depend on the insurance company
                Insurance insurance = FhtInsuranceHelper.INSTANCE.getInsurance();
                // The insurance is fetched again for each entry, so the mark in effect while
                // parsing decides the branch. A mark of "1" fills brand, family, untaxed price and
                // transmission. Any other mark, or a null insurance, fills import flag, platform
                // model code and name, ton count and vehicle weight.
                if (insurance != null && "1".equals(insurance.getCompanyMark())) {
                    brandName = JsonUtils.getStringFromJson(jsonObject, "brandName");
                    familyName = JsonUtils.getStringFromJson(jsonObject, "familyName");
                    purchasePriceNotTax = JsonUtils.getIntFromJson(jsonObject, "purchasePriceNotTax");
                    transmissiontType = JsonUtils.getStringFromJson(jsonObject, "transmissiontType");

                    carBrandModel.setBrandName(brandName);
                    carBrandModel.setFamilyName(familyName);
                    carBrandModel.setPurchasePriceNotTax(purchasePriceNotTax);
                    carBrandModel.setTransmissiontType(transmissiontType);
                } else {
                    importFlag = JsonUtils.getStringFromJson(jsonObject, "importFlag");
                    platModelCode = JsonUtils.getStringFromJson(jsonObject, "platModelCode");
                    platModelName = JsonUtils.getStringFromJson(jsonObject, "platModelName");
                    tonCount = JsonUtils.getIntFromJson(jsonObject, "tonCount");
                    vehicleWeight = JsonUtils.getIntFromJson(jsonObject, "vehicleWeight");

                    carBrandModel.setPlatModelCode(platModelCode);
                    carBrandModel.setPlatModelName(platModelName);
                    carBrandModel.setImportFlag(importFlag);
                    carBrandModel.setTonCount(tonCount);
                    carBrandModel.setVehicleWeight(vehicleWeight);
                }

                // The shared fields are set after either branch. The fields belonging to the
                // branch not taken are never set by this method.
                carBrandModel.setExhaustScale(exhaustScale);
                carBrandModel.setMarketDate(marketDate);
                carBrandModel.setModelCode(modelCode);
                carBrandModel.setPurchasePrice(purchasePrice);
                carBrandModel.setSeatCount(seatCount);
                carBrandModel.setStandardName(standardName);
                carBrandModels.add(carBrandModel);
            }
            return carBrandModels;
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
            e.printStackTrace();
            LogUtils.v("json2InsuranceCarBrands Json解析车型出错" + e.toString());
            return null;
        }
    }
}
