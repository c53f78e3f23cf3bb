// Backend stand-in for the app's server, written for this project from the app's calls: customers (the address book),
// cars, sub-accounts (which can log in) and the organisation calls built on them.
package stubserver;

import stubserver.BackendServer.Fail;
import stubserver.BackendServer.Req;
import stubserver.Store.Rec;

import java.util.List;
import java.util.stream.Collectors;

import static stubserver.BackendServer.fail;

final class Contacts {
    private static final String[] CUSTOMER = {"customerType", "customerName", "customerPhone", "customerProvince",
            "customerCity", "customerCounty", "customerAddress", "customerRemark"};
    private static final String[] CAR_IMAGES = {"carDlImg", "carDlImgBack", "carImg", "carImgBody"};
    private final Store st;

    Contacts(BackendServer s) {
        st = s.store;
        s.on("GET", "users/app/customer", true, r -> Store.page(st.mineAll("customers", r.user).stream()
                .filter(c -> r.p("type").isEmpty() || c.s("customerType").equals(r.p("type"))).collect(Collectors.toList()), r)
                .stream().map(this::customer).collect(Collectors.toList()));
        s.on("POST", "users/app/customer/add", true, r -> saveCustomer(r, null));
        s.on("PUT", "users/app/customer/update", true,
                r -> saveCustomer(r, st.mine("customers", "customerID", r.p("customerID"), r.user, "联系人不存在")));
        s.on("DELETE", "users/app/customer/{customerID}", true,
                r -> st.t("customers").remove(st.mine("customers", "customerID", r.v("customerID"), r.user, "联系人不存在")) ? "删除成功" : null);
        s.on("GET", "users/app/my/cars", true, r -> Store.pageObj(st.mineAll("cars", r.user), r, this::car));
        s.on("GET", "users/app/personalstock/cars", true,
                r -> st.mineAll("cars", r.user).stream().map(this::car).collect(Collectors.toList()));
        s.on("POST", "users/app/my/cars", true, r -> saveCar(r, null));
        s.on("PUT", "users/app/my/cars", true, r -> saveCar(r, st.mine("cars", "carID", r.p("carID"), r.user, "车辆不存在")));
        s.on("DELETE", "users/app/my/cars/{carID}", true,
                r -> st.t("cars").remove(st.mine("cars", "carID", r.v("carID"), r.user, "车辆不存在")) ? "删除成功" : null);
        s.on("GET", "users/app/getListSubaccounts", true,
                r -> subs(r.user).stream().map(this::member).collect(Collectors.toList()));
        s.on("POST", "users/app/createSubaccounts", true, r -> saveSub(r, null));
        s.on("PUT", "users/app/updateSubaccounts", true, r -> saveSub(r, sub(r, r.p("userID"))));
        s.on("DELETE", "users/app/deleteSubaccounts", true, this::deleteSub);
        s.on("GET", "orgs/app", true, this::org);
        s.on("GET", "orgs/app/{orgID}", true, r -> orgDetail(st.owner(r.user)));
        s.on("POST", "orgs/app", true, this::editOrg);
        s.on("GET", "orgs/app/phone", true, r -> userByPhone(r).set("orgName", st.owner(userByPhone(r)).s("orgName")));
        s.on("POST", "orgs/app/add/{userID}", true, this::addToOrg);
        s.on("DELETE", "orgs/app/delete/{userID}", true, this::leaveOrg);
        s.on("GET", "orgs/app/customers", true, r -> st.mineAll("customers", r.user).stream()
                .map(c -> new Rec().set("customerID", c.s("customerID")).set("customerName", c.s("customerName"))
                        .set("customerRemark", c.s("customerRemark")).set("userName", c.s("customerName"))
                        .set("userPhone", c.s("customerPhone")).set("userProvince", c.s("customerProvince"))
                        .set("userCity", c.s("customerCity")).set("userCounty", c.s("customerCounty"))
                        .set("userAddress", c.s("customerAddress"))).collect(Collectors.toList()));
        s.on("GET", "users/app/customer/phone", true, r -> {
            Rec u = userByPhone(r);
            boolean known = st.mineAll("customers", r.user).stream().anyMatch(c -> c.s("customerPhone").equals(u.s("userPhone")));
            return u.set("userCustomer", known ? "1" : "2");
        });
    }

    // ---- customers ----

    private Rec customer(Rec c) {
        return Store.pick(c, "customerID", "customerType", "customerName", "customerPhone", "customerProvince",
                "customerCity", "customerCounty", "customerAddress", "customerRemark").set("userID", c.s("ownerID"));
    }

    private Object saveCustomer(Req r, Rec existing) {
        Rec c = existing;
        if (r.p("customerName").isEmpty()) throw fail("姓名不能为空");
        if (!r.p("customerType").matches("[12]")) throw fail("联系人类型不正确");
        if (!r.p("customerPhone").isEmpty() && !r.p("customerPhone").matches("[0-9+\\- ]{3,20}")) throw fail("电话号码格式不正确");
        if (st.mineAll("customers", r.user).stream().anyMatch(x -> x != existing && x.s("customerType").equals(r.p("customerType"))
                && x.s("customerName").equals(r.p("customerName")) && x.s("customerPhone").equals(r.p("customerPhone"))))
            throw fail("该联系人已存在");
        boolean add = c == null;
        if (add) st.t("customers").add(c = new Rec().set("customerID", st.id()).set("ownerID", r.user.s("ownerID")));
        for (String k : CUSTOMER) c.set(k, r.p(k));
        return add ? "添加成功" : "修改成功";
    }

    // ---- cars ----

    /** UserCars; each image is "url#key", the form the app splits to send the key back. */
    private Rec car(Rec c) {
        Rec b = Store.pick(c, "carID", "carLicense", "carType", "carDrivingLicense", "carWeight", "carSize").set("userID", c.s("ownerID"));
        for (String k : CAR_IMAGES) b.set(k, c.s(k).isEmpty() ? "" : st.fileUrl(c.s(k)) + "#" + c.s(k));
        return b;
    }

    private Object saveCar(Req r, Rec existing) {
        Rec c = existing;
        String license = r.p("carLicesne");
        if (license.isEmpty()) throw fail("车牌号不能为空");
        if (st.mineAll("cars", r.user).stream().anyMatch(x -> x != existing && x.s("carLicense").equalsIgnoreCase(license)))
            throw fail("该车牌号已存在");
        String weight = Store.weight(Store.dec(r.p("carWeight"), "车辆重量"));
        for (String k : CAR_IMAGES)
            if (!r.p(k).isEmpty() && !st.fileBytes.containsKey(r.p(k))) throw fail("图片不存在，请重新上传");
        boolean add = c == null;
        if (add) st.t("cars").add(c = new Rec().set("carID", st.id()).set("ownerID", r.user.s("ownerID")));
        c.set("carLicense", license).set("carType", r.p("carType").matches("\\d+") ? r.p("carType") : "1")
                .set("carDrivingLicense", r.p("carDrivingLicense")).set("carWeight", weight).set("carSize", r.p("carSize"));
        for (String k : CAR_IMAGES) c.set(k, r.p(k));
        return add ? "添加成功" : "更新成功";
    }

    // ---- sub-accounts ----

    private List<Rec> subs(Rec user) {
        return st.all("users", u -> u.s("userType").equals("2") && u.s("ownerID").equals(user.s("ownerID")));
    }

    private Rec member(Rec u) {
        return Store.pick(u, "userID", "userName", "userAddress", "userPhone", "userProvince", "userCity", "userCounty",
                "userSex", "userPhotoUrl", "userAccount").set("userPhoto", u.s("userPhotoUrl")).set("userRemove", "1")
                .set("userDecpass", u.s("password"));
    }

    private void mainOnly(Req r) { if (!r.user.s("userType").equals("1")) throw fail("子账号无权操作"); }

    private Rec sub(Req r, String id) {
        mainOnly(r);
        Rec u = st.find("users", x -> x.s("userID").equals(id) && x.s("userType").equals("2") && x.s("ownerID").equals(r.user.s("userID")));
        if (u == null) throw fail("子账号不存在");
        return u;
    }

    private Object saveSub(Req r, Rec u) {
        mainOnly(r);
        String account = r.p("userAccount");
        if (account.isEmpty()) throw fail("请填写账号");
        if (r.p("userPassword").isEmpty()) throw fail("请填写密码");
        if (r.p("userName").isEmpty()) throw fail("请填写姓名");
        if (Store.isPhone(account)) throw fail("子账号不能使用手机号");
        Rec other = st.userByAccount(account);
        if (other != null && other != u) throw fail("该账号已存在");
        boolean add = u == null;
        if (add) {
            u = st.addUser(account, "", "", "").set("userPhone", "").set("userType", "2").set("ownerID", r.user.s("userID"));
        }
        u.set("userAccount", account).set("password", r.p("userPassword")).set("userName", r.p("userName"));
        return add ? "添加成功" : "修改成功";
    }

    private Object deleteSub(Req r) {
        Rec u = sub(r, r.p("userID"));
        st.t("users").remove(u);
        st.tokens.values().removeIf(id -> id.equals(u.s("userID")));
        return "删除成功";
    }

    // ---- organisation: the main account with its sub-accounts and members ----

    private Object org(Req r) {
        Rec o = st.owner(r.user);
        return orgDetail(o).set("orgNum", String.valueOf(subs(o).size() + 1)).set("orgMangeName", o.s("userName"))
                .set("orgMangePhone", o.s("userPhone")).set("orgMangeAddress", o.s("userAddress"))
                .set("orgMangeSex", o.s("userSex")).set("orgMangeProvince", o.s("userProvince"))
                .set("orgMangeCity", o.s("userCity")).set("orgMangeCounty", o.s("userCounty"))
                .set("orgMangePhoto", o.s("userPhotoUrl")).set("orgMangePhotoUrl", o.s("userPhotoUrl"))
                .set("orgMangeState", "1").set("orgDepmState", "0").set("orgDepm", List.of())
                .set("orgUser", subs(o).stream().map(this::member).collect(Collectors.toList()));
    }

    private Rec orgDetail(Rec o) {
        Rec b = new Rec().set("orgID", o.s("orgID").isEmpty() ? o.s("userID") : o.s("orgID"));
        for (String k : new String[]{"orgName", "orgProvince", "orgCity", "orgCounty", "orgAddress", "orgEmail", "orgUsed"}) b.set(k, o.s(k));
        return b.set("orgContact", o.s("userName")).set("orgPhone", o.s("userPhone"));
    }

    private Object editOrg(Req r) {
        mainOnly(r);
        if (r.p("orgName").isEmpty()) throw fail("机构名称不能为空");
        for (String k : new String[]{"orgName", "orgProvince", "orgCity", "orgCounty", "orgAddress", "orgEmail", "orgUsed"})
            if (r.has(k)) r.user.set(k, r.p(k));
        return "修改成功";
    }

    private Rec userByPhone(Req r) {
        Rec u = st.find("users", x -> x.s("userPhone").equals(r.p("phone")) && !r.p("phone").isEmpty());
        if (u == null) throw fail("该用户不存在");
        return Store.pick(u, "userID", "userAccount", "userName", "userAddress", "userPhone", "userProvince", "userCity",
                "userCounty", "userBirthday", "userSex", "userEmail", "userNickname", "userPhotoUrl", "userNation")
                .set("orgID", u.s("ownerID")).set("userPhoto", u.s("userPhotoUrl"));
    }

    /** A main account without members of its own joins the caller's organisation (1004 when it already has one). */
    private Object addToOrg(Req r) {
        mainOnly(r);
        Rec u = st.find("users", x -> x.s("userID").equals(r.v("userID")));
        if (u == null) throw fail("该用户不存在");
        if (!u.s("ownerID").equals(u.s("userID")) || !subs(u).isEmpty()) throw new Fail(1004, "当前用户已经拥有机构");
        if (u == r.user) throw fail("不能添加自己");
        u.set("ownerID", r.user.s("userID")).set("userType", "2");
        return "添加成功";
    }

    private Object leaveOrg(Req r) {
        Rec u = st.find("users", x -> x.s("userID").equals(r.v("userID")) && x.s("ownerID").equals(r.user.s("ownerID")));
        if (u == null || u.s("userID").equals(u.s("ownerID"))) throw fail("该用户不在机构中");
        if (u != r.user) mainOnly(r);
        if (Store.isPhone(u.s("userAccount"))) u.set("ownerID", u.s("userID")).set("userType", "1");
        else { st.t("users").remove(u); st.tokens.values().removeIf(id -> id.equals(u.s("userID"))); }
        return "操作成功";
    }
}
