/*
 * Uploads a used car's pictures as multipart files together with form fields. initFiles turns the
 * image list into files built from each image's path and name. initParams adds the login token and
 * the random value, and the result is true when the response code is 0.
 */
package com.zendenor.mall.model.fht.userdcar.mgr;

import android.os.Build;
import android.support.annotation.RequiresApi;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.base.helper.FhtLoginHelper;
import com.zendenor.mall.base.http.OkHttpFhtMultiFileUploadTask;
import com.zendenor.mall.model.fht.userdcar.vo.UsedCarImage;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class UsedCarImgUploadTask extends OkHttpFhtMultiFileUploadTask<Boolean> {

	private List<UsedCarImage> usedCarImageList;

	private String random;

	public void setRandom(String random) {
		this.random = random;
	}

	public void setUsedCarImageList(List<UsedCarImage> usedCarImageList) {
		this.usedCarImageList = usedCarImageList;
	}

	@Override
	protected String initAction() {
		return "https://service.example/ims/sys/secondHandCar/phone/tokenCheck/uploadImages.shtml"; //上传二手车图片
	}

	@Override
	protected Map<String, File> initFiles() {
		if (usedCarImageList == null) return null;
		int size = usedCarImageList.size();
		if (size == 0) return null;
		// The map is keyed by image name, so when two images share a name only the last file is
		// kept.
		Map<String, File> bmpFileMap = new HashMap<>();
		for (int i = 0; i < size; i++) {
			UsedCarImage usedCarImage = usedCarImageList.get(i);
			// imgPath is used as the directory and imgName as the file name within it.
			File file = new File(usedCarImage.getImgPath(), usedCarImage.getImgName());
			bmpFileMap.put(usedCarImage.getImgName(), file);
		}
		return bmpFileMap;
	}

	@Override
	@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
	protected Map<String, String> initParams() {
		// Unlike the JSON tasks, a logged-out user gets null params rather than an empty map.
		if (!FhtLoginHelper.INSTANCE.isFhtUserLogin()) {
			LogUtils.e("上传二手车图片失败 token null");
			return null;

		}
		Map<String, String> params = new HashMap<>();
		params.put("token", FhtLoginHelper.INSTANCE.getToken());
		params.put("appCode", "android");
		params.put("isImage", "true");
		// Sent under the same random key that UsedCarAddEditTask fills from the car's getRandom.
		params.put("random", random);
		params.put("oldToken", "");
		params.put("oldRandom", "");
		return params;
	}

	@Override
	protected Boolean parseResponse(JSONObject response) {
		return getResCode() == 0;
	}

}
