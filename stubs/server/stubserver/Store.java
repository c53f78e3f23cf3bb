// Backend stand-in for the app's server, written for this project from the app's calls: the in-memory store (tables of
// records, accounts and tokens, SMS codes, uploaded files) and the helpers every area uses.
package stubserver;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

final class Store {
    /** A stored record: scalar values are kept (and sent) as strings, which Gson reads into the app's String, Int,
     *  Long and Double fields alike. */
    static final class Rec extends LinkedHashMap<String, Object> {
        String s(String k) { Object v = get(k); return v == null ? "" : v.toString(); }
        Rec set(String k, Object v) { put(k, v == null ? "" : v instanceof Number || v instanceof Boolean ? v.toString() : v); return this; }
        @SuppressWarnings("unchecked")
        List<Rec> rows(String k) { Object v = get(k); return v instanceof List ? (List<Rec>) v : new ArrayList<>(); }
    }

    static final Pattern PHONE = Pattern.compile("^((13[0-9])|(14[5,7,9])|(15([0-3]|[5-9]))|(166)|(17[0,1,3,5,6,7,8])|(18[0-9])|(19[8|9]))\\d{8}$");
    static final String[] GRAINS = {"", "水稻", "小麦", "大豆", "玉米", "其他"};

    String baseUrl = "";
    private final Map<String, List<Rec>> tables = new HashMap<>();
    final Map<String, Rec> sms = new HashMap<>();
    final Map<String, String> tokens = new HashMap<>();
    final Map<String, String> agreements = new HashMap<>();
    final Map<String, byte[]> fileBytes = new HashMap<>();
    Rec latestVersion;
    private long nextId = 10001;
    private final Random random = new Random();

    Store() {
        agreements.put("2", "<p>超级个人用户服务协议</p><p>申请升级即表示您同意按平台规则使用多人共享账户功能。</p>");
        String[][] functions = {{"101", "入粮"}, {"102", "出粮"}, {"103", "报表"}, {"104", "资讯"}};
        for (String[] f : functions)
            t("functions").add(new Rec().set("functionID", f[0]).set("functionName", f[1]).set("functionIcon", "")
                    .set("functionDrawableResouse", "0").set("menuList", "").set("functionType", "1"));
    }

    List<Rec> t(String table) { return tables.computeIfAbsent(table, k -> new ArrayList<>()); }

    String id() { return String.valueOf(nextId++); }

    static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }

    Rec find(String table, Predicate<Rec> test) { return t(table).stream().filter(test).findFirst().orElse(null); }

    List<Rec> all(String table, Predicate<Rec> test) { return t(table).stream().filter(test).collect(Collectors.toList()); }

    Rec byId(String table, String idField, String id) {
        Rec r = find(table, x -> x.s(idField).equals(id));
        if (r == null) throw BackendServer.fail("数据不存在");
        return r;
    }

    /** A record of the caller's organisation (the main account's data, shared with its sub-accounts). */
    Rec mine(String table, String idField, String id, Rec user, String missing) {
        Rec r = find(table, x -> x.s(idField).equals(id) && x.s("ownerID").equals(user.s("ownerID")));
        if (r == null) throw BackendServer.fail(missing);
        return r;
    }

    List<Rec> mineAll(String table, Rec user) { return all(table, x -> x.s("ownerID").equals(user.s("ownerID"))); }

    // ---- accounts ----

    Rec addUser(String phone, String password, String name, String userDepot) {
        String id = id();
        Rec u = new Rec().set("userID", id).set("ownerID", id).set("userType", "1").set("userAccount", phone)
                .set("userPhone", phone).set("password", password).set("userName", name).set("userDepot", userDepot)
                .set("crttime", now());
        t("users").add(u);
        return u;
    }

    Rec userByAccount(String account) { return find("users", u -> u.s("userAccount").equals(account)); }

    Rec userByToken(String token) {
        String id = tokens.get(token);
        return id == null ? null : find("users", u -> u.s("userID").equals(id));
    }

    Rec owner(Rec user) { return find("users", u -> u.s("userID").equals(user.s("ownerID"))); }

    String newToken(Rec user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.s("userID"));
        return token;
    }

    /** The app's UserDataBean. A sub-account shares its main account's warehouse mode. */
    Map<String, Object> userBean(Rec u, String token) {
        Rec o = owner(u);
        boolean hasWarehouse = !mineAll("warehouses", u).isEmpty();
        String sex = u.s("userSex").equals("1") ? "男" : u.s("userSex").equals("2") ? "女" : "";
        String region = String.join("-", List.of(u.s("userProvince"), u.s("userCity"), u.s("userCounty")).stream()
                .filter(x -> !x.isEmpty()).toList());
        Rec b = pick(u, "userID", "userAccount", "userName", "userAddress", "userPhone", "userProvince", "userCity",
                "userCounty", "userBirthday", "userEmail", "userNickname", "userPhotoUrl", "userNation", "userType");
        return b.set("orgID", o.s("orgID")).set("orgName", o.s("orgName")).set("userSex", sex).set("region", region)
                .set("userDecpass", u.s("userType").equals("2") ? u.s("password") : "")
                .set("userDepot", o.s("userDepot")).set("userToken", token)
                .set("userOne", o.s("userDepot").isEmpty() ? "2" : "1")
                .set("userTwo", o.s("userDepot").equals("2") && !hasWarehouse ? "2" : "1");
    }

    /** "Sends" an SMS code: prints it and keeps it with a fresh uuID. */
    Rec sendSms(String phone) {
        Rec c = new Rec().set("phone", phone).set("code", String.format("%06d", random.nextInt(1_000_000)))
                .set("uuID", UUID.randomUUID().toString()).set("verified", "0");
        sms.put(phone, c);
        System.out.println("[backend stand-in] SMS code for " + phone + ": " + c.s("code"));
        return c;
    }

    Rec checkSms(String phone, String code) {
        Rec c = sms.get(phone);
        if (c == null || code.isEmpty() || !c.s("code").equals(code)) throw BackendServer.fail("验证码错误");
        return c;
    }

    void setLatestVersion(int code, String name, String notes, String apkPath) {
        String url = "";
        if (apkPath != null && !apkPath.isEmpty()) {
            try {
                byte[] bytes = java.nio.file.Files.readAllBytes(java.nio.file.Path.of(apkPath));
                url = fileUrl(storeFile(bytes, java.nio.file.Path.of(apkPath).getFileName().toString(), null));
            } catch (java.io.IOException e) {
                throw new IllegalArgumentException("cannot read " + apkPath, e);
            }
        }
        latestVersion = new Rec().set("versionCode", code).set("versionName", name).set("versionText", notes)
                .set("versionUrl", url);
    }

    // ---- files ----

    String storeFile(byte[] bytes, String name, Rec user) {
        String ext = name != null && name.contains(".") ? name.substring(name.lastIndexOf('.')) : "";
        String key = "f" + id() + ext;
        fileBytes.put(key, bytes);
        t("files").add(new Rec().set("key", key).set("name", name).set("size", bytes.length)
                .set("userID", user == null ? "" : user.s("userID")).set("crttime", now()));
        return key;
    }

    String fileUrl(String key) { return key.isEmpty() ? "" : baseUrl + "files/" + key; }

    // ---- values ----

    static boolean isPhone(String s) { return PHONE.matcher(s).matches(); }

    static String grainLabel(String code) {
        int i = code.matches("[1-5]") ? Integer.parseInt(code) : 0;
        return GRAINS[i];
    }

    static BigDecimal dec(String s, String what) {
        if (s == null || s.isBlank()) return BigDecimal.ZERO;
        try {
            return new BigDecimal(s.trim());
        } catch (NumberFormatException e) {
            throw BackendServer.fail(what + "格式不正确");
        }
    }

    static String money(BigDecimal v) { return v.setScale(2, RoundingMode.HALF_UP).toPlainString(); }

    static String weight(BigDecimal v) {
        BigDecimal w = v.setScale(4, RoundingMode.HALF_UP).stripTrailingZeros();
        return w.signum() == 0 ? "0" : w.toPlainString();
    }

    static Rec pick(Map<String, Object> src, String... keys) {
        Rec r = new Rec();
        for (String k : keys) r.set(k, src.get(k) == null ? "" : src.get(k).toString());
        return r;
    }

    static boolean inRange(String time, String start, String end) {
        String day = time.length() >= 10 ? time.substring(0, 10) : time;
        return (start.isEmpty() || day.compareTo(start) >= 0) && (end.isEmpty() || day.compareTo(end) <= 0);
    }

    static int intParam(BackendServer.Req r, String key, int def) {
        try {
            return r.p(key).isEmpty() ? def : Math.max(1, Integer.parseInt(r.p(key)));
        } catch (NumberFormatException e) {
            throw BackendServer.fail(key + "格式不正确");
        }
    }

    /** One page (currentPage from 1, pageSize) of a list. */
    static <T> List<T> page(List<T> list, BackendServer.Req r) {
        int page = intParam(r, "currentPage", 1), size = intParam(r, "pageSize", 10);
        int from = Math.min(list.size(), (page - 1) * size);
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
    }

    /** {records, pageSize, pageNo, totalRecords}. */
    static <T> Map<String, Object> pageObj(List<T> list, BackendServer.Req r, Function<T, Object> map) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("records", page(list, r).stream().map(map).collect(Collectors.toList()));
        m.put("pageSize", String.valueOf(intParam(r, "pageSize", 10)));
        m.put("pageNo", String.valueOf(intParam(r, "currentPage", 1)));
        m.put("totalRecords", String.valueOf(list.size()));
        return m;
    }
}
