// Backend stand-in for the app's server, written for this project from the app's calls: feedback (opinions with
// images and replies), delivery addresses, account upgrade applications with their history, and the agreement text.
package stubserver;

import stubserver.BackendServer.Req;
import stubserver.Store.Rec;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import static stubserver.BackendServer.fail;

final class Settings {
    private static final String[] ADDRESS = {"addressName", "addressPhone", "addressProvince", "addressCity", "addressCounty", "addressDetails"};
    private final Store st;

    Settings(BackendServer s) {
        st = s.store;
        s.on("GET", "users/app/my/opinion", true, r -> Store.pageObj(mine("opinions", r), r, this::opinion));
        s.on("POST", "users/app/my/opinion", true, this::addOpinion);
        s.on("GET", "users/app/my/opinion/{opinionID}", true, r -> opinion(myOpinion(r)));
        s.on("POST", "users/app/my/opinion/{opinionID}", true, r -> myOpinion(r).set("opinionRead", "1") != null ? "操作成功" : null);
        s.on("GET", "users/app/my/address", true, r -> Store.pageObj(mine("addresses", r), r,
                a -> Store.pick(a, "addressID", "userID", "addressName", "addressPhone", "addressProvince", "addressCity",
                        "addressCounty", "addressDetails")));
        s.on("POST", "users/app/my/address", true, r -> saveAddress(r, null));
        s.on("PUT", "users/app/my/address", true, r -> saveAddress(r, myAddress(r, r.p("addressID"))));
        s.on("DELETE", "users/app/my/address/{addressID}", true,
                r -> st.t("addresses").remove(myAddress(r, r.v("addressID"))) ? "删除成功" : null);
        s.on("GET", "users/app/my/agreement", true, r -> {
            String text = st.agreements.get(r.p("type"));
            if (text == null) throw fail("协议不存在");
            return text;
        });
        s.on("GET", "users/app/my/account", true, this::level);
        s.on("POST", "users/app/my/account", true, r -> apply(r, null));
        s.on("GET", "users/app/my/account/history", true, r -> st.all("upgradeHistory", h -> h.s("userID").equals(r.user.s("userID"))));
        s.on("GET", "users/app/my/account/{orgID}", true, r -> detail(application(r)));
        s.on("PUT", "users/app/my/account/{orgID}", true, r -> apply(r, application(r)));
        s.on("DELETE", "users/app/my/account/{orgID}", true, this::cancel);
    }

    private List<Rec> mine(String table, Req r) { return st.all(table, x -> x.s("userID").equals(r.user.s("userID"))); }

    // ---- feedback ----

    /** FeedImage; opinionRead 2 = a reply not yet read. */
    private Rec opinion(Rec o) {
        List<Rec> urls = Arrays.stream(o.s("opinionImg").split("#")).filter(k -> !k.isEmpty())
                .map(k -> new Rec().set("url", st.fileUrl(k)).set("key", k)).collect(Collectors.toList());
        return Store.pick(o, "opinionID", "userID", "opinionText", "opinionImg", "opinionReply", "opinionRead").set("urlList", urls);
    }

    private Rec myOpinion(Req r) {
        Rec o = st.find("opinions", x -> x.s("opinionID").equals(r.v("opinionID")) && x.s("userID").equals(r.user.s("userID")));
        if (o == null) throw fail("反馈不存在");
        return o;
    }

    private Object addOpinion(Req r) {
        if (r.p("opinionText").isEmpty()) throw fail("请填写您的意见");
        List<String> keys = Arrays.stream(r.p("files").split("#")).filter(k -> !k.isEmpty()).collect(Collectors.toList());
        if (keys.size() > 4) throw fail("最多上传4张图片");
        for (String k : keys) if (!st.fileBytes.containsKey(k)) throw fail("图片不存在，请重新上传");
        st.t("opinions").add(0, new Rec().set("opinionID", st.id()).set("userID", r.user.s("userID"))
                .set("opinionText", r.p("opinionText")).set("opinionImg", String.join("#", keys)).set("opinionReply", "")
                .set("opinionRead", "1").set("crttime", Store.now()));
        return "提交成功";
    }

    // ---- addresses ----

    private Rec myAddress(Req r, String id) {
        Rec a = st.find("addresses", x -> x.s("addressID").equals(id) && x.s("userID").equals(r.user.s("userID")));
        if (a == null) throw fail("地址不存在");
        return a;
    }

    private Object saveAddress(Req r, Rec a) {
        if (r.p("addressName").isEmpty()) throw fail("姓名不能为空");
        if (r.p("addressPhone").isEmpty()) throw fail("手机号不能为空");
        if (!r.p("addressPhone").matches("[0-9+\\- ]{3,20}")) throw fail("手机号格式不正确");
        if (r.p("addressProvince").isEmpty() || r.p("addressDetails").isEmpty()) throw fail("地址不能为空");
        boolean add = a == null;
        if (add) st.t("addresses").add(0, a = new Rec().set("addressID", st.id()).set("userID", r.user.s("userID")));
        for (String k : ADDRESS) a.set(k, r.p(k));
        return add ? "添加成功" : "更新成功";
    }

    // ---- account upgrades ----

    private Rec latest(Rec user) {
        return st.t("upgrades").stream().filter(u -> u.s("userID").equals(user.s("userID"))).reduce((a, b) -> b).orElse(null);
    }

    /** AccountUpgradeBean: the account level and the upgrade options with the state of the caller's application
     *  (0 none, 1 pending, 2 approved, 3 rejected). Type "2" (超级个人 with warehouse) for an account with depots. */
    private Object level(Req r) {
        Rec app = latest(r.user);
        boolean approved = st.t("upgrades").stream().anyMatch(u -> u.s("userID").equals(r.user.s("userID")) && u.s("orgState").equals("2"));
        String type = st.owner(r.user).s("userDepot").equals("2") ? "2" : "1";
        List<Rec> options = List.of(
                new Rec().set("type", type).set("state", app == null ? "0" : app.s("orgState")).set("orgID", app == null ? "" : app.s("orgID")),
                new Rec().set("type", "3").set("state", "0").set("orgID", ""),
                new Rec().set("type", "4").set("state", "0").set("orgID", ""));
        return new Rec().set("userState", approved ? "2" : "1").set("message", approved ? "超级个人" : "普通用户").set("accountBean", options);
    }

    private Rec application(Req r) {
        Rec a = st.find("upgrades", u -> u.s("orgID").equals(r.v("orgID")) && u.s("userID").equals(r.user.s("userID")));
        if (a == null) throw fail("申请不存在");
        return a;
    }

    private Rec detail(Rec a) {
        Rec u = st.find("users", x -> x.s("userID").equals(a.s("userID")));
        return Store.pick(a, "orgID", "orgType", "orgUsed", "orgState", "crttime", "lmdtime")
                .set("orgName", "超级个人").set("orgContact", u == null ? "" : u.s("userName"))
                .set("orgPhone", u == null ? "" : u.s("userPhone")).set("orgRemark", a.s("reply"));
    }

    private Object apply(Req r, Rec a) {
        if (!r.user.s("userType").equals("1")) throw fail("子账号无权操作");
        if (!r.p("orgType").matches("[12]")) throw fail("请选择仓库类型");
        if (r.p("orgUsed").isEmpty()) throw fail("请设置使用人数");
        if (!r.p("orgUsed").matches("\\d{1,4}") || Integer.parseInt(r.p("orgUsed")) < 1) throw fail("使用人数格式不正确");
        if (Integer.parseInt(r.p("orgUsed")) > 50) throw fail("最大限制50人");
        if (a == null) {
            Rec pending = latest(r.user);
            if (pending != null && pending.s("orgState").equals("1")) throw fail("您的申请正在审核中");
            st.t("upgrades").add(a = new Rec().set("orgID", st.id()).set("userID", r.user.s("userID")).set("crttime", Store.now()));
        } else if (a.s("orgState").equals("2")) {
            throw fail("申请已审核通过，不能修改");
        }
        a.set("orgType", r.p("orgType")).set("orgUsed", r.p("orgUsed")).set("orgState", "1").set("reply", "").set("lmdtime", Store.now());
        String orgID = a.s("orgID");
        Rec h = st.find("upgradeHistory", x -> x.s("orgID").equals(orgID) && x.s("recordSatate").equals("1"));
        if (h == null) st.t("upgradeHistory").add(0, h = new Rec().set("recordID", st.id()).set("userID", r.user.s("userID"))
                .set("orgID", orgID).set("recordSatate", "1").set("recordReply", ""));
        h.set("crttime", Store.now()).set("recordRemark",
                "申请升级为超级个人（" + (r.p("orgType").equals("2") ? "有库" : "无库") + "，" + r.p("orgUsed") + "人）");
        return "提交成功";
    }

    private Object cancel(Req r) {
        Rec a = application(r);
        if (a.s("orgState").equals("2")) throw fail("申请已审核通过，不能撤销");
        st.t("upgrades").remove(a);
        st.t("upgradeHistory").stream().filter(h -> h.s("orgID").equals(a.s("orgID")) && h.s("recordSatate").equals("1"))
                .forEach(h -> h.set("recordSatate", "3").set("recordReply", "已撤销"));
        return "取消成功";
    }

    static void review(Store st, String orgID, boolean approve, String reply) {
        Rec a = st.byId("upgrades", "orgID", orgID);
        a.set("orgState", approve ? "2" : "3").set("reply", reply == null ? "" : reply).set("lmdtime", Store.now());
        st.t("upgradeHistory").stream().filter(h -> h.s("orgID").equals(orgID) && h.s("recordSatate").equals("1"))
                .forEach(h -> h.set("recordSatate", approve ? "2" : "3").set("recordReply", reply == null ? "" : reply));
        if (approve) {
            Rec u = st.find("users", x -> x.s("userID").equals(a.s("userID")));
            if (u != null) u.set("orgID", orgID).set("orgName", "超级个人").set("orgUsed", a.s("orgUsed"));
        }
    }
}
