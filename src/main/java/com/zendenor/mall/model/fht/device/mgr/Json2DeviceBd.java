/*
 * Builds a DeviceBDInfo from a JSON object in one static call. Each key is first read into a local
 * through JsonUtils, except terminalId, which uses JSONObject.optLong. Every local is then copied
 * onto a new entity through its setters. Reading and filling share one try block, so a caller gets
 * back either a fully filled entity or null, never a half-filled one. Null input also yields null,
 * so callers must check the result before using it.
 */
package com.zendenor.mall.model.fht.device.mgr;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.base.utils.JsonUtils;
import com.zendenor.mall.model.fht.device.vo.DeviceBDInfo;
import com.tencent.bugly.crashreport.CrashReport;

import org.json.JSONObject;

public class Json2DeviceBd {

    /**
     * Json转化为DeviceBDInfo实体类
     */
    public static DeviceBDInfo json2DeviceBd(JSONObject jsonObject) {
        // A null object returns null without logging or reporting, unlike the failure path below.
        if (jsonObject == null) {
            return null;
        }
        // The try covers both the JsonUtils reads and the setter calls, so an exception from
        // either one ends in the catch below.
        try {
            String actualValue = JsonUtils.getStringFromJson(jsonObject, "actualValue");
            String address = JsonUtils.getStringFromJson(jsonObject, "address");
            // The flags autogeneration, chgOwnerFlag, hasTerminal, newVehicle and usable are read
            // as booleans and passed to their setters without conversion.
            boolean autogeneration = JsonUtils.getBooleanFromJson(jsonObject, "autogeneration");
            String brandId = JsonUtils.getStringFromJson(jsonObject, "brandId");
            String brandName = JsonUtils.getStringFromJson(jsonObject, "brandName");
            String carOwner = JsonUtils.getStringFromJson(jsonObject, "carOwner");
            boolean chgOwnerFlag = JsonUtils.getBooleanFromJson(jsonObject, "chgOwnerFlag");
            String createTime = JsonUtils.getStringFromJson(jsonObject, "createTime");
            String engineNo = JsonUtils.getStringFromJson(jsonObject, "engineNo");
            String exhaustScale = JsonUtils.getStringFromJson(jsonObject, "exhaustScale");
            String frameNo = JsonUtils.getStringFromJson(jsonObject, "frameNo");
            boolean hasTerminal = JsonUtils.getBooleanFromJson(jsonObject, "hasTerminal");
            // id and ownerLevel are the only int reads. The other scalar values, including prices,
            // seat and ton counts, stay as strings.
            int id = JsonUtils.getIntFromJson(jsonObject, "id");
            String insuranceFromEnterpriseId = JsonUtils.getStringFromJson(jsonObject, "insuranceFromEnterpriseId");
            String insuranceNo = JsonUtils.getStringFromJson(jsonObject, "insuranceNo");
            String licenseNo = JsonUtils.getStringFromJson(jsonObject, "licenseNo");
            String modelCode = JsonUtils.getStringFromJson(jsonObject, "modelCode");
            String modelName = JsonUtils.getStringFromJson(jsonObject, "modelName");
            boolean newVehicle = JsonUtils.getBooleanFromJson(jsonObject, "newVehicle");
            String ownerDate = JsonUtils.getStringFromJson(jsonObject, "ownerDate");
            String ownerEnterpriseId = JsonUtils.getStringFromJson(jsonObject, "ownerEnterpriseId");
            String ownerEnterpriseName = JsonUtils.getStringFromJson(jsonObject, "ownerEnterpriseName");
            int ownerLevel = JsonUtils.getIntFromJson(jsonObject, "ownerLevel");
            String passWord = JsonUtils.getStringFromJson(jsonObject, "passWord");
            String phone = JsonUtils.getStringFromJson(jsonObject, "phone");
            String purchasePrice = JsonUtils.getStringFromJson(jsonObject, "purchasePrice");
            String purchasePriceNotTax = JsonUtils.getStringFromJson(jsonObject, "purchasePriceNotTax");
            String seatCount = JsonUtils.getStringFromJson(jsonObject, "seatCount");
            // terminalId is read as a long, so values beyond the int range are kept whole.
            long terminalId = jsonObject.optLong("terminalId");
            String tonCount = JsonUtils.getStringFromJson(jsonObject, "tonCount");
            boolean usable = JsonUtils.getBooleanFromJson(jsonObject, "usable");

            // The entity is created only after every key has been read, so a failed read never
            // allocates one.
            DeviceBDInfo deviceBDInfo = new DeviceBDInfo();
            deviceBDInfo.setActualValue(actualValue);
            deviceBDInfo.setAddress(address);
            deviceBDInfo.setAutogeneration(autogeneration);
            deviceBDInfo.setBrandName(brandName);
            deviceBDInfo.setBrandId(brandId);
            deviceBDInfo.setCarOwner(carOwner);
            deviceBDInfo.setChgOwnerFlag(chgOwnerFlag);
            deviceBDInfo.setCreateTime(createTime);
            deviceBDInfo.setEngineNo(engineNo);
            deviceBDInfo.setExhaustScale(exhaustScale);
            deviceBDInfo.setFrameNo(frameNo);
            deviceBDInfo.setHasTerminal(hasTerminal);
            deviceBDInfo.setId(id);
            deviceBDInfo.setInsuranceFromEnterpriseId(insuranceFromEnterpriseId);
            deviceBDInfo.setInsuranceNo(insuranceNo);
            deviceBDInfo.setLicenseNo(licenseNo);
            deviceBDInfo.setModelCode(modelCode);
            deviceBDInfo.setModelName(modelName);
            deviceBDInfo.setNewVehicle(newVehicle);
            deviceBDInfo.setOwnerDate(ownerDate);
            deviceBDInfo.setOwnerEnterpriseId(ownerEnterpriseId);
            deviceBDInfo.setOwnerEnterpriseName(ownerEnterpriseName);
            deviceBDInfo.setOwnerLevel(ownerLevel);
            deviceBDInfo.setPassWord(passWord);
            deviceBDInfo.setPhone(phone);
            deviceBDInfo.setPurchasePrice(purchasePrice);
            deviceBDInfo.setPurchasePriceNotTax(purchasePriceNotTax);
            deviceBDInfo.setSeatCount(seatCount);
            deviceBDInfo.setTerminalId(terminalId);
            deviceBDInfo.setTonCount(tonCount);
            deviceBDInfo.setUsable(usable);

            return deviceBDInfo;
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.v("Json2DeviceBd Json解析出错" + e.toString());
            CrashReport.postCatchedException(e);
        }
        // This is reached only after a caught exception; the success path returns inside the try.
        return null;
    }

}
