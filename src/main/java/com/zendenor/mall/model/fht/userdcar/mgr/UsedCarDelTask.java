/*
 * Deletes the used car whose id was given through setId by posting the login token and that id,
 * and reports true when the response code is 0.
 */
package com.zendenor.mall.model.fht.userdcar.mgr;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.base.helper.FhtLoginHelper;
import com.zendenor.mall.base.http.OkHttpFhtPostJsonTask;
import com.tencent.bugly.crashreport.CrashReport;

import org.json.JSONObject;

public class UsedCarDelTask extends OkHttpFhtPostJsonTask<Boolean> {

	/**
	 * Stays 0 if setId is never called.
	 */
	private int id;

	public void setId(int id) {
		this.id = id;
	}

	@Override
	protected JSONObject initParams() {
		try {
			JSONObject params = new JSONObject();
			// When the user is not logged in, the body stays empty instead of null, and only the
			// error log records that the fields were left out.
			if (FhtLoginHelper.INSTANCE.isFhtUserLogin()) {
				params.put("token", FhtLoginHelper.INSTANCE.getToken()); // 用户登录验证 token
				params.put("appCode", "android");
				params.put("id", id); // 二手车 id
			} else {
				LogUtils.e("删除二手车失败 token null");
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

	@Override
	protected String initAction() {
		return "https://service.example/ims/sys/secondHandCar/phone/tokenCheck/delSecondHandCar.shtml"; //删除二手车
	}
}
