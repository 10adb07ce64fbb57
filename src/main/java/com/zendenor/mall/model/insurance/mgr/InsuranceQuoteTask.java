/*
 * Requests a premium calculation for the car and owner data gathered in FhtInsuranceHelper and
 * returns the parsed quote. initParams reads the owner, the insurance choice and either the
 * small-car or the large-car record from that helper, fills an orderMainVo object, wraps it with
 * vehicle type and company mark, then URL-encodes the whole wrapper into an outer body with the
 * login token. Which car fields are sent depends on the car type and on whether the company mark
 * is "1". parseResponse hands the data object to Json2InsuranceQuote.
 */
package com.zendenor.mall.model.insurance.mgr;

import android.text.TextUtils;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.base.helper.FhtInsuranceHelper;
import com.zendenor.mall.base.helper.FhtLoginHelper;
import com.zendenor.mall.base.http.OkHttpFhtPostJsonTask;
import com.zendenor.mall.model.insurance.car.vo.CarBrandModel;
import com.zendenor.mall.model.insurance.vo.CarLargeInfo;
import com.zendenor.mall.model.insurance.vo.CarSmallInfo;
import com.zendenor.mall.model.insurance.vo.Insurance;
import com.zendenor.mall.model.insurance.vo.InsuranceQuote;
import com.zendenor.mall.model.insurance.vo.OwnerInfo;
import com.tencent.bugly.crashreport.CrashReport;

import java.net.URLEncoder;

import org.json.JSONObject;

public class InsuranceQuoteTask extends OkHttpFhtPostJsonTask<InsuranceQuote> {

    @Override
    protected JSONObject initParams() {
        try {
            // jsonObject becomes the inner wrapper that is encoded later; orderMainVo is nested
            // inside it.
            JSONObject jsonObject = new JSONObject();
            JSONObject orderMainVo = new JSONObject();
            // Not logged in: an empty body is returned before any helper state is read.
            if (!FhtLoginHelper.INSTANCE.isFhtUserLogin()) {
                LogUtils.e("InsuranceQuoteTask 失败 token null");
                return jsonObject;
            }

            // The task keeps no car or owner state of its own; everything comes from the helper at
            // the moment the body is built.
            OwnerInfo ownerInfo = FhtInsuranceHelper.INSTANCE.getOwnerInfo();
            // Owner fields are optional; without an owner the request goes out without them.
            if (ownerInfo != null) {
                orderMainVo.put("bname", ownerInfo.getFullName());
                orderMainVo.put("bidentifyNumber", ownerInfo.getIdCardNo());
                orderMainVo.put("bphone", ownerInfo.getPhone());
            }

            Insurance insurance = FhtInsuranceHelper.INSTANCE.getInsurance();
            // No insurance choice also gives an empty body, so the request carries no token.
            if (insurance == null)
                return new JSONObject();

            orderMainVo.put("dprovince", insurance.getProvince());
            orderMainVo.put("dcity", insurance.getCity());
            orderMainVo.put("vbusinessInsuranceDateEx", insurance.getBusinessDate());
            orderMainVo.put("vtrafficInsuranceDateEx", insurance.getCompulsoryDate());
            //自动选险状态
            orderMainVo.put("isVtrafficInsurance", insurance.getInsuranceType());
            // licenseType and the wrapper's vehicleType below both take getCarTypeValue.
            orderMainVo.put("licenseType", insurance.getCarTypeValue());
            // 推荐投保方案类型
            String recommendType = insurance.getProgramType();
            orderMainVo.put("recommendType", recommendType);
            String recommendKindStr = insurance.getRecommendKindStr();
            // recommendKindStr is added only when recommendType is "2" and the kind string is
            // non-empty; for any other or empty type it is left out.
            if (!TextUtils.isEmpty(recommendType) && "2".equals(recommendType)) {
                if (!TextUtils.isEmpty(recommendKindStr)) {
                    orderMainVo.put("recommendKindStr", recommendKindStr);//推荐投保方案
                }
            }
            // Only the exact text 小型车 selects the small-car record; any other car type, including
            // null, uses the large-car record.
            if ("小型车".equals(insurance.getCarType())) {
                CarSmallInfo carSmallInfo = FhtInsuranceHelper.INSTANCE.getCarSmallInfo();
                if (carSmallInfo != null) {
                    // Upper-casing is skipped for null or empty values, which pass through
                    // unchanged; e.g. a plate "ab12345" is sent as "AB12345". The same guard
                    // covers engine and frame numbers.
                    orderMainVo.put("licenseNo", TextUtils.isEmpty(carSmallInfo.getCarLicensePlate()) ? carSmallInfo.getCarLicensePlate() : carSmallInfo.getCarLicensePlate().toUpperCase());
                    orderMainVo.put("isNewVehicle", carSmallInfo.getHaveLicense());
                    orderMainVo.put("chgOwnerFlag", carSmallInfo.getIsCarTransfer());
                    orderMainVo.put("ownerDateEx", carSmallInfo.getCarTransferDate());
                    orderMainVo.put("engineNo", TextUtils.isEmpty(carSmallInfo.getEngineNumber()) ? carSmallInfo.getEngineNumber() : carSmallInfo.getEngineNumber().toUpperCase());
                    orderMainVo.put("singeinDateEx", carSmallInfo.getRegistrationDate());
                    orderMainVo.put("frameNo", TextUtils.isEmpty(carSmallInfo.getCarFrameNumber()) ? carSmallInfo.getCarFrameNumber() : carSmallInfo.getCarFrameNumber().toUpperCase());
                    orderMainVo.put("modelOfDL", carSmallInfo.getModelOfDL());
                    CarBrandModel carBrandModel = carSmallInfo.getCarBrandModel();
                    if (carBrandModel != null) {
                        // Company mark "1" sends one set of brand-model fields, including
                        // purchasePriceNotTax and a modelName filled from the brand name; any
                        // other mark, including null, sends the else set with ton count, import
                        // flag, platform model code and name, and vehicle weight.
                        if ("1".equals(insurance.getCompanyMark())) {
                            orderMainVo.put("exhaustScale", carBrandModel.getExhaustScale());
                            orderMainVo.put("modelCode", carBrandModel.getModelCode());
                            orderMainVo.put("purchasePrice", carBrandModel.getPurchasePrice());
                            orderMainVo.put("purchasePriceNotTax", carBrandModel.getPurchasePriceNotTax());
                            orderMainVo.put("seatCount", carBrandModel.getSeatCount());
                            orderMainVo.put("standardName", carBrandModel.getStandardName());
                            orderMainVo.put("brandName", carBrandModel.getBrandName());
                            orderMainVo.put("modelName", carBrandModel.getBrandName());
                        } else {
                            orderMainVo.put("tonCount", carBrandModel.getTonCount());
                            orderMainVo.put("importFlag", carBrandModel.getImportFlag());
                            orderMainVo.put("exhaustScale", carBrandModel.getExhaustScale());
                            orderMainVo.put("modelCode", carBrandModel.getModelCode());
                            orderMainVo.put("platModelCode", carBrandModel.getPlatModelCode());
                            orderMainVo.put("platModelName", carBrandModel.getPlatModelName());
                            orderMainVo.put("brandName", carBrandModel.getBrandName());
                            orderMainVo.put("purchasePrice", carBrandModel.getPurchasePrice());
                            orderMainVo.put("seatCount", carBrandModel.getSeatCount());
                            orderMainVo.put("standardName", carBrandModel.getStandardName());
                            orderMainVo.put("vehicleWeight", carBrandModel.getVehicleWeight());
                        }
                    }
                }
            } else {
                // The large-car record adds plate colour, use nature, driving area, vehicle type,
                // vehicle kind and colour codes that the small-car branch does not send.
                CarLargeInfo carLargeInfo = FhtInsuranceHelper.INSTANCE.getCarLargeInfo();
                if (carLargeInfo != null) {
                    // Plate, engine and frame number are upper-cased without an empty check, so
                    // each must be non-null here; a null one throws, is reported to CrashReport
                    // and the method returns null.
                    orderMainVo.put("licenseNo", carLargeInfo.getCarLicensePlate().toUpperCase());
                    orderMainVo.put("isNewVehicle", carLargeInfo.getHaveLicense());
                    orderMainVo.put("chgOwnerFlag", carLargeInfo.getIsCarTransfer());
                    orderMainVo.put("ownerDateEx", carLargeInfo.getCarTransferDate());
                    orderMainVo.put("engineNo", carLargeInfo.getEngineNumber().toUpperCase());
                    orderMainVo.put("singeinDateEx", carLargeInfo.getRegistrationDate());
                    orderMainVo.put("frameNo", carLargeInfo.getCarFrameNumber().toUpperCase());
                    orderMainVo.put("licenseColorCode", carLargeInfo.getNumberPlateBgValue());
                    orderMainVo.put("useNatureCode", carLargeInfo.getNatureOfUseValue());
                    orderMainVo.put("areaCode", carLargeInfo.getDrivingAreaValue());
                    orderMainVo.put("carType", carLargeInfo.getDrivingicenseVehicleTypeValue());
                    orderMainVo.put("carKindCode", carLargeInfo.getCarLargerVehicleTypeValue());
                    orderMainVo.put("colorCode", carLargeInfo.getCarColorValue());
                    orderMainVo.put("modelOfDL", carLargeInfo.getModelOfDL());
                    CarBrandModel carBrandModel = carLargeInfo.getCarBrandModel();
                    if (carBrandModel != null) {
                        // Same company-mark split as the small-car branch, except that the non-"1"
                        // set here also includes purchasePriceNotTax.
                        if ("1".equals(insurance.getCompanyMark())) {
                            orderMainVo.put("exhaustScale", carBrandModel.getExhaustScale());
                            orderMainVo.put("modelCode", carBrandModel.getModelCode());
                            orderMainVo.put("purchasePrice", carBrandModel.getPurchasePrice());
                            orderMainVo.put("purchasePriceNotTax", carBrandModel.getPurchasePriceNotTax());
                            orderMainVo.put("seatCount", carBrandModel.getSeatCount());
                            orderMainVo.put("standardName", carBrandModel.getStandardName());
                            orderMainVo.put("brandName", carBrandModel.getBrandName());
                            orderMainVo.put("modelName", carBrandModel.getBrandName());
                        } else {
                            orderMainVo.put("tonCount", carBrandModel.getTonCount());
                            orderMainVo.put("importFlag", carBrandModel.getImportFlag());
                            orderMainVo.put("exhaustScale", carBrandModel.getExhaustScale());
                            orderMainVo.put("modelCode", carBrandModel.getModelCode());
                            orderMainVo.put("platModelCode", carBrandModel.getPlatModelCode());
                            orderMainVo.put("platModelName", carBrandModel.getPlatModelName());
                            orderMainVo.put("purchasePriceNotTax", carBrandModel.getPurchasePriceNotTax());
                            orderMainVo.put("brandName", carBrandModel.getBrandName());
                            orderMainVo.put("purchasePrice", carBrandModel.getPurchasePrice());
                            orderMainVo.put("seatCount", carBrandModel.getSeatCount());
                            orderMainVo.put("standardName", carBrandModel.getStandardName());
                            orderMainVo.put("vehicleWeight", carBrandModel.getVehicleWeight());
                        }
                    }
                }
            }
            // companyMark is written both inside orderMainVo and on the wrapper below.
            orderMainVo.put("companyMark", insurance.getCompanyMark());

            jsonObject.put("orderMainVo", orderMainVo);
            jsonObject.put("vehicleType", insurance.getCarTypeValue());
            jsonObject.put("companyMark", insurance.getCompanyMark());
            // Only logs the encoded wrapper; the request body is built separately below.
            LogUtils.e(URLEncoder.encode(jsonObject.toString(), "UTF-8"));

            // Outer body: the token and flags are plain values, while the whole wrapper, with
            // orderMainVo nested in it, travels as one URL-encoded string in urlEncodeJson.
            JSONObject uJson = new JSONObject();
            uJson.put("token", FhtLoginHelper.INSTANCE.getToken());
            uJson.put("systemSign", "1");
            uJson.put("isUrlEncode", "true");
            uJson.put("urlEncodeJson", URLEncoder.encode(jsonObject.toString(), "UTF-8"));
            return uJson;

        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
        // null is returned only when an exception, such as a failed put or encode, was caught.
        return null;
    }

    @Override
    protected InsuranceQuote parseResponse(JSONObject jsonObject) {

        // A missing or JSON-null data field yields null without calling the converter.
        if (jsonObject == null || jsonObject.isNull("data"))
            return null;

        try {
            // data must be a JSON object; any other type throws and ends as null.
            return Json2InsuranceQuote.json2PremiumCalculation(jsonObject.getJSONObject("data"));

        } catch (Exception e) {
            LogUtils.v("json2InsuranceCarBrands error" + e.toString());
            CrashReport.postCatchedException(e);
        }
        return null;
    }


    @Override
    protected String initAction() {
        return "https://bx.insure-mall.example/console/insure/phone/tokenCheck/premiumCalculation";
    }
}
