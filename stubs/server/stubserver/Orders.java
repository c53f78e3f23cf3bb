// Backend stand-in for the app's server, written for this project from the app's calls: stock-in and stock-out orders
// with their weighing rows and quality indices, payments, the edit lock, the order-change log, and the stock that the
// orders move in the depots (stock status, losses).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import stubserver.BackendServer.Req;
import stubserver.Store.Rec;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static stubserver.BackendServer.fail;
import static stubserver.Store.dec;
import static stubserver.Store.money;
import static stubserver.Store.weight;

final class Orders {
    static final String[] TRACKED = {"weighGross", "weighTare", "weighSubtract", "price"};
    static final String[] QUALITY = {"paddyRough", "paddyFinerice", "paddyImpurity", "paddyWater", "paddyYellowrice",
            "paddyRoughout", "paddyBlend", "paddyColorlustre", "wheatDensity", "wheatImperfect", "wheatTotal",
            "wheatMineral", "wheatWater", "wheatColorlustre", "soybeanComplete", "soybeanDamage", "soybeanHeatdamage",
            "soybeanImpurity", "soybeanWater", "soybeanColorlustre", "maizeDensity", "maizeImperfect", "maizeMildew",
            "maizeImpurity", "maizeWater", "maizeColorlustre"};
    private static final Map<String, String> LABELS = Map.of("weighGross", "毛重", "weighTare", "皮重", "weighSubtract", "扣重", "price", "单价");
    private static final long LOCK_MILLIS = 10 * 60 * 1000;
    private final Store st;

    Orders(BackendServer s) {
        st = s.store;
        s.on("POST", "users/app/personalstock/in", true, r -> save(r, true));
        s.on("POST", "users/app/personalstock/out", true, r -> save(r, false));
        s.on("GET", "users/app/personalstock", true, this::list);
        s.on("GET", "users/app/personalstock/orderID", true, this::detail);
        s.on("DELETE", "users/app/personalstock/orderID", true, this::delete);
        s.on("DELETE", "users/app/personalstock/orderRedis", true, this::unlock);
        s.on("GET", "users/app/personalstock/paymentLog", true, this::paymentLog);
        s.on("GET", "users/app/personalstock/in/grainType", true, this::depotsForIn);
        s.on("GET", "users/app/personalstock/out/grainType", true, this::binsForOut);
        s.on("GET", "users/app/personalstock/depot/depotWeight", true, this::stockStatus);
        s.on("GET", "users/app/personalstock/depot/depotWeight/grainType", true, this::stockOfGrain);
        s.on("DELETE", "users/app/personalstock/depot/depotWeight", true, this::loss);
        s.on("GET", "users/app/personalstock/getOrderLog", true, r -> Store.page(st.mineAll("orderLogs", r.user), r).stream()
                .map(l -> Store.pick(l, "logID", "orderID", "orderNumber", "userID", "logText", "userName", "crttime", "logType",
                        "logPrice", "logUsername", "logCustomer", "logAfterprice", "logUnit")).collect(Collectors.toList()));
        s.on("GET", "users/app/personalnostock/depot/depotWeight", true, r -> bins(st, r.user, "", "").values().stream()
                .filter(b -> b.stock().signum() > 0).map(b -> new Rec().set("carID", b.key).set("grainType", b.grainType)
                        .set("userID", r.user.s("ownerID")).set("orgID", "").set("carWeight", weight(b.stock()))
                        .set("carLicense", b.depot == null ? "" : depotName(st, b.depot))
                        .set("grainName", (Store.grainLabel(b.grainType) + " " + b.variety).trim())
                        .set("carWeightString", weight(b.stock()))).collect(Collectors.toList()));
        s.on("DELETE", "users/app/personalnostock/depot/depotWeight", true, this::clear);
        s.on("GET", "users/app/personalnostock/basic", true, r -> new Rec().set("dateTime", Store.now())
                .set("ordrNumber", "RK" + Store.now().substring(0, 10).replace("-", "")));
    }

    Rec order(Req r, String id) { return st.mine("orders", "orderID", id, r.user, "订单不存在"); }

    // ---- amounts and weights ----

    /** 斤 per unit (1 斤, 2 公斤, 3 吨) times the price ratio to 元/斤 (1 元/斤, 2 元/公斤, 3 元/吨), as the app computes it. */
    static BigDecimal ratio(String unit, String priceUnit) {
        BigDecimal w = new BigDecimal(switch (unit) { case "1" -> "1"; case "2" -> "2"; default -> "2000"; });
        BigDecimal c = new BigDecimal(switch (priceUnit) { case "1" -> "1"; case "2" -> "0.5"; default -> "0.0005"; });
        return w.multiply(c).setScale(4, RoundingMode.HALF_UP);
    }

    static BigDecimal tons(Rec order) {
        BigDecimal per = new BigDecimal(switch (order.s("orderUnit")) { case "1" -> "0.0005"; case "2" -> "0.001"; default -> "1"; });
        return netSum(order).multiply(per);
    }

    static BigDecimal netSum(Rec order) {
        return order.rows("rows").stream().map(x -> dec(x.s("weighNet"), "净重")).reduce(BigDecimal.ZERO, BigDecimal::add);
    }

    static BigDecimal effective(Rec o) {
        BigDecimal c = dec(o.s("customerAmount"), "商谈金额");
        return c.signum() > 0 ? c : dec(o.s("orderAmount"), "总金额");
    }

    /** Does the order move stock: every stock-in, and stock-out of type "1" (from the depots). */
    static boolean moves(Rec o) { return o.s("orderType").equals("1") || o.s("orderOuttype").equals("1"); }

    static String binKey(Rec o) {
        return !o.s("depotID").isEmpty() ? o.s("depotID") : "g" + o.s("grainType") + ":" + o.s("grainVariety");
    }

    // ---- stock: a bin is a depot, or for an account without depots a grain type and variety ----

    static final class Bin {
        String key = "", grainType = "", variety = "";
        Rec depot;
        BigDecimal in = BigDecimal.ZERO, out = BigDecimal.ZERO, loss = BigDecimal.ZERO;
        BigDecimal stock() { return in.subtract(out).subtract(loss); }
    }

    static Map<String, Bin> bins(Store st, Rec user, String start, String end) {
        Map<String, Bin> bins = new LinkedHashMap<>();
        for (Rec d : st.mineAll("depots", user)) {
            Bin b = bin(bins, d.s("depotID"), d.s("depotGrainType"), d.s("depotVariety"));
            b.depot = d;
        }
        for (Rec o : st.mineAll("orders", user)) {
            if (!moves(o) || !Store.inRange(o.s("crttime"), start, end)) continue;
            Bin b = bin(bins, binKey(o), o.s("grainType"), o.s("grainVariety"));
            if (o.s("orderType").equals("1")) b.in = b.in.add(tons(o)); else b.out = b.out.add(tons(o));
        }
        for (Rec l : st.mineAll("losses", user)) {
            if (Store.inRange(l.s("crttime"), start, end)) {
                Bin b = bins.get(l.s("binKey"));
                if (b != null) b.loss = b.loss.add(dec(l.s("weight"), "重量"));
            }
        }
        return bins;
    }

    private static Bin bin(Map<String, Bin> bins, String key, String grainType, String variety) {
        return bins.computeIfAbsent(key, k -> { Bin b = new Bin(); b.key = k; b.grainType = grainType; b.variety = variety; return b; });
    }

    static BigDecimal stock(Store st, Rec user, String key) {
        Bin b = bins(st, user, "", "").get(key);
        return b == null ? BigDecimal.ZERO : b.stock();
    }

    static String depotName(Store st, Rec depot) {
        Rec w = st.find("warehouses", x -> x.s("depotID").equals(depot.s("parentID")));
        return (w == null ? "" : w.s("depotName") + "-") + depot.s("depotNumName");
    }

    // ---- saving an order ----

    private Object save(Req r, boolean in) {
        Rec u = r.user, owner = st.owner(u);
        Rec old = r.p("orderID").isEmpty() ? null : order(r, r.p("orderID"));
        if (old != null) {
            if (lockedByOther(old, u)) throw fail("该订单正在被" + old.s("lockName") + "修改，请稍后再试");
            if (old.s("orderState").equals("1")) throw fail("订单已完成，不能修改");
        }
        String grainType = r.p("grainType"), unit = r.p("unit"), priceUnit = r.p("priceUnit").isEmpty() ? "3" : r.p("priceUnit");
        String outType = in ? "0" : r.p("orderType");
        if (r.p("customerName").isEmpty()) throw fail("请选择客户");
        if (!grainType.matches("[1-5]")) throw fail("请选择品类");
        if (!unit.matches("[1-3]")) throw fail("请选择单位");
        if (!priceUnit.matches("[1-3]")) throw fail("价格单位不正确");
        if (!in && !outType.matches("[12]")) throw fail("请选择出库方式");
        boolean moves = in || outType.equals("1");
        String depotID = moves ? r.p("depotID") : "", variety = r.p("grainVariety"), depotName = "";
        if (old != null && !depotID.isEmpty() && depotID.equals(old.s("depotID"))) {
            depotName = old.s("depotName");
            variety = old.s("grainVariety");
        } else if (!depotID.isEmpty() && !depotID.startsWith("g")) {
            Rec depot = st.mine("depots", "depotID", depotID, u, "仓库不存在");
            if (!depot.s("depotGrainType").equals(grainType)) throw fail("所选仓库不存储该品类粮食");
            depotName = depotName(st, depot);
            variety = depot.s("depotVariety");
        } else if (moves && depotID.isEmpty() && owner.s("userDepot").equals("2")) {
            throw fail("请选择仓库");
        } else if (depotID.startsWith("g")) {
            if (!depotID.startsWith("g" + grainType + ":")) throw fail("所选仓库不存储该品类粮食");
            variety = depotID.substring(depotID.indexOf(':') + 1);
        }
        if (!r.p("customerUserID").isEmpty() && (old == null || !old.s("customerUserID").equals(r.p("customerUserID"))))
            st.mine("customers", "customerID", r.p("customerUserID"), u, "客户不存在");
        String carLicense = r.p("carLicense");
        if (!r.p("carID").isEmpty() && (old == null || !old.s("carID").equals(r.p("carID"))))
            carLicense = st.mine("cars", "carID", r.p("carID"), u, "车辆不存在").s("carLicense");

        Rec o = old != null ? old : new Rec();
        List<Rec> logs = new ArrayList<>();
        List<Rec> rows = mergeRows(parseRows(r.p("orderWeight")), old == null ? List.of() : old.rows("rows"), grainType,
                ratio(unit, priceUnit), u, logs);
        BigDecimal amount = rows.stream().map(x -> dec(x.s("totalAmount"), "金额")).reduce(BigDecimal.ZERO, BigDecimal::add);
        BigDecimal customer = dec(r.p("customerAmount"), "商谈金额"), paid = dec(r.p("paymentAmount"), "付款金额");
        if (customer.signum() < 0 || paid.signum() < 0) throw fail("金额不能小于零");
        if (customer.compareTo(amount) > 0) throw fail("商谈金额不可以大于总金额！");
        BigDecimal unpaid = (customer.signum() > 0 ? customer : amount).subtract(paid);
        if (unpaid.signum() < 0) throw fail("未支付金额不能小于零");
        boolean unpriced = rows.isEmpty() || rows.stream().anyMatch(x -> dec(x.s("totalAmount"), "金额").signum() == 0);
        if (unpriced && (paid.signum() > 0 || customer.signum() > 0)) throw fail("当前有子订单数据不全，无法结算金额！");

        Rec probe = new Rec().set("orderUnit", unit).set("rows", rows);
        if (!in && moves) {
            String key = depotID.isEmpty() ? "g" + grainType + ":" + variety : depotID;
            BigDecimal available = stock(st, u, key);
            if (old != null && moves(old) && binKey(old).equals(key)) available = available.add(tons(old));
            if (tons(probe).compareTo(available) > 0) throw fail("剩余重量不足");
        }
        if (in && old != null && moves(old) && tons(probe).compareTo(tons(old)) < 0) {
            BigDecimal left = stock(st, u, binKey(old)).subtract(tons(old)).add(tons(probe));
            if (left.signum() < 0) throw fail("该仓粮食已出库，不能减少入库重量");
        }

        BigDecimal oldPaid = old == null ? BigDecimal.ZERO : dec(old.s("paymentAmount"), "付款金额");
        if (old == null) {
            String id = st.id();
            o.set("orderID", id).set("ownerID", u.s("ownerID")).set("userID", u.s("userID")).set("userName", u.s("userName"))
                    .set("orderType", in ? "1" : "2").set("crttime", Store.now())
                    .set("orderNumber", (in ? "RK" : "CK") + Store.now().substring(0, 10).replace("-", "") + id);
            st.t("orders").add(o);
        }
        o.set("orderOuttype", outType).set("customerName", r.p("customerName")).set("customerUserID", r.p("customerUserID"))
                .set("customerPhone", r.p("customerPhone")).set("carID", r.p("carID")).set("carLicense", carLicense)
                .set("depotID", depotID).set("depotName", depotName).set("grainType", grainType).set("grainVariety", variety)
                .set("orderUnit", unit).set("orderPriceunit", priceUnit).set("orderAddress", r.p("orderAddress"))
                .set("orderLongla", r.p("orderLongla")).set("rows", rows).set("orderAmount", money(amount))
                .set("customerAmount", money(customer)).set("paymentAmount", money(paid)).set("unpaidAmount", money(unpaid))
                .set("orderState", unpriced ? "0" : unpaid.signum() == 0 ? "1" : "2").set("lockUser", "");
        BigDecimal delta = paid.subtract(oldPaid);
        if (delta.signum() != 0) {
            st.t("payments").add(new Rec().set("logID", st.id()).set("ownerID", o.s("ownerID")).set("orderID", o.s("orderID"))
                    .set("userID", u.s("userID")).set("userName", u.s("userName")).set("logType", in ? "1" : "2")
                    .set("logText", (in ? "付款" : "收款") + (delta.signum() < 0 ? "冲减" : "")).set("logPrice", money(delta))
                    .set("crttime", Store.now()));
        }
        for (Rec l : logs) {
            l.set("logID", st.id()).set("ownerID", o.s("ownerID")).set("orderID", o.s("orderID")).set("orderNumber", o.s("orderNumber"))
                    .set("userID", u.s("userID")).set("userName", u.s("userName")).set("logUsername", u.s("userAccount"))
                    .set("logCustomer", o.s("customerName")).set("logUnit", unit).set("logType", "1").set("crttime", Store.now());
            st.t("orderLogs").add(0, l);
        }
        return "保存成功";
    }

    /** orderWeight: a JSON array of rows (stock-in), one row object (stock-out), or nothing. */
    private static List<Rec> parseRows(String json) {
        List<Rec> rows = new ArrayList<>();
        if (json.isEmpty() || json.equals("null")) return rows;
        JsonElement e;
        try {
            e = new JsonParser().parse(json);
        } catch (RuntimeException ex) {
            throw fail("称重数据格式不正确");
        }
        JsonArray a = new JsonArray();
        if (e.isJsonArray()) a = e.getAsJsonArray(); else if (e.isJsonObject()) a.add(e);
        for (JsonElement x : a) {
            if (!x.isJsonObject()) continue;
            Rec row = new Rec();
            x.getAsJsonObject().entrySet().forEach(en -> row.set(en.getKey(), en.getValue().isJsonPrimitive() ? en.getValue().getAsString() : ""));
            rows.add(row);
        }
        return rows;
    }

    /** Rows as stored: net and total computed, and who entered each weight, price and quality value. Changing a value
     *  someone else entered is refused; changed weights and prices go to the order-change log. */
    private List<Rec> mergeRows(List<Rec> sent, List<Rec> before, String grainType, BigDecimal ratio, Rec u, List<Rec> logs) {
        List<Rec> rows = new ArrayList<>();
        for (int i = 0; i < sent.size(); i++) {
            Rec n = sent.get(i);
            Rec prev = before.stream().filter(x -> !n.s("orderWeightID").isEmpty() && x.s("orderWeightID").equals(n.s("orderWeightID")))
                    .findFirst().orElse(null);
            BigDecimal gross = dec(n.s("weighGross"), "毛重"), tare = dec(n.s("weighTare"), "皮重");
            BigDecimal sub = dec(n.s("weighSubtract"), "扣重"), price = dec(n.s("price"), "单价");
            BigDecimal net = gross.subtract(tare).subtract(sub);
            if (gross.signum() < 0 || tare.signum() < 0 || sub.signum() < 0 || price.signum() < 0) throw fail("重量和单价不能小于零");
            if (net.signum() < 0) throw fail("净重不能小于零");
            Rec row = new Rec().set("orderWeightID", prev != null ? prev.s("orderWeightID") : st.id())
                    .set("qualityID", prev != null ? prev.s("qualityID") : "Q" + st.id())
                    .set("inputUserID", prev != null ? prev.s("inputUserID") : u.s("userID"))
                    .set("grainType", grainType).set("weighSort", String.valueOf(i))
                    .set("weighGross", weight(gross)).set("weighTare", weight(tare)).set("weighSubtract", weight(sub))
                    .set("price", weight(price)).set("weighNet", weight(net))
                    .set("totalAmount", money(net.multiply(price).setScale(10, RoundingMode.HALF_UP).multiply(ratio)));
            for (String f : TRACKED) {
                String was = prev == null ? "" : prev.s(f);
                boolean changed = dec(was, LABELS.get(f)).compareTo(dec(row.s(f), LABELS.get(f))) != 0;
                if (changed && prev != null && !prev.s(f + "UserID").isEmpty() && !prev.s(f + "UserID").equals(u.s("userID")))
                    throw fail(LABELS.get(f) + "由" + prev.s(f + "UserName") + "录入，您不可修改");
                if (changed && prev != null && dec(was, f).signum() != 0)
                    logs.add(new Rec().set("logText", LABELS.get(f)).set("logPrice", was).set("logAfterprice", row.s(f)));
                operator(row, f, changed && dec(row.s(f), f).signum() != 0, prev, u);
            }
            for (String f : QUALITY) {
                row.set(f, n.s(f));
                operator(row, f, !n.s(f).equals(prev == null ? "" : prev.s(f)) && !n.s(f).isEmpty(), prev, u);
            }
            rows.add(row);
        }
        for (Rec gone : before)
            if (rows.stream().noneMatch(x -> x.s("orderWeightID").equals(gone.s("orderWeightID"))) && !gone.s("inputUserID").equals(u.s("userID")))
                throw fail("该订单不是由您创建，您不可删除！");
        return rows;
    }

    private static void operator(Rec row, String f, boolean byMe, Rec prev, Rec u) {
        row.set(f + "UserID", byMe ? u.s("userID") : prev == null ? "" : prev.s(f + "UserID"));
        row.set(f + "UserName", byMe ? u.s("userName") : prev == null ? "" : prev.s(f + "UserName"));
    }

    // ---- reading orders ----

    private boolean lockedByOther(Rec o, Rec u) {
        return !o.s("lockUser").isEmpty() && !o.s("lockUser").equals(u.s("userID"))
                && System.currentTimeMillis() - Long.parseLong(o.s("lockTime")) < LOCK_MILLIS;
    }

    /** FoodIndexForServerEditBean. Opening an unfinished order locks it for the caller (changeState "1") until it is
     *  saved or released; someone else who opens it meanwhile sees changeState "2" and the holder's name. */
    private Object detail(Req r) {
        Rec o = order(r, r.p("orderID")), u = r.user;
        String changeState, changeName;
        if (lockedByOther(o, u)) {
            changeState = "2";
            changeName = o.s("lockName");
        } else if (!o.s("orderState").equals("1")) {
            o.set("lockUser", u.s("userID")).set("lockName", u.s("userName")).set("lockTime", String.valueOf(System.currentTimeMillis()));
            changeState = "1";
            changeName = u.s("userName");
        } else {
            changeState = "0";
            changeName = "";
        }
        Rec b = Store.pick(o, "userID", "orderID", "orderNumber", "orderOuttype", "orderUnit", "orderPriceunit", "orderAddress",
                "orderLongla", "customerName", "customerUserID", "customerPhone", "carID", "carLicense", "depotName", "depotID",
                "grainType", "grainVariety", "orderAmount", "customerAmount", "paymentAmount", "unpaidAmount", "orderState", "crttime");
        return b.set("orderDeAddress", o.s("orderAddress")).set("orderWeight", weight(netSum(o))).set("orderSurweight", "0")
                .set("carWeight", weight(moves(o) && o.s("orderType").equals("2") ? stock(st, u, binKey(o)) : BigDecimal.ZERO))
                .set("changeState", changeState).set("changeName", changeName).set("orderWeightList", List.of())
                .set("noStockOrderWeightList", o.rows("rows").stream().map(Orders::rowOut).collect(Collectors.toList()));
    }

    static Rec rowOut(Rec row) {
        Rec b = Store.pick(row, "orderWeightID", "grainType", "weighSort", "weighGross", "weighTare", "weighSubtract", "weighNet",
                "price", "totalAmount", "qualityID", "inputUserID");
        for (String f : TRACKED) b.set(f + "UserID", row.s(f + "UserID")).set(f + "UserName", row.s(f + "UserName"));
        for (String f : QUALITY) b.set(f, row.s(f)).set(f + "UserID", row.s(f + "UserID")).set(f + "UserName", row.s(f + "UserName"));
        return b;
    }

    private Object unlock(Req r) {
        Rec o = order(r, r.p("orderID"));
        if (lockedByOther(o, r.user)) throw fail("该订单正在被" + o.s("lockName") + "修改");
        o.set("lockUser", "");
        return "操作成功";
    }

    /** Orders newest first, one page, grouped by day: [{date, list: [TodayFoodDetailBean]}]. orderState "1" finds the
     *  finished orders, "2" the unfinished ones. */
    private Object list(Req r) {
        List<Rec> orders = st.mineAll("orders", r.user).stream()
                .filter(o -> r.p("orderType").isEmpty() || o.s("orderType").equals(r.p("orderType")))
                .filter(o -> o.s("customerName").contains(r.p("customerName")))
                .filter(o -> r.p("grainType").isEmpty() || o.s("grainType").equals(r.p("grainType")))
                .filter(o -> o.s("userName").contains(r.p("createUserName")))
                .filter(o -> r.p("carID").isEmpty() || o.s("carID").equals(r.p("carID")))
                .filter(o -> Store.inRange(o.s("crttime"), r.p("startDate"), r.p("endDate")))
                .filter(o -> r.p("orderState").isEmpty() || (r.p("orderState").equals("1") == o.s("orderState").equals("1")))
                .sorted(Comparator.comparing((Rec o) -> o.s("crttime")).thenComparing(o -> Long.parseLong(o.s("orderID"))).reversed())
                .collect(Collectors.toList());
        Map<String, List<Rec>> days = new LinkedHashMap<>();
        for (Rec o : Store.page(orders, r)) days.computeIfAbsent(o.s("crttime").substring(0, 10), k -> new ArrayList<>()).add(summary(o));
        return days.entrySet().stream().map(e -> new Rec().set("date", e.getKey()).set("list", e.getValue())).collect(Collectors.toList());
    }

    private static Rec summary(Rec o) {
        BigDecimal gross = BigDecimal.ZERO, tare = BigDecimal.ZERO, sub = BigDecimal.ZERO;
        for (Rec x : o.rows("rows")) {
            gross = gross.add(dec(x.s("weighGross"), "")); tare = tare.add(dec(x.s("weighTare"), ""));
            sub = sub.add(dec(x.s("weighSubtract"), ""));
        }
        String price = o.rows("rows").stream().map(x -> x.s("price")).filter(p -> dec(p, "").signum() > 0).findFirst().orElse("");
        return Store.pick(o, "orderID", "customerName", "orderState", "orderType", "paymentAmount", "unpaidAmount", "userName", "userID")
                .set("grain", o.s("grainType")).set("weighGross", weight(gross)).set("weighTare", weight(tare))
                .set("weighSubtract", weight(sub)).set("weighNet", weight(netSum(o))).set("price", price)
                .set("totalSubtract", weight(sub)).set("dateTime", o.s("crttime")).set("unit", o.s("orderUnit"));
    }

    /** Only its creator deletes an order, and not once it is paid or finished. */
    private Object delete(Req r) {
        Rec o = order(r, r.p("orderID"));
        if (!o.s("userID").equals(r.user.s("userID"))) throw fail("该订单不是由您创建，您不可删除！");
        if (o.s("orderState").equals("1")) throw fail("已完成的订单不可删除");
        if (dec(o.s("paymentAmount"), "").signum() > 0) throw fail("已有付款记录的订单不可删除");
        if (lockedByOther(o, r.user)) throw fail("该订单正在被" + o.s("lockName") + "修改");
        if (o.s("orderType").equals("1") && moves(o) && stock(st, r.user, binKey(o)).compareTo(tons(o)) < 0)
            throw fail("该仓粮食已出库，不能删除入库单");
        st.t("orders").remove(o);
        st.t("payments").removeIf(p -> p.s("orderID").equals(o.s("orderID")));
        return "删除成功";
    }

    private Object paymentLog(Req r) {
        Rec o = order(r, r.p("orderID"));
        List<Rec> list = st.all("payments", p -> p.s("orderID").equals(o.s("orderID"))).stream()
                .map(p -> Store.pick(p, "logID", "orderID", "userID", "logText", "logType", "logPrice", "userName", "crttime"))
                .collect(Collectors.toList());
        BigDecimal total = list.stream().map(p -> dec(p.s("logPrice"), "")).reduce(BigDecimal.ZERO, BigDecimal::add);
        return new Rec().set("price", list.isEmpty() ? "" : money(total)).set("list", list);
    }

    // ---- depots for an order, stock status ----

    private Rec depotDTO(Bin b) {
        Rec d = b.depot;
        Rec x = new Rec().set("depotID", b.key).set("depotType", "2").set("depotGraintype", b.grainType).set("depotVariety", b.variety)
                .set("depotWeight", weight(b.stock())).set("depotInweight", weight(b.in)).set("depotOutweight", weight(b.out));
        if (d == null) return x.set("depotName", "").set("depotParentID", "").set("userID", "").set("orgID", "");
        return x.set("depotName", depotName(st, d)).set("depotParentID", d.s("parentID")).set("userID", d.s("ownerID")).set("orgID", "")
                .set("depotTon", d.s("depotTon")).set("depotTonwarn", d.s("depotTonwarn")).set("depotVolume", d.s("depotVolume"))
                .set("depotYear", d.s("depotYear")).set("depotStructure", d.s("depotStructure"));
    }

    private Object depotsForIn(Req r) {
        return bins(st, r.user, "", "").values().stream().filter(b -> b.depot != null && b.grainType.equals(r.p("grainType")))
                .map(this::depotDTO).collect(Collectors.toList());
    }

    private Object binsForOut(Req r) {
        return bins(st, r.user, "", "").values().stream().filter(b -> b.grainType.equals(r.p("grainType")) && b.stock().signum() > 0)
                .map(this::depotDTO).collect(Collectors.toList());
    }

    private Rec stockItem(Bin b) {
        Rec d = b.depot == null ? new Rec() : b.depot;
        Rec w = b.depot == null ? null : st.find("warehouses", x -> x.s("depotID").equals(d.s("parentID")));
        return Store.pick(d, "depotNumName", "depotTon", "depotTonwarn", "depotVolume", "depotYear", "depotStructure")
                .set("depotName", w == null ? "" : w.s("depotName")).set("depotID", b.key).set("depotGrainType", b.grainType)
                .set("depotVariety", b.variety).set("depotWeight", weight(b.stock())).set("depotInweight", weight(b.in))
                .set("depotOutweight", weight(b.out)).set("depotLossweight", weight(b.loss));
    }

    /** DepotWeightBean rows: per warehouse with its depots for an account with depots, else per grain type. */
    private Object stockStatus(Req r) {
        Map<String, Bin> bins = bins(st, r.user, "", "");
        List<Rec> out = new ArrayList<>();
        if (st.owner(r.user).s("userDepot").equals("2")) {
            for (Rec w : st.mineAll("warehouses", r.user)) {
                List<Rec> items = bins.values().stream().filter(b -> b.depot != null && b.depot.s("parentID").equals(w.s("depotID")))
                        .map(this::stockItem).collect(Collectors.toList());
                BigDecimal sum = items.stream().map(x -> dec(x.s("depotWeight"), "")).reduce(BigDecimal.ZERO, BigDecimal::add);
                out.add(new Rec().set("depotName", w.s("depotName")).set("grainType", "").set("depotWeight", weight(sum)).set("list", items));
            }
            return out;
        }
        Map<String, BigDecimal> byGrain = new LinkedHashMap<>();
        for (Bin b : bins.values()) byGrain.merge(b.grainType, b.stock(), BigDecimal::add);
        byGrain.forEach((g, w) -> out.add(new Rec().set("grainType", g).set("depotWeight", weight(w)).set("depotName", "").set("list", List.of())));
        out.sort(Comparator.comparing(x -> x.s("grainType")));
        return out;
    }

    private Object stockOfGrain(Req r) {
        List<Rec> items = bins(st, r.user, "", "").values().stream().filter(b -> b.grainType.equals(r.p("grainType")))
                .map(this::stockItem).collect(Collectors.toList());
        BigDecimal sum = items.stream().map(x -> dec(x.s("depotWeight"), "")).reduce(BigDecimal.ZERO, BigDecimal::add);
        return new Rec().set("depotWeight", weight(sum)).set("list", items);
    }

    /** Empties a bin (carID) of what is left in it, as a loss. */
    private Object clear(Req r) {
        Bin b = bins(st, r.user, "", "").get(r.p("carID"));
        if (b == null) throw fail("仓库不存在");
        if (b.stock().signum() <= 0) throw fail("库存已为零");
        r.params.put("depotID", b.key);
        r.params.put("depotWeight", b.stock().toPlainString());
        return loss(r);
    }

    /** Records a loss (盘亏) of depotWeight tons in a depot or grain bin. */
    private Object loss(Req r) {
        Bin b = bins(st, r.user, "", "").get(r.p("depotID"));
        if (b == null) throw fail("仓库不存在");
        BigDecimal w = dec(r.p("depotWeight"), "重量");
        if (w.signum() <= 0) throw fail("请输入正确的重量");
        if (w.compareTo(b.stock()) > 0) throw fail("损耗重量不能大于库存重量");
        st.t("losses").add(new Rec().set("lossID", st.id()).set("ownerID", r.user.s("ownerID")).set("binKey", b.key)
                .set("weight", weight(w)).set("userID", r.user.s("userID")).set("crttime", Store.now()));
        return "操作成功";
    }
}
