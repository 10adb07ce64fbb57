/*
 * Converts a JSON car record into a CarTempInfo, keeping only values that pass validation. Each
 * string is read with JsonUtils, checked with ValidationUtils or IdCardValidator, and replaced by
 * an empty string when it fails, so callers get blanks instead of bad data. Any exception is
 * reported and turns into a null result.
 */
package com.zendenor.mall.model.insurance.mgr;

import android.text.TextUtils;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.base.utils.IdCardValidator;
import com.zendenor.mall.base.utils.JsonUtils;
import com.zendenor.mall.base.utils.ValidationUtils;
import com.zendenor.mall.model.insurance.vo.CarTempInfo;
import com.tencent.bugly.crashreport.CrashReport;

import org.json.JSONObject;

public class Json2CarInfo {
    /**
     * Package-private, so only callers in this package can use it.
     */
    static CarTempInfo json2CarTempInfo(JSONObject jsonObject) {
        try {
            CarTempInfo carTempInfo = new CarTempInfo();
            String licenseNo = JsonUtils.getStringFromJson(jsonObject, "licenseNo");
            String brandModel = JsonUtils.getStringFromJson(jsonObject, "brandModel");
            String carOwner = JsonUtils.getStringFromJson(jsonObject, "carOwner");
            String engineNo = JsonUtils.getStringFromJson(jsonObject, "engineNo");
            String frameNo = JsonUtils.getStringFromJson(jsonObject, "frameNo");
            String identifyNum = JsonUtils.getStringFromJson(jsonObject, "identifyNum");
            String phone = JsonUtils.getStringFromJson(jsonObject, "phone");
            String singeinDate = JsonUtils.getStringFromJson(jsonObject, "singeinDate");
            boolean chgOwnerFlag = JsonUtils.getBooleanFromJson(jsonObject, "chgOwnerFlag");

            carTempInfo.setBrandModel(TextUtils.isEmpty(brandModel) ? "" : brandModel);
            carTempInfo.setLicenseNo(!ValidationUtils.validateCarNum(licenseNo) ? "" : licenseNo);
            carTempInfo.setCarOwner(!ValidationUtils.isLegalName(carOwner) ? "" : carOwner);
            carTempInfo.setEngineNo(TextUtils.isEmpty(engineNo) ? "" : engineNo);
            // Frame numbers must be exactly 17 characters: a 16-character value, like an empty or
            // null one, becomes "".
            carTempInfo.setFrameNo(TextUtils.isEmpty(frameNo) || frameNo.length() != 17 ?  "" : frameNo);
            carTempInfo.setPhone(!ValidationUtils.validateMobile(phone) ? "" : phone);
            carTempInfo.setIdentifyNum(!IdCardValidator.isValidatedIdCard(identifyNum) ? "" : identifyNum);
            carTempInfo.setSingeinDate(!ValidationUtils.isValidDate(singeinDate) ?  "" : singeinDate);

            // ownerDate is read and validated only when chgOwnerFlag is true; otherwise it is
            // never set on the result.
            if (chgOwnerFlag) {
                String ownerDate = JsonUtils.getStringFromJson(jsonObject, "ownerDate");
                carTempInfo.setOwnerDate(!ValidationUtils.isValidDate(ownerDate) ? "" : ownerDate);
            }

            // The flag is copied as read, even when the owner date was blanked as invalid.
            carTempInfo.setChgOwnerFlag(chgOwnerFlag);

            return carTempInfo;
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
            e.printStackTrace();
            LogUtils.v("json2CarTempInfo 出错" + e.toString());
        }
        return null;
    }
}
