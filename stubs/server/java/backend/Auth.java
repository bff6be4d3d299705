/*
 * Backend stand-in routes for sign-up, login, SMS codes, passwords, the user's own profile and
 * the app's start (start page, update check). SMS is a stand-in: the code is made, kept and
 * printed to the server's log, never sent.
 */
package backend;

import static backend.Api.now;
import static backend.Api.obj;
import static backend.Api.str;

import com.google.gson.JsonObject;

import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.UUID;

final class Auth {
    private static final Random RANDOM = new Random();
    private static final String[] NAME_KEYS = {"userName", "loginName", "mobile", "mobileNumber", "phone", "account"};
    private static final String[] CODE_KEYS = {"authCode", "verifyCode", "checkCode", "smsCode", "verificationCode", "code"};
    private static final String[] PASSWORD_KEYS = {"userPwd", "loginPassword", "password", "pwd", "userNewPwd", "newPwd"};

    private Auth() {
    }

    static void register(Api a) {
        a.openRoute("Auth/GetAuthCode", '-', q -> sendCode(a, q, mobile(q)));
        a.onRoute("Auth/GetAuthCodeForRealName", 'S', q -> sendCode(a, q, q.s("mobileNumber", "mobile") != null
                ? q.s("mobileNumber", "mobile") : str(a.me(q).get("mobile"))));
        a.openRoute("Register/GetNextStep", '-', q -> {
            checkCode(a, q, mobile(q), false);
            return null;
        });
        a.openRoute("Register/Register", '-', q -> {
            String mobile = mobile(q);
            checkCode(a, q, mobile, true);
            if (a.store.first("users", Api.eq("loginName", mobile)) != null) {
                throw new Api.Fail(BackendServer.STATUS_FAILURE, "该手机号已注册");
            }
            JsonObject u = newUser(a, mobile, q.s("userType"));
            u.addProperty("loginPassword", q.s(PASSWORD_KEYS));
            a.store.save();
            return null;
        });
        // Every UserLogin action but the logout logs in: by SMS code, or by password.
        a.openRoute("UserLogin/*", 'O', q -> login(a, q));
        a.openRoute("UserLogin/GetUserLoginOut", '-', q -> {
            String name = q.s(NAME_KEYS);
            JsonObject u = name == null ? null : a.store.first("users", Api.eq("loginName", name));
            if (u != null) {
                u.remove("token");
                a.store.save();
            }
            return null;
        });
        a.onRoute("UserChangePwd/GetUpdateUserPwd", '-', q -> {
            a.me(q).addProperty("loginPassword", q.need("userNewPwd", "新密码"));
            a.store.save();
            return null;
        });
        a.openRoute("UserChangePwd/GetSaveNewPwd", '-', q -> {
            String mobile = mobile(q);
            checkCode(a, q, mobile, true);
            JsonObject u = a.store.first("users", Api.eq("loginName", mobile));
            if (u == null) {
                throw new Api.Fail(BackendServer.STATUS_NOT_FINDED, "用户不存在");
            }
            String password = q.s(PASSWORD_KEYS);
            if (password == null) {
                throw new Api.Fail(BackendServer.STATUS_FAILURE, "新密码不能为空");
            }
            u.addProperty("loginPassword", password);
            a.store.save();
            return null;
        });
        a.onRoute("UserLogin/GetUserVerfiedState", 'O', q -> verifiedState(a.me(q)));
        a.onRoute("Users/GetUserVerfiedState", 'O', q -> verifiedState(a.me(q)));
        a.openRoute("StartPage/GetStartPage", 'O', q -> a.seed.get("startPage"));
        a.openRoute("CommonInfo/GetAppActivity", 'O', q -> a.seedList("appActivity"));
        a.openRoute("CheckVersion/CheckVersion", 'O', q -> {
            // The newest version is the one the app reports, so no update is offered.
            JsonObject v = a.seed.getAsJsonObject("appVersion").deepCopy();
            v.addProperty("versionNo", q.l("versionNo", 0));
            v.addProperty("minUpgradeVersionNo", q.l("versionNo", 0));
            return v;
        });
    }

    private static String mobile(Api.Req q) {
        String mobile = q.s(NAME_KEYS);
        if (mobile == null) {
            throw new Api.Fail(BackendServer.STATUS_FAILURE, "手机号不能为空");
        }
        return mobile;
    }

    private static Object sendCode(Api a, Api.Req q, String mobile) {
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            throw new Api.Fail(BackendServer.STATUS_FAILURE, "请输入正确的手机号");
        }
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        a.store.remove("authCodes", Api.eq("mobile", mobile));
        a.store.add("authCodes", "id", obj("mobile", mobile, "code", code, "time", System.currentTimeMillis()));
        BackendServer.log("SMS verification code for " + mobile + ": " + code);
        return "验证码已发送";
    }

    /** The code must be the last one sent to the mobile, at most 10 minutes old; used is true once it is spent. */
    static void checkCode(Api a, Api.Req q, String mobile, boolean use) {
        String given = q.s(CODE_KEYS);
        if (given == null) {
            throw new Api.Fail(BackendServer.STATUS_FAILURE, "验证码不能为空");
        }
        JsonObject sent = a.store.first("authCodes", Api.eq("mobile", mobile));
        if (sent == null || !given.equals(str(sent.get("code")))
                || System.currentTimeMillis() - Api.num(sent.get("time")) > 10 * 60 * 1000L) {
            throw new Api.Fail(BackendServer.STATUS_NOT_FINDED, "验证码错误或已过期");
        }
        if (use) {
            a.store.remove("authCodes", Api.eq("mobile", mobile));
        }
    }

    private static Object login(Api a, Api.Req q) {
        String name = q.s(NAME_KEYS);
        if (name == null) {
            throw new Api.Fail(BackendServer.STATUS_FAILURE, "手机号不能为空");
        }
        JsonObject u = a.store.first("users", Api.eq("loginName", name));
        if (q.s(CODE_KEYS) != null) {
            checkCode(a, q, name, true);
            if (u == null) {
                u = newUser(a, name, q.s("userType"));
            }
        } else {
            String password = q.s(PASSWORD_KEYS);
            if (password == null) {
                throw new Api.Fail(BackendServer.STATUS_FAILURE, "密码不能为空");
            }
            if (u == null) {
                throw new Api.Fail(BackendServer.STATUS_NOT_FINDED, "用户不存在");
            }
            if (!password.equals(str(u.get("loginPassword")))) {
                throw new Api.Fail(BackendServer.STATUS_NOT_FINDED, "密码错误");
            }
        }
        if (!u.has("token")) { // a logged-in user keeps the token; a new one only after logout or at the first login
            u.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
        }
        u.addProperty("lastLoginDate", now());
        String device = str(q.envelope.get("code"));
        for (JsonObject other : a.store.find("users", r -> device != null && device.equals(str(r.get("device"))))) {
            other.remove("device");
        }
        u.addProperty("device", device);
        a.store.save();
        q.user = u;
        q.replyAccount = name;
        q.replyToken = str(u.get("token"));
        return profile(u);
    }

    /** The user last logged in on the device whose fingerprint ("code") a plain request carries, while still logged in. */
    static JsonObject onDevice(Api a, Api.Req q) {
        String device = str(q.envelope.get("code"));
        return device == null ? null : a.store.first("users", r -> device.equals(str(r.get("device"))) && r.has("token"));
    }

    /** A new user; isVerfied 2 is the state in which the app offers the advisor to apply for certification. */
    static JsonObject newUser(Api a, String mobile, String userType) {
        JsonObject u = obj("loginName", mobile, "mobile", mobile, "userType", userType == null ? "Advisor" : userType,
                "fullName", "用户" + mobile.substring(Math.max(0, mobile.length() - 4)), "gender", "", "headImageUrl", "",
                "easemobId", "em" + mobile, "easemobPassword", UUID.randomUUID().toString().substring(0, 8),
                "isVerfied", 2, "isRealName", false, "hasSubBranch", false, "registerDate", now());
        a.store.add("users", "id", u);
        a.message(Api.num(u.get("id")), "欢迎", "欢迎注册，" + u.get("fullName").getAsString(), "system");
        BackendServer.log("new user " + u.get("id") + " " + mobile);
        return u;
    }

    /** The user as the app's UserModel and planner screens read it, without the password. */
    static JsonObject profile(JsonObject u) {
        JsonObject p = Api.withoutEmpty(u.deepCopy());
        p.remove("loginPassword");
        p.addProperty("gender", str(u.get("gender")) == null ? "" : str(u.get("gender")));
        p.add("userPic", u.get("headImageUrl"));
        p.add("businessCard", u.get("businessCardUrl"));
        return p;
    }

    /**
     * Verification: the stand-in has no reviewer, so a submission passes (1) when name, agency and
     * office are given and fails (2) with the reason on each empty one.
     */
    static void verify(JsonObject u) {
        String[][] required = {{"fullName", "fullNameDescription", "姓名"}, {"agencyName", "agencyDescription", "所属机构"},
            {"officeAddress", "officeAddressDescription", "办公地址"}};
        boolean passed = true;
        for (String[] r : required) {
            String value = str(u.get(r[0]));
            boolean empty = value == null || value.trim().isEmpty();
            u.addProperty(r[1], empty ? r[2] + "未填写" : "");
            passed &= !empty;
        }
        u.addProperty("isVerfied", passed ? 1 : 2);
        u.addProperty("verfiedDescription", passed ? "认证通过" : "认证未通过，请补全资料");
        u.addProperty("verifiedDate", now());
    }

    static JsonObject verifiedState(JsonObject u) {
        JsonObject s = profile(u);
        s.addProperty("isVip", Api.num(u.get("isVerfied")) == 1);
        // a refused review asks for the business card not yet uploaded
        s.addProperty("businessCardDescription", Api.num(u.get("isVerfied")) == 2 && u.has("verifiedDate")
                && str(u.get("businessCardUrl")) == null ? "请上传名片" : "");
        return s;
    }

    static List<JsonObject> advisors(Api a) {
        return a.store.find("users", r -> !"Client".equals(str(r.get("userType"))));
    }

    static Date registered(JsonObject u) {
        Date d = Api.parse(str(u.get("registerDate")));
        return d == null ? new Date() : d;
    }
}
