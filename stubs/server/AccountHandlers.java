// Stand-in for the app's backend: the sign-in stand-in and the user profile calls. An SMS code is
// never sent anywhere: the server keeps the 6-digit code it issued (tests read it with
// BackendServer.lastCode(phone)) and accepts only that code. Callers in the app:
//   partner sendsmscode  ApiClient.sendSmsCode (PhoneLoginModel.sendCode, SaiboCheckInfoActivity) -> ApiBase
//   partner validsmscode ApiClient.validateSmsCode (PhoneLoginModel.findPassword, SaiboCheckInfoActivity) -> ApiBase
//   user codeValidate    CodeValidateRequest (CoachRegisterActivity)                         -> ApiBase (103/104)
//   userapi login        ApiClient.login (PhoneLoginModel: loginWithParams, register,
//                        setNewPassword, checkLoginExpired)                                 -> ApiLoginUserInfo
//   userapi saveuser     ApiClient.saveUserFace, PhoneLoginModel.loginWithThirdParty
//                        (AccountManager.registerWithParams: ImageUtils, AvatarHelper)      -> ApiBase
//   user saveuserinfo    SaveUserRequest (LoginActivity, SetSchoolActivity, ReadyToTestActivity) -> ApiServerInfo
//   user syncuser        SyncUserRequest (AccountManager.fetchUserInfo)                     -> ApiBase
//   userapi getuser      ApiClient.getStudentInfo (SaiboSelectInfoActivity)                 -> ApiSaiboStudentInfos
//   userapi face/ID.png  the pictures uploaded as "img"/"userface" (the profile's face address)
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Base64;
import java.util.regex.Pattern;

import static server.BackendServer.PLAIN;
import static server.BackendServer.SIGNED;

final class AccountHandlers {

    static final int CODE_BAD_PHONE = 1001;
    static final int CODE_BAD_SMS = 1002;
    static final int CODE_NO_ACCOUNT = 1003;
    static final int CODE_NO_PASSWORD = 1004;
    static final int CODE_BAD_PASSWORD = 1005;
    static final int CODE_NOT_VERIFIED = 1006;
    static final int CODE_NO_SESSION = 1007;
    static final int CODE_BAD_USERCODE = 1008;
    static final int CODE_PHONE_TAKEN = 1009;

    /** How long a sign-in lasts (LoginUserInfo.expireTime). */
    static final long SESSION_MS = 30L * 24 * 60 * 60 * 1000;

    private static final Pattern PHONE = Pattern.compile("1[3-9]\\d{9}");

    private AccountHandlers() {
    }

    static void register(BackendServer s) {
        s.route("partner", "sendsmscode", PLAIN, AccountHandlers::sendSmsCode);
        s.route("partner", "validsmscode", PLAIN, AccountHandlers::validSmsCode);
        s.route("user", "codeValidate", SIGNED, AccountHandlers::codeValidate);
        s.route("userapi", "login", PLAIN, AccountHandlers::login);
        s.route("userapi", "saveuser", PLAIN, AccountHandlers::saveUser);
        s.route("user", "saveuserinfo", SIGNED, AccountHandlers::saveUserInfo);
        s.route("user", "syncuser", SIGNED, AccountHandlers::syncUser);
        s.route("userapi", "getuser", PLAIN, AccountHandlers::getUser);
        s.route("userapi", "face/{file}", PLAIN, AccountHandlers::face);
    }

    /** phone, imei: issues a new code for the phone (valid 10 minutes). */
    static Object sendSmsCode(Req r) {
        String phone = phone(r, "phone");
        r.store().issueCode(phone);
        return Json.ok(Json.obj("expires", Store.CODE_TTL_MS / 1000));
    }

    /** phone, code: code 0 when code is the phone's issued code (it stays usable for the sign-in). */
    static Object validSmsCode(Req r) {
        String phone = phone(r, "phone");
        if (!r.store().checkCode(phone, r.require("code"), false)) {
            throw new ApiError(CODE_BAD_SMS, "验证码错误或已过期");
        }
        return Json.ok(null);
    }

    /** phone, code for a coach's registration: 103 wrong code, 104 the phone has an account already. */
    static Object codeValidate(Req r) {
        String phone = phone(r, "phone");
        if (!r.store().checkCode(phone, r.require("code"), false)) {
            throw new ApiError(103, "验证码错误或已过期");
        }
        if (r.store().userByPhone(phone) != null) {
            throw new ApiError(104, "该手机号已注册，请直接登录");
        }
        return Json.ok(null);
    }

    /**
     * LoginUserInfo of the signed-in user. The params say how:
     * phone+code (SMS code; a new phone gets an account; with password the password is set),
     * username+password, phone+password (+nicheng, name, sex, provinceid, cityid, userface: a
     * coach's registration after codeValidate) or userid alone (session check).
     */
    static Object login(Req r) {
        Store st = r.store();
        String code = r.param("code", "");
        String username = r.param("username", "");
        String password = r.param("password", "");
        Store.User u;
        synchronized (st) {
            if (!code.isEmpty()) {
                String phone = phone(r, "phone");
                if (!password.isEmpty()) {
                    checkPassword(password);
                }
                if (!st.checkCode(phone, code, true)) {
                    throw new ApiError(CODE_BAD_SMS, "验证码错误或已过期");
                }
                u = st.userByPhone(phone);
                if (u == null) {
                    u = st.createUser(phone);
                }
                if (!password.isEmpty()) {
                    u.password = password;
                }
            } else if (!username.isEmpty()) {
                u = st.userByPhone(username);
                if (u == null) {
                    throw new ApiError(CODE_NO_ACCOUNT, "该手机号还没有注册，请用验证码登录");
                }
                if (u.password == null || u.password.isEmpty()) {
                    throw new ApiError(CODE_NO_PASSWORD, "该账号还没有设置密码，请用验证码登录");
                }
                if (!u.password.equals(password)) {
                    throw new ApiError(CODE_BAD_PASSWORD, "密码错误");
                }
            } else if (!r.param("phone", "").isEmpty() && !password.isEmpty()) {
                String phone = phone(r, "phone");
                u = st.userByPhone(phone);
                if (u == null) {
                    if (!st.isVerified(phone)) {
                        throw new ApiError(CODE_NOT_VERIFIED, "请先验证手机号");
                    }
                    checkPassword(password);
                    u = st.createUser(phone);
                    u.password = password;
                    u.usertype = 1;
                } else if (!password.equals(u.password)) {
                    throw new ApiError(CODE_PHONE_TAKEN, "该手机号已注册");
                }
                applyRegistration(r, u);
            } else if (!r.param("userid", "").isEmpty()) {
                u = st.user(r.param("userid"));
                if (u == null || u.phone == null) {
                    throw new ApiError(CODE_NO_SESSION, "登录已失效，请重新登录");
                }
            } else {
                throw new ApiError(1000, "缺少登录参数");
            }
            return Json.ok(loginInfo(u));
        }
    }

    /** The coach registration form: nicheng, name, sex ("0" man, "1" woman), provinceid, cityid, userface (base64). */
    private static void applyRegistration(Req r, Store.User u) {
        u.nickname = r.param("nicheng", u.nickname);
        u.name = r.param("name", u.name);
        u.sex = r.param("sex", u.sex);
        u.proid = r.param("provinceid", u.proid);
        u.cityid = r.param("cityid", u.cityid);
        if (!r.param("userface", "").isEmpty()) {
            u.face = storeImage(r, r.param("userface"));
        }
    }

    /**
     * id (the login id) with face (an address) or the POSTed profile fields img (PNG base64),
     * nick, name, phone, sex, age; usercode, when sent, must be the user's. The answer's result is
     * the saved profile.
     */
    static Object saveUser(Req r) {
        Store st = r.store();
        synchronized (st) {
            Store.User u = st.user(r.require("id"));
            if (u == null) {
                throw new ApiError(CODE_NO_SESSION, "用户不存在，请重新登录");
            }
            checkUserCode(r, u);
            String phone = r.param("phone", "");
            if (!phone.isEmpty() && !phone.equals(u.phone)) {
                if (!PHONE.matcher(phone).matches()) {
                    throw new ApiError(CODE_BAD_PHONE, "手机号格式不正确");
                }
                if (st.userByPhone(phone) != null) {
                    throw new ApiError(CODE_PHONE_TAKEN, "该手机号已被其他账号使用");
                }
                u.phone = phone;
            }
            if (!r.param("img", "").isEmpty()) {
                u.face = storeImage(r, r.param("img"));
            }
            u.face = r.param("face", u.face);
            u.nickname = r.param("nick", u.nickname);
            u.name = r.param("name", u.name);
            u.sex = r.param("sex", u.sex);
            u.age = r.intParam("age", u.age);
            return Json.ok(profile(u));
        }
    }

    /**
     * SaveUserRequest: userid, realname, mobile, name (nickname), proid, cityid, jxid, face, sex,
     * age. The profile is the account of "mobile", else the profile "userid", else a new one; the
     * answer (ApiServerInfo) carries its id as uid.
     */
    static Object saveUserInfo(Req r) {
        Store st = r.store();
        synchronized (st) {
            Store.User u = st.userByPhone(r.param("mobile", ""));
            if (u == null) {
                u = st.user(r.param("userid", ""));
            }
            if (u == null) {
                u = st.createUser(null);
            }
            u.name = r.param("realname", u.name);
            u.nickname = r.param("name", u.nickname);
            u.proid = r.param("proid", u.proid);
            u.cityid = r.param("cityid", u.cityid);
            u.jxid = r.param("jxid", u.jxid);
            u.face = r.param("face", u.face);
            u.sex = r.param("sex", u.sex);
            u.age = r.intParam("age", u.age);
            return Json.obj("code", 0, "msg", "", "errorCode", "0", "uid", u.id);
        }
    }

    /** SyncUserRequest: loginid, usercode, nickname, mobile, face, cityid of a signed-in account. */
    static Object syncUser(Req r) {
        Store st = r.store();
        synchronized (st) {
            Store.User u = st.user(r.require("loginid"));
            if (u == null || u.phone == null) {
                throw new ApiError(CODE_NO_SESSION, "登录已失效，请重新登录");
            }
            checkUserCode(r, u);
            u.nickname = r.param("nickname", u.nickname);
            u.face = r.param("face", u.face);
            u.cityid = r.param("cityid", u.cityid);
            return Json.ok(profile(u));
        }
    }

    /**
     * ApiSaiboStudentInfos: the partner-school student records (seed "partnerStudents") of
     * "realmobile", in "cityid" when both the request and the record name one.
     */
    static Object getUser(Req r) {
        String mobile = r.require("realmobile");
        String city = r.param("cityid", "");
        JsonArray infos = new JsonArray();
        for (JsonObject s : r.store().list("partnerStudents")) {
            String recordCity = Json.str(s, "cityid", "");
            if (mobile.equals(Json.str(s, "realmobile", ""))
                    && (city.isEmpty() || recordCity.isEmpty() || city.equals(recordCity))) {
                s.remove("cityid");
                infos.add(s);
            }
        }
        return Json.ok(Json.obj("userinfos", infos));
    }

    /** An uploaded picture. */
    static Object face(Req r) {
        String id = r.path("file").replaceFirst("\\.[a-z]+$", "");
        byte[] data = r.store().image(id);
        if (data == null) {
            throw new ApiError(404, "没有这张图片");
        }
        boolean png = data.length > 4 && data[1] == 'P' && data[2] == 'N' && data[3] == 'G';
        return new BackendServer.Raw(png ? "image/png" : "image/jpeg", data);
    }

    // ------------------------------------------------------------------ helpers

    /** The LoginUserInfo fields of u, signed in from now on. */
    static JsonObject loginInfo(Store.User u) {
        JsonObject o = profile(u);
        o.addProperty("expireTime", System.currentTimeMillis() + SESSION_MS);
        return o;
    }

    static JsonObject profile(Store.User u) {
        return Json.obj("usertype", u.usertype, "usercode", u.usercode, "realUserCode", u.id,
                "nickname", nz(u.nickname), "phone", nz(u.phone), "sex", u.sex == null ? "0" : u.sex,
                "face", nz(u.face), "age", u.age, "name", nz(u.name), "isfabu", u.isfabu, "jlid", u.jlid);
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }

    private static String phone(Req r, String name) {
        String phone = r.require(name);
        if (!PHONE.matcher(phone).matches()) {
            throw new ApiError(CODE_BAD_PHONE, "手机号格式不正确");
        }
        return phone;
    }

    private static void checkPassword(String password) {
        if (password.length() < 6) {
            throw new ApiError(CODE_BAD_PASSWORD, "密码至少6位");
        }
    }

    private static void checkUserCode(Req r, Store.User u) {
        String code = r.param("usercode", "");
        if (!code.isEmpty() && !code.equals(u.usercode)) {
            throw new ApiError(CODE_BAD_USERCODE, "用户校验失败，请重新登录");
        }
    }

    /** Keeps a base64 picture; the answer is its address on this server. */
    private static String storeImage(Req r, String base64) {
        byte[] data;
        try {
            data = Base64.getMimeDecoder().decode(base64);
        } catch (IllegalArgumentException e) {
            throw new ApiError(1000, "图片数据无效");
        }
        return r.baseUrl() + "/userapi/face/" + r.store().putImage(data) + ".png";
    }
}
