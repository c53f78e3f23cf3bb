// Backend stand-in for the app's server, written for this project from the app's calls: accounts, tokens and SMS codes
// (login, register, reset password, change account), the profile, uploaded files and the version check.
package stubserver;

import stubserver.BackendServer.Req;
import stubserver.Store.Rec;

import java.math.BigDecimal;
import java.util.Map;

import static stubserver.BackendServer.fail;

final class Accounts {
    private final Store st;

    Accounts(BackendServer s) {
        st = s.store;
        s.on("POST", "external/login", false, this::login);
        s.on("POST", "external/phoneLogin", false, this::phoneLogin);
        s.on("GET", "external/getAccountCode", false, this::accountCode);
        s.on("GET", "external/getCode", false, this::code);
        s.on("GET", "systems/getCode", false, this::code);
        s.on("GET", "systems/getMyCode", true, this::myCode);
        s.on("POST", "external/verifyPhoneCode", false, this::verify);
        s.on("POST", "systems/verifyCode", false, this::verify);
        s.on("POST", "external/phoneLogOn", false, this::register);
        s.on("POST", "external/updatePhonePasswoed", false, this::resetPassword);
        s.on("POST", "users/app/my/updatePasswoed", true, this::changePassword);
        s.on("POST", "users/app/my/updateAccount", true, this::changeAccount);
        s.on("GET", "users/app/my", true, r -> st.userBean(r.user, r.token));
        s.on("GET", "users/app/my/detail", true, r -> st.userBean(r.user, r.token));
        s.on("PUT", "users/app/my/detail", true, this::editProfile);
        s.on("POST", "users/app/addNameDepot", true, this::nameDepot);
        s.on("POST", "users/app/my/headphoto", true, this::headPhoto);
        s.on("POST", "users/app/my/uploadimgfile", true, this::upload);
        s.on("GET", "/files/{key}", false, this::file);
        s.on("GET", "systems/getVersion", false, this::version);
        s.on("GET", "/dljy-userservice/external/getVersion", false, this::version);
    }

    /** Two forms share this path: {userName, passWord} answers the token; {userAccount, code, passWord} answers the
     *  login bean, by SMS code for a phone (a new phone becomes a new account) or by password otherwise. */
    private Object login(Req r) {
        if (!r.has("userAccount")) {
            Rec u = st.userByAccount(r.p("userName"));
            if (u == null || r.p("passWord").isEmpty() || !u.s("password").equals(r.p("passWord"))) throw fail("帐号或密码错误");
            return st.newToken(u);
        }
        String account = r.p("userAccount");
        Rec u = st.userByAccount(account);
        if (Store.isPhone(account) && !r.p("code").isEmpty()) {
            st.checkSms(account, r.p("code"));
            st.sms.remove(account);
            if (u == null) u = st.addUser(account, "", "", "");
        } else if (u == null || r.p("passWord").isEmpty() || !u.s("password").equals(r.p("passWord"))) {
            throw fail("帐号或密码错误");
        }
        String token = st.newToken(u);
        Map<String, Object> bean = st.userBean(u, token);
        return Store.pick(bean, "userDepot", "userToken", "userOne", "userTwo", "userType", "userID", "userName");
    }

    private Object phoneLogin(Req r) {
        String phone = r.p("accountPhone");
        st.checkSms(phone, r.p("code"));
        st.sms.remove(phone);
        Rec u = st.userByAccount(phone);
        return st.newToken(u == null ? st.addUser(phone, "", "", "") : u);
    }

    private Object accountCode(Req r) {
        String account = r.p("account");
        if (Store.isPhone(account)) { st.sendSms(account); return "验证码已发送"; }
        Rec u = st.userByAccount(account);
        if (u == null) throw fail("账号不存在");
        if (!Store.isPhone(u.s("userPhone"))) throw fail("该账号未绑定手机号，请使用密码登录");
        st.sendSms(u.s("userPhone"));
        return "验证码已发送";
    }

    private Object code(Req r) {
        if (!Store.isPhone(r.p("phone"))) throw fail("手机号格式不正确");
        return Store.pick(st.sendSms(r.p("phone")), "phone", "uuID");
    }

    private Object myCode(Req r) {
        String phone = r.user.s("userPhone");
        if (!Store.isPhone(phone)) throw fail("当前账号未绑定手机号");
        return Store.pick(st.sendSms(phone), "phone", "uuID");
    }

    private Object verify(Req r) {
        return st.checkSms(r.p("phone"), r.p("code")).set("verified", "1").s("uuID");
    }

    private Object register(Req r) {
        String phone = r.p("phone");
        if (st.userByAccount(phone) != null) throw new BackendServer.Fail(1003, "该手机号已注册");
        Rec c = st.sms.get(phone);
        if (c == null || !c.s("verified").equals("1") || !c.s("uuID").equals(r.p("uuID"))) throw fail("验证码已失效，请重新获取");
        if (r.p("password").isEmpty()) throw fail("密码不能为空");
        st.sms.remove(phone);
        st.addUser(phone, r.p("password"), r.p("userName"), "");
        return "注册成功";
    }

    private Object resetPassword(Req r) {
        Rec u = st.userByAccount(r.p("account"));
        if (u == null) throw fail("账号不存在");
        st.checkSms(u.s("userPhone"), r.p("code"));
        if (r.p("password").isEmpty()) throw fail("密码不能为空");
        st.sms.remove(u.s("userPhone"));
        u.set("password", r.p("password"));
        return "密码重置成功";
    }

    private Object changePassword(Req r) {
        Rec c = st.checkSms(r.user.s("userPhone"), r.p("code"));
        if (!c.s("uuID").equals(r.p("uuID"))) throw fail("验证码已失效，请重新获取");
        if (r.p("password").isEmpty()) throw fail("密码不能为空");
        st.sms.remove(r.user.s("userPhone"));
        r.user.set("password", r.p("password"));
        return "修改成功";
    }

    /** uuID is the one getMyCode gave for the current phone, which verifyCode must have confirmed. */
    private Object changeAccount(Req r) {
        String phone = r.p("phone");
        Rec old = st.sms.get(r.user.s("userPhone"));
        if (old == null || !old.s("verified").equals("1") || !old.s("uuID").equals(r.p("uuID"))) throw fail("原手机号未验证");
        if (!Store.isPhone(phone)) throw fail("手机号格式不正确");
        st.checkSms(phone, r.p("code"));
        if (st.userByAccount(phone) != null) throw fail("该手机号已被注册");
        st.sms.remove(phone);
        st.sms.remove(r.user.s("userPhone"));
        r.user.set("userAccount", phone).set("userPhone", phone);
        return "修改成功";
    }

    private Object editProfile(Req r) {
        for (String k : new String[]{"userName", "userBirthday", "userEmail", "userSex", "userProvince", "userCity",
                "userCounty", "userNation", "userAddress"})
            if (r.has(k)) r.user.set(k, r.p(k));
        return "修改成功";
    }

    private Object nameDepot(Req r) {
        if (r.p("userName").isEmpty()) throw fail("请输入姓名");
        if (!r.p("depotState").matches("[12]")) throw fail("请选择有无仓库");
        r.user.set("userName", r.p("userName"));
        st.owner(r.user).set("userDepot", r.p("depotState"));
        return "保存成功";
    }

    private Object headPhoto(Req r) {
        byte[] bytes = r.files.get("file");
        if (bytes == null || bytes.length == 0) throw fail("请选择图片");
        String url = st.fileUrl(st.storeFile(bytes, r.fileNames.get("file"), r.user));
        r.user.set("userPhotoUrl", url);
        return url;
    }

    private Object upload(Req r) {
        byte[] bytes = r.files.get("imgfile");
        if (bytes == null || bytes.length == 0) throw fail("请选择图片");
        String key = st.storeFile(bytes, r.fileNames.get("imgfile"), r.user);
        return new Rec().set("ossurl", st.fileUrl(key)).set("key", key);
    }

    private Object file(Req r) {
        byte[] bytes = st.fileBytes.get(r.v("key"));
        if (bytes == null) throw fail("文件不存在");
        String k = r.v("key").toLowerCase();
        String type = k.endsWith(".png") ? "image/png" : k.endsWith(".jpg") || k.endsWith(".jpeg") ? "image/jpeg"
                : k.endsWith(".apk") ? "application/vnd.android.package-archive" : "application/octet-stream";
        return new BackendServer.Raw(bytes, type);
    }

    /** update "Yes" only when the stored version is above versionNumber. */
    private Object version(Req r) {
        Rec v = st.latestVersion;
        boolean newer = v != null && new BigDecimal(v.s("versionCode")).compareTo(Store.dec(r.p("versionNumber"), "versionNumber")) > 0;
        Rec m = new Rec().set("update", newer ? "Yes" : "No");
        if (newer) m.set("versionCode", v.s("versionCode")).set("versionName", v.s("versionName"))
                .set("versionUrl", v.s("versionUrl")).set("versionText", v.s("versionText")).set("update_log", v.s("versionText"));
        return m;
    }
}
