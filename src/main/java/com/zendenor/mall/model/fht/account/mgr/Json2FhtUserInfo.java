/*
 * Converts a login-style JSON reply into an FhtUserInfo and records session state as a side
 * effect. json2FhtUserInfo expects the shape {"data": {"token": ..., "userInfo": {...}}}, copies
 * the userInfo fields into a new user object, and hands that user plus a camera account to
 * FhtLoginHelper. It then saves the caller's credentials. json2CameraAccount supplies the camera
 * account. Every failure path returns null, so callers can use null as the single failure signal.
 */
package com.zendenor.mall.model.fht.account.mgr;

import android.content.Context;
import android.text.TextUtils;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.base.helper.FhtLoginHelper;
import com.zendenor.mall.base.utils.JsonUtils;
import com.zendenor.mall.base.utils.SharedUtils;
import com.zendenor.mall.model.fht.account.vo.FhtUserInfo;
import com.zendenor.mall.model.fht.camera.vo.CameraAccount;
import com.tencent.bugly.crashreport.CrashReport;

import org.json.JSONObject;

public class Json2FhtUserInfo {

    public static FhtUserInfo json2FhtUserInfo(Context context, JSONObject data, String userName, String password) {
        // isNull is true both for a missing key and for a JSON null, so either case returns null
        // before any parsing.
        if (null == data || data.isNull("data")) return null;
        try {
            // Throws JSONException if "data" is present but not an object; the catch below turns
            // that into a null result.
            JSONObject jsonObject = data.getJSONObject("data");
            // The token sits beside userInfo, not inside it, so it is read from the outer object.
            String token = JsonUtils.getStringFromJson(jsonObject, "token");
            // A reply with a token but no userInfo object still counts as a failure and returns
            // null.
            if(jsonObject == null || jsonObject.isNull("userInfo")) return null;
            JSONObject userInfo = jsonObject.getJSONObject("userInfo");
            String address = JsonUtils.getStringFromJson(userInfo, "address");
            String age = JsonUtils.getStringFromJson(userInfo, "age");
            String answer = JsonUtils.getStringFromJson(userInfo, "answer");
            String birthday = JsonUtils.getStringFromJson(userInfo, "birthday");
            String checked = JsonUtils.getStringFromJson(userInfo, "checked");
            String city = JsonUtils.getStringFromJson(userInfo, "city");
            String deptCode = JsonUtils.getStringFromJson(userInfo, "deptCode");
            String deptName = JsonUtils.getStringFromJson(userInfo, "deptName");
            String email = JsonUtils.getStringFromJson(userInfo, "email");
            String emailValid = JsonUtils.getStringFromJson(userInfo, "emailValid");
            String homePhone = JsonUtils.getStringFromJson(userInfo, "homePhone");
            String gaCode = JsonUtils.getStringFromJson(userInfo, "gaCode");
            String identifyNumber = JsonUtils.getStringFromJson(userInfo, "identifyNumber");
            String identifyType = JsonUtils.getStringFromJson(userInfo, "identifyType");
            String insertTimeForHis = JsonUtils.getStringFromJson(userInfo, "insertTimeForHis");
            String isLocal = JsonUtils.getStringFromJson(userInfo, "isLocal");
            String isLocked = JsonUtils.getStringFromJson(userInfo, "isLocked");
            String isSystem = JsonUtils.getStringFromJson(userInfo, "isSystem");
            String lastIp = JsonUtils.getStringFromJson(userInfo, "lastIp");
            String lastLoginFailed= JsonUtils.getStringFromJson(userInfo, "lastLoginFailed");
            String lastTime = JsonUtils.getStringFromJson(userInfo, "lastTime");
            String lockedDate = JsonUtils.getStringFromJson(userInfo, "lockedDate");
            JsonUtils.getStringFromJson(userInfo, "mobilePhone");
            String msn = JsonUtils.getStringFromJson(userInfo, "msn");
            String officePhone = JsonUtils.getStringFromJson(userInfo, "officePhone");
            String operateTimeForHis = JsonUtils.getStringFromJson(userInfo, "operateTimeForHis");
            String operators =  JsonUtils.getStringFromJson(userInfo, "operators");
            String password1 =  JsonUtils.getStringFromJson(userInfo, "password");
            String passwordExpireDate =  JsonUtils.getStringFromJson(userInfo, "passwordExpireDate");
            String passwordSetDate = JsonUtils.getStringFromJson(userInfo, "passwordSetDate");
            String postCode = JsonUtils.getStringFromJson(userInfo, "postCode");
            String province = JsonUtils.getStringFromJson(userInfo, "province");
            String qq =  JsonUtils.getStringFromJson(userInfo, "qq");
            String question = JsonUtils.getStringFromJson(userInfo, "question");
            String regTime = JsonUtils.getStringFromJson(userInfo, "regTime");
            String salt = JsonUtils.getStringFromJson(userInfo, "salt");
            String score = JsonUtils.getStringFromJson(userInfo, "score");
            String secondValidate = JsonUtils.getStringFromJson(userInfo, "secondValidate");
            String sex = JsonUtils.getStringFromJson(userInfo, "sex");
            String userCode = JsonUtils.getStringFromJson(userInfo, "userCode");
            String userName1 = JsonUtils.getStringFromJson(userInfo, "userName");
            String validStatus = JsonUtils.getStringFromJson(userInfo, "validStatus");

            // These three are read as ints and go to int setters; all other fields are copied as
            // strings.
            int version = JsonUtils.getIntFromJson(userInfo, "version");
            int id = JsonUtils.getIntFromJson(userInfo, "id");
            int loginFailureCount = JsonUtils.getIntFromJson(userInfo, "loginFailureCount");

            FhtUserInfo user = new FhtUserInfo();
            user.setId(id);
            user.setAddress(address);
            user.setAge(age);
            user.setAnswer(answer);
            user.setBirthday(birthday);
            user.setChecked(checked);
            user.setCity(city);
            user.setDeptCode(deptCode);
            user.setDeptName(deptName);
            user.setEmail(email);
            user.setEmailValid(emailValid);
            user.setGaCode(gaCode);
            user.setMsn(msn);
            user.setHomePhone(homePhone);
            user.setIdentifyNumber(identifyNumber);
            user.setIdentifyType(identifyType);
            user.setInsertTimeForHis(insertTimeForHis);
            user.setIsLocal(isLocal);
            user.setIsSystem(isSystem);
            user.setIsLocked(isLocked);
            user.setLastIp(lastIp);
            user.setLastLoginFailed(lastLoginFailed);
            user.setLoginFailureCount(loginFailureCount);
            user.setLastTime(lastTime);
            user.setLockedDate(lockedDate);
            user.setVersion(version);
            user.setValidStatus(validStatus);
            user.setUserName(userName1);
            user.setUserCode(userCode);
            user.setToken(token);
            // An empty or null sex becomes "0"; for example, "" is stored as "0" and "1" is kept
            // as "1".
            user.setSex(TextUtils.isEmpty(sex) ? "0" : sex);
            user.setSecondValidate(secondValidate);
            user.setScore(score);
            user.setSalt(salt);
            user.setRegTime(regTime);
            user.setQuestion(question);
            user.setQq(qq);
            user.setProvince(province);
            user.setPostCode(postCode);
            user.setPassword(password1);
            user.setPasswordExpireDate(passwordExpireDate);
            user.setPasswordSetDate(passwordSetDate);
            user.setOperators(operators);
            user.setOperateTimeForHis(operateTimeForHis);
            user.setOfficePhone(officePhone);
            // Runs only after the whole user is built, so a reply that fails partway through never
            // reaches the shared login state. The camera account is built from the outer data
            // object.
            FhtLoginHelper.INSTANCE.initCommonData(user,json2CameraAccount(jsonObject));

            // Stores the credentials the caller passed in, not the server's userName1 or
            // password1. The login task passes the typed account name, while the register or
            // update task passes the phone number and the new password.
            SharedUtils.putLoginInfo(context, userName, password);
            return user;
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.v("Json2CompanyUser Json解析出错"+e.toString());
            CrashReport.postCatchedException(e);
            return null;
        }
    }


    /**
     * Builds a CameraAccount marked usable with id 1 and fixed user and video settings. Any
     * exception during construction is logged and reported, and the method returns null.
     */
    public static CameraAccount json2CameraAccount(JSONObject data) {
        CameraAccount account = null;
        try {
            account = new CameraAccount();

            account.setId(1);
            account.setUsable(true);
            account.setUserName("13800000000");
            account.setVideoPwd("VIDEO_PASSWORD");
            account.setVideoUserName("视频监控");

        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.v("json2CameraAccount Json解析出错" + e.toString());
            CrashReport.postCatchedException(e);
            account = null;
        }
        return account;
    }
}
