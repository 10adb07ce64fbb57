/*
 * Part of the stand-in for the app's backend server (stubs/backend): accounts. Log in with phone
 * and password, SMS codes, register and reset the password with a code,
 * edit the profile and the points ledger. Tokens are issued at log-in; an unknown
 * token on a tokenCheck path is answered with code 6 by BackendServer.
 */
package com.zendenor.mall.stub.backend;

import com.zendenor.mall.stub.backend.BackendServer.Handler;
import com.zendenor.mall.stub.backend.BackendServer.Req;
import com.zendenor.mall.stub.backend.BackendServer.Resp;

import java.util.ArrayList;
import java.util.Map;

import static com.zendenor.mall.stub.backend.BackendServer.fail;
import static com.zendenor.mall.stub.backend.BackendServer.ok;

final class AccountApi {

    static final String PHONE = "^1[3-9]\\d{9}$";
    private static final long SMS_VALID_MS = 5 * 60000L;
    private static final int MAX_LOGIN_FAILURES = 5;

    private static final String[] USER_FIELDS = {"id", "userCode", "userName", "sex", "birthday", "province", "city",
            "address", "qq", "identifyNumber", "identifyType", "email", "mobilePhone", "regTime", "score", "version",
            "loginFailureCount", "age", "answer", "checked", "deptCode", "deptName", "emailValid", "homePhone", "gaCode",
            "insertTimeForHis", "isLocal", "isLocked", "isSystem", "lastIp", "lastLoginFailed", "lastTime", "lockedDate",
            "msn", "officePhone", "operateTimeForHis", "operators", "password", "passwordExpireDate", "passwordSetDate",
            "postCode", "question", "salt", "secondValidate", "validStatus"};

    private AccountApi() {
    }

    static void routes(Map<String, Handler> r) {
        r.put("/ims/sys/applogin/phone/getToken.shtml", AccountApi::login);
        r.put("/console/user/phone/sendSMSCode", AccountApi::sendSmsCode);
        r.put("/console/user/phone/register", AccountApi::register);
        r.put("/console/user/phone/updatePwd", AccountApi::updatePassword);
        r.put("/console/personalInfo/phone/tokenCheck/update", AccountApi::updateProfile);
        r.put("/manager/point/phone/tokenCheck/getMyCustomerBillingList.shtml", AccountApi::points);
    }

    /** {account, password, systemSign} -> {token, userInfo}. */
    static Resp login(Req r) {
        String account = r.s("account").trim();
        String password = r.s("password");
        if (account.isEmpty() || password.isEmpty()) return fail("账号或密码不能为空");
        Map<String, Object> user = r.store.userByPhone(account);
        if (user == null) return fail("账号不存在");
        if ("1".equals(user.get("isLocked"))) return fail("密码错误次数过多，账号已锁定，请通过忘记密码重置");
        if (!password.equals(user.get("_password"))) {
            long failures = Json.num(user.get("loginFailureCount"), 0) + 1;
            user.put("loginFailureCount", failures);
            user.put("lastLoginFailed", Store.now());
            if (failures >= MAX_LOGIN_FAILURES) {
                user.put("isLocked", "1");
                user.put("lockedDate", Store.now());
            }
            return fail("密码错误");
        }
        user.put("loginFailureCount", 0L);
        user.put("lastTime", Store.now());
        return ok(session(r.store, user));
    }

    /** {mobilePhone, smsType "1" register | "2" reset} -> the code as an SMS gateway reply. */
    static Resp sendSmsCode(Req r) {
        String phone = r.s("mobilePhone").trim();
        String type = r.s("smsType");
        if (!phone.matches(PHONE)) return fail("手机号码格式不正确");
        boolean known = r.store.userByPhone(phone) != null;
        if ("1".equals(type) && known) return fail("该手机号已注册");
        if ("2".equals(type) && !known) return fail("该手机号未注册");
        if (!"1".equals(type) && !"2".equals(type)) return fail("短信类型错误");
        Object[] last = r.store.smsCodes.get(phone + "/" + type);
        if (last != null && System.currentTimeMillis() - (Long) last[1] < 60000L) return fail("验证码已发送，请60秒后再试");
        String code = r.store.randomDigits(6);
        r.store.smsCodes.put(phone + "/" + type, new Object[]{code, System.currentTimeMillis()});
        return ok(Json.obj("code", code, "appCode", "android", "content", "您的验证码是" + code + "，5分钟内有效。",
                "mobilePhone", phone, "name", "", "product", "", "smsType", type, "sms_templateCode", "SMS_" + type));
    }

    /** {code, mobilePhone, password, smsType "1", userName} -> as log-in. */
    static Resp register(Req r) {
        String phone = r.s("mobilePhone").trim();
        String error = checkCode(r, phone, "1");
        if (error != null) return fail(error);
        if (r.store.userByPhone(phone) != null) return fail("该手机号已注册");
        if (r.s("password").length() < 6) return fail("密码长度不能少于6位");
        String name = r.s("userName").trim();
        Map<String, Object> user = r.store.newUser(phone, r.s("password"), name.isEmpty() ? phone : name);
        r.store.smsCodes.remove(phone + "/1");
        return ok(session(r.store, user));
    }

    /** {code, mobilePhone, password, smsType "2"} -> as log-in; older tokens stop working. */
    static Resp updatePassword(Req r) {
        String phone = r.s("mobilePhone").trim();
        String error = checkCode(r, phone, "2");
        if (error != null) return fail(error);
        Map<String, Object> user = r.store.userByPhone(phone);
        if (user == null) return fail("该手机号未注册");
        if (r.s("password").length() < 6) return fail("密码长度不能少于6位");
        user.put("_password", r.s("password"));
        user.put("passwordSetDate", Store.now());
        user.put("isLocked", "0");
        user.put("loginFailureCount", 0L);
        r.store.revokeTokens(user);
        r.store.smsCodes.remove(phone + "/2");
        return ok(session(r.store, user));
    }

    private static String checkCode(Req r, String phone, String type) {
        if (!type.equals(r.s("smsType"))) return "短信类型错误";
        Object[] sent = r.store.smsCodes.get(phone + "/" + type);
        if (sent == null || !sent[0].equals(r.s("code").trim())) return "验证码错误";
        if (System.currentTimeMillis() - (Long) sent[1] > SMS_VALID_MS) return "验证码已过期，请重新获取";
        return null;
    }

    private static Map<String, Object> session(Store store, Map<String, Object> user) {
        Map<String, Object> info = Json.obj();
        for (String k : USER_FIELDS) info.put(k, "password".equals(k) ? "" : user.containsKey(k) ? user.get(k) : "");
        return Json.obj("token", store.issueToken(user), "userInfo", info);
    }

    /** {token, type, sysUserVo{id, userCode, userName, sex, birthdayEx, qq, identifyType, identifyNumber, province, city, address}}. */
    static Resp updateProfile(Req r) {
        Map<String, Object> vo = Json.map(r.body.get("sysUserVo"));
        Map<String, Object> user = r.user();
        if (Json.num(vo.get("id"), -1) != Json.num(user.get("id"), -2)) return fail("用户信息不匹配");
        String name = Json.str(vo.get("userName")).trim();
        if (name.isEmpty()) return fail("姓名不能为空");
        String idNo = Json.str(vo.get("identifyNumber")).trim();
        if (!idNo.isEmpty() && !validIdCard(idNo)) return fail("身份证号码格式错误");
        user.put("userName", name);
        user.put("birthday", Json.str(vo.get("birthdayEx")));
        user.put("identifyNumber", idNo);
        for (String k : new String[]{"sex", "qq", "identifyType", "province", "city", "address"}) {
            if (vo.containsKey(k)) user.put(k, Json.str(vo.get(k)));
        }
        user.put("version", Json.num(user.get("version"), 0) + 1);
        return ok(null);
    }

    /** 18-character resident id card with its check character. */
    static boolean validIdCard(String id) {
        if (!id.matches("^\\d{17}[0-9Xx]$")) return false;
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int k = 0; k < 17; k++) sum += (id.charAt(k) - '0') * w[k];
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }

    /** {token} -> {point, customerBillingList[]}. */
    static Resp points(Req r) {
        Map<String, Object> user = r.user();
        Object ledger = r.store.points.get(Json.num(user.get("id"), 0));
        return ok(Json.obj("point", Json.str(user.get("score")), "customerBillingList", ledger == null ? new ArrayList<>() : ledger));
    }
}
