/*
 * Sends a profile update for the logged-in user as a JSON POST and reports whether it succeeded. A
 * caller fills the fields through the setters, then the overridden hooks of OkHttpFhtPostJsonTask
 * supply the endpoint, build the body and read the result. The body is built from these fields
 * plus the current token from FhtLoginHelper. On a zero result code, the same values are copied
 * into the cached FhtUserInfo held by FhtLoginHelper.
 */
package com.zendenor.mall.model.fht.my.mgr;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.base.helper.FhtLoginHelper;
import com.zendenor.mall.base.http.OkHttpFhtPostJsonTask;
import com.zendenor.mall.model.fht.account.vo.FhtUserInfo;
import com.tencent.bugly.crashreport.CrashReport;

import org.json.JSONObject;

public class UserInfoEditTask extends OkHttpFhtPostJsonTask<Boolean> {
    private String sex;
    private String userCode;
    /**
     * Unset id stays 0 and is still sent as the user id.
     */
    private int id;
    private String name;
    private String birthday;
    private String qq;
    private String idCardNo;
    private String addressStr;
    private String city;
    private String province;

    public void setSex(String sex)
    {
        this.sex=sex;
    }
    public void setUserCode(String userCode)
    {
        this.userCode=userCode;
    }
    public void setId(int id)
    {
        this.id=id;
    }
    public void setName(String name)
    {
        this.name=name;
    }
    public void setBirthday(String birthday)
    {
        this.birthday=birthday;
    }
    public void setQq(String qq)
    {
        this.qq=qq;
    }
    public void setIdCardNo(String idCardNo)
    {
        this.idCardNo=idCardNo;
    }
    public void setAddressStr(String addressStr)
    {
        this.addressStr=addressStr;
    }
    public void setCity(String city)
    {
        this.city=city;
    }
    public void setProvince(String province)
    {
        this.province=province;
    }
    @Override
    protected String initAction() {
        return "https://api.mall.example/console/personalInfo/phone/tokenCheck/update";
    }

    @Override
    protected JSONObject initParams() {
        try {
            JSONObject params = new JSONObject();
            // When no user is logged in, an empty JSON object is returned instead of null, so no
            // token and no sysUserVo are sent.
            if (!FhtLoginHelper.INSTANCE.isFhtUserLogin()) {
                LogUtils.e("修改用户资料失败 token null");
                return params;
            }
            JSONObject sysUserVo = new JSONObject();
            sysUserVo.put("address", addressStr);
            sysUserVo.put("birthdayEx", birthday);
            sysUserVo.put("id", id);
            sysUserVo.put("identifyNumber", idCardNo);
            // Fixed at "1" on every request, whatever idCardNo holds.
            sysUserVo.put("identifyType", "1");
            sysUserVo.put("qq", qq);
            sysUserVo.put("province", province);
            sysUserVo.put("city", city);
            sysUserVo.put("sex", sex);
            sysUserVo.put("userCode", userCode);
            sysUserVo.put("userName", name);
            //设置外层
            params.put("sysUserVo", sysUserVo);
            // Outer type is fixed at "0" on every request.
            params.put("type", "0");
            // The token is read when the body is built, so it reflects the login state at that
            // moment, not when the setters were called.
            params.put("token", FhtLoginHelper.INSTANCE.getToken());
            return params;

        } catch (Exception e) {
            e.printStackTrace();
            // Any exception while building the body is printed, reported to Bugly as a caught
            // exception, and then null is returned, which is different from the empty object
            // returned when logged out.
            CrashReport.postCatchedException(e);
        }
        return null;
    }

    @Override
    protected Boolean parseResponse(JSONObject json) {
        // Success is decided only by getResCode() equal to 0; the json body itself is never read.
        Boolean rest = getResCode() == 0;
        if (rest){
            // Updates the cached profile with exactly the values that were sent, so screens that
            // read FhtLoginHelper see the edit without fetching it again. userCode and id are not
            // copied over.
            FhtUserInfo fhtUserInfo = FhtLoginHelper.INSTANCE.getFhtUserInfo();
            fhtUserInfo.setAddress(addressStr);
            fhtUserInfo.setCity(city);
            fhtUserInfo.setProvince(province);
            fhtUserInfo.setIdentifyNumber(idCardNo);
            fhtUserInfo.setBirthday(birthday);
            fhtUserInfo.setQq(qq);
            fhtUserInfo.setSex(sex);
            fhtUserInfo.setBirthday(birthday);
            fhtUserInfo.setUserName(name);
            // Stores the changed object back through the helper after every field has been set.
            FhtLoginHelper.INSTANCE.setFhtUserInfo(fhtUserInfo);
        }
        return rest;
    }
}
