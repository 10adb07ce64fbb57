/*
 * Sends a used car to the server to be created or updated, and picks the endpoint from the car's
 * id. setUsedCarInfo must be called before the request is built. The JSON body is the login token
 * plus the car's fields, and the result is true when the response code is 0.
 */
package com.zendenor.mall.model.fht.userdcar.mgr;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.base.helper.FhtLoginHelper;
import com.zendenor.mall.base.http.OkHttpFhtPostJsonTask;
import com.zendenor.mall.model.fht.userdcar.vo.UsedCarInfo;
import com.tencent.bugly.crashreport.CrashReport;

import org.json.JSONObject;

public class UsedCarAddEditTask extends OkHttpFhtPostJsonTask<Boolean> {

	private UsedCarInfo usedCarInfo;

	public void setUsedCarInfo(UsedCarInfo usedCarInfo) {
		this.usedCarInfo = usedCarInfo;
	}

	@Override
	protected String initAction() {
		// With no car set, no endpoint is chosen and null is returned.
		if (usedCarInfo == null) return null;

		// An id of 0 marks a new car and selects the add endpoint; any other id selects update.
		if (usedCarInfo.getId() != 0) {
			return "https://service.example/ims/sys/secondHandCar/phone/tokenCheck/updateSecondHandCar.shtml"; // 修改二手车
		} else {
			return "https://service.example/ims/sys/secondHandCar/phone/tokenCheck/addSecondHandCar.shtml"; // 添加二手车
		}
	}

	@Override
	protected JSONObject initParams() {
		try {
			JSONObject params = new JSONObject();
			// When the user is not logged in or no car is set, an empty object is returned rather
			// than null, and only the error log records it.
			if (FhtLoginHelper.INSTANCE.isFhtUserLogin() && usedCarInfo != null) {
				params.put("token", FhtLoginHelper.INSTANCE.getToken()); // 用户登录验证 token
				params.put("random", usedCarInfo.getRandom());
				params.put("userName", usedCarInfo.getUserName());
				params.put("sex", usedCarInfo.getSex());
				params.put("mobilePhone", usedCarInfo.getMobilePhone());
				params.put("appCode", "android");
				// The brand id is sent with a trailing colon, so 12 becomes 12:, which matches the
				// brandId@12: clause that the list search's LIKE filter builds.
				params.put("brandId", usedCarInfo.getBrandId() + ":"); //二手车品牌主键id
				params.put("brandName", usedCarInfo.getBrandName()); //二手车品牌名称

				if (usedCarInfo.getId() != 0)
					params.put("id", usedCarInfo.getId()); // 二手车主键id，在修改二手车时有值，添加时无值

				params.put("carLicenseTime", usedCarInfo.getCarLicenseTime()); // 上牌时间
				params.put("displacement", usedCarInfo.getDisplacement());
				params.put("displacementId", usedCarInfo.getDisplacementId());
				params.put("travelMileage", usedCarInfo.getTravelMileage());
				params.put("price", usedCarInfo.getPrice());
				params.put("licensePlateLocation", usedCarInfo.getLicensePlateLocation());
				params.put("licensePlateLocationId", usedCarInfo.getLicensePlateLocationId());

				params.put("describe", usedCarInfo.getDescribe());
			} else {
				LogUtils.e("发布/更新二手车失败 token null");
			}
			return params;
		} catch (Exception e) {
			e.printStackTrace();
			CrashReport.postCatchedException(e);
		}
		return null;
	}

	@Override
	protected Boolean parseResponse(JSONObject response) {
		return getResCode() == 0;
	}
}
