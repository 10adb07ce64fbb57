/*
 * Turns a JSON array of used-car records into UsedCarInfo objects. json2UsedCarInfo reads each
 * record's plain fields through JsonUtils, then fills in the cover image and the image list
 * through two helpers, and both helpers build each picture with getUsedCarImage. The helpers catch
 * their own errors and return null, so a bad image part leaves only that field null and the car is
 * kept; any other error discards the whole list. Image URLs are stored with the image service base
 * put in front of the relative value from the JSON.
 */
package com.zendenor.mall.model.fht.userdcar.mgr;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.base.utils.JsonUtils;
import com.zendenor.mall.model.fht.userdcar.vo.UsedCarImage;
import com.zendenor.mall.model.fht.userdcar.vo.UsedCarInfo;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Json2UsedCarInfoList {
	/**
	 * 解析二手车对象
	 */
	public static List<UsedCarInfo> json2UsedCarInfo(JSONArray array) {
		// An empty array gives null rather than an empty list, so callers get null both when there
		// is no data and when parsing fails.
		try {
			int length = array.length();
			if (length == 0) return null;
			UsedCarInfo usedCarInfo = null;
			List<UsedCarInfo> usedCarInfoList = new ArrayList<>();
			for (int i = 0; i < length; i++) {
				// The cast throws if an element is not a JSON object; the catch below then returns
				// null for the whole array, not just for that element.
				JSONObject jsonObject = (JSONObject) array.get(i);
				if (jsonObject != null) {
					String userName = JsonUtils.getStringFromJson(jsonObject, "userName");
					String mobilePhone = JsonUtils.getStringFromJson(jsonObject, "mobilePhone");
					String sex = JsonUtils.getStringFromJson(jsonObject, "sex");
					String brandId = JsonUtils.getStringFromJson(jsonObject, "brandId");
					String brandName = JsonUtils.getStringFromJson(jsonObject, "brandName");
					String carLicenseTime = JsonUtils.getStringFromJson(jsonObject, "carLicenseTime");
					JsonUtils.getStringFromJson(jsonObject, "coverImage");
					String createTime = JsonUtils.getStringFromJson(jsonObject, "createTime");
					boolean del = JsonUtils.getBooleanFromJson(jsonObject, "del"); // 是否是删除的二手车
					String describe = JsonUtils.getStringFromJson(jsonObject, "describe"); // 车辆描述
					String displacement = JsonUtils.getStringFromJson(jsonObject, "displacement"); // 排量
					String displacementId = JsonUtils.getStringFromJson(jsonObject, "displacementId"); // 排量的id
					int id = JsonUtils.getIntFromJson(jsonObject, "id"); // 二手车信息 id
					String licensePlateLocation = JsonUtils.getStringFromJson(jsonObject, "licensePlateLocation"); // 车牌所在地
					String licensePlateLocationId = JsonUtils.getStringFromJson(jsonObject, "licensePlateLocationId"); //　车牌所在地 id
					String price = JsonUtils.getStringFromJson(jsonObject, "price"); // 二手车价格
					String travelMileage = JsonUtils.getStringFromJson(jsonObject, "travelMileage"); // 行驶里程
					String updateTime = JsonUtils.getStringFromJson(jsonObject, "updateTime");
					int userId = JsonUtils.getIntFromJson(jsonObject, "userId"); // 用户 id
					String verification = JsonUtils.getStringFromJson(jsonObject, "verification");

					// A new UsedCarInfo is made for each record; the variable is reused across
					// iterations, but each list entry is a separate object.
					usedCarInfo = new UsedCarInfo();
					usedCarInfo.setUserName(userName);
					usedCarInfo.setMobilePhone(mobilePhone);
					usedCarInfo.setSex(sex);
					usedCarInfo.setBrandId(brandId);
					usedCarInfo.setBrandName(brandName);
					usedCarInfo.setCarLicenseTime(carLicenseTime);
					usedCarInfo.setCoverImage(json2UsedCarCoverImage(jsonObject)); // 二手车的UsedCarImage
					usedCarInfo.setCreateTime(createTime);
					usedCarInfo.setDel(del);
					usedCarInfo.setDescribe(describe);
					usedCarInfo.setDisplacement(displacement);
					usedCarInfo.setDisplacementId(displacementId);
					usedCarInfo.setId(id);
					usedCarInfo.setLicensePlateLocation(licensePlateLocation);
					usedCarInfo.setLicensePlateLocationId(licensePlateLocationId);
					usedCarInfo.setPrice(price);
					usedCarInfo.setTravelMileage(travelMileage);
					usedCarInfo.setUpdateTime(updateTime);
					usedCarInfo.setUserId(userId);
					usedCarInfo.setVerification(verification);
					// Both image helpers catch their own errors, so a malformed images or
					// coverImage value sets null here and the record is still added.
					usedCarInfo.setUsedCarInfoImageList(json2UsedCarImageList(jsonObject));

					usedCarInfoList.add(usedCarInfo);
				}
			}
			return usedCarInfoList;
		} catch (Exception e) {
			// Failures go to the crash reporter as caught exceptions as well as to the local log,
			// and the caller sees only null.
			CrashReport.postCatchedException(e);
			e.printStackTrace();
			LogUtils.v("json2UsedCarInfo Json解析二手车列表出错" + e.toString());
			return null;
		}

	}

	/**
	 * 解析二手车封面图片
	 */
	private static UsedCarImage json2UsedCarCoverImage (JSONObject jsonObject) {
		try {
			// isNull is true both for a missing key and for an explicit JSON null, so either case
			// gives no cover image.
			if (jsonObject == null || jsonObject.isNull("coverImage") || jsonObject.length() == 0) return null;
			// getJSONObject throws when coverImage is not an object, for example a string; the
			// catch turns that into null.
			JSONObject coverImageJsonObject = jsonObject.getJSONObject("coverImage");
			if (coverImageJsonObject == null || coverImageJsonObject.length() == 0) return null;
			return getUsedCarImage(coverImageJsonObject);
		} catch (Exception e) {
			LogUtils.v("解析二手车图片错误 json2UsedCarCoverImage" + e.toString());
			return null;
		}
	}

	/**
	 * 解析单张二手车图片
	 */
	private static UsedCarImage getUsedCarImage(JSONObject imageJsonObject) {
		// There is no try here: any exception goes up to the catch of whichever helper called this
		// method.
		boolean del = JsonUtils.getBooleanFromJson(imageJsonObject, "del");
		String createTime = JsonUtils.getStringFromJson(imageJsonObject, "createTime");
		int id = JsonUtils.getIntFromJson(imageJsonObject, "id");
		String imageType = JsonUtils.getStringFromJson(imageJsonObject, "imageType");
		String imgName = JsonUtils.getStringFromJson(imageJsonObject, "imgName");
		String imgPath = JsonUtils.getStringFromJson(imageJsonObject, "imgPath");
		String imgUrl = JsonUtils.getStringFromJson(imageJsonObject, "imgUrl");
		String random = JsonUtils.getStringFromJson(imageJsonObject, "random");
		JsonUtils.getStringFromJson(imageJsonObject, "token");

		UsedCarImage usedCarImage = new UsedCarImage();
		usedCarImage.setDel(del);
		usedCarImage.setCreateTime(createTime);
		usedCarImage.setId(id);
		usedCarImage.setImageType(imageType);
		usedCarImage.setImgName(imgName);
		usedCarImage.setImgPath(imgPath);
		// imgUrl in the JSON is relative; it is stored with the image service base in front, so a
		// value such as a/b.jpg becomes that base followed by a/b.jpg.
		usedCarImage.setImgUrl("https://service.example/ims/" + imgUrl);
		usedCarImage.setRandom(random);

		return usedCarImage;
	}

	/**
	 * 二手车详情的图片
	 */
	private static List<UsedCarImage> json2UsedCarImageList (JSONObject jsonObject) {
		try {
			// A missing or null images key, an empty record or an empty array all give null, not
			// an empty list.
			if (jsonObject == null || jsonObject.isNull("images") || jsonObject.length() == 0) return null;
			JSONArray arrayImages = jsonObject.getJSONArray("images");
			int length = arrayImages.length();
			if (length == 0) return null;
			List<UsedCarImage> usedCarImageList = new ArrayList<>();

			for (int i = 0; i < length; i++) {
				JSONObject imageJsonObject = (JSONObject) arrayImages.get(i);
				// Empty image objects are skipped, so the list can be shorter than the array; an
				// element that is not an object throws in the cast above and makes the whole list
				// null.
				if (imageJsonObject == null || imageJsonObject.length() == 0) continue;
				usedCarImageList.add(getUsedCarImage(imageJsonObject));
			}
			return usedCarImageList;
		} catch (Exception e) {
			LogUtils.v("解析二手车图片错误 json2UsedCarImageList" + e.toString());
			return null;
		}
	}

}
