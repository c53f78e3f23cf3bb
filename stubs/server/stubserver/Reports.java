// Backend stand-in for the app's server, written for this project from the app's calls: the reports, computed from the
// stored orders, payments and losses (weights in tons, amounts in 元).
package stubserver;

import stubserver.BackendServer.Req;
import stubserver.Orders.Bin;
import stubserver.Store.Rec;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static stubserver.Store.dec;
import static stubserver.Store.money;
import static stubserver.Store.weight;

final class Reports {
    private static final String[] WEIGHTS = {"depotInweight", "depotOutweight", "depotLossweight", "depotWeight"};
    private final Store st;

    Reports(BackendServer s) {
        st = s.store;
        String p = "users/app/personalstock/";
        s.on("GET", p + "getWeightRanking", true, this::ranking);
        s.on("GET", p + "getCash", true, this::cash);
        s.on("GET", p + "getCurrentAccounts", true, this::accounts);
        s.on("GET", p + "getWeightByGraintype", true, r -> stockReport(r, false));
        s.on("GET", p + "getWeightByDepot", true, r -> stockReport(r, true));
        s.on("GET", p + "getWeightDetailByDepotID", true, r -> moved(r, o -> Orders.binKey(o).equals(r.p("depotID"))));
        s.on("GET", p + "getWeightDetailByGrainType", true, r -> moved(r, o -> o.s("grainType").equals(r.p("grainType"))));
        s.on("GET", p + "getProducedGrain", true, this::produced);
        s.on("GET", p + "getProducedByGrainTypeNum", true, this::producedOrders);
        s.on("GET", p + "getProducedByGrainTypePrice", true, this::producedOrders);
    }

    /** The caller's orders of a type ("1" in, "2" out), for the customer asked for, newest first. */
    private List<Rec> orders(Req r, String type, Predicate<Rec> more) {
        return st.mineAll("orders", r.user).stream().filter(o -> type.isEmpty() || o.s("orderType").equals(type))
                .filter(o -> r.p("customerID").isEmpty() || o.s("customerUserID").equals(r.p("customerID"))).filter(more)
                .sorted(Comparator.comparing((Rec o) -> o.s("crttime")).reversed()).collect(Collectors.toList());
    }

    /** CashFormListBean for an order. */
    private static Rec row(Rec o) {
        Rec x = Store.pick(o, "customerName", "grainVariety", "depotName", "depotID", "orderType", "orderID", "paymentAmount", "unpaidAmount")
                .set("orderTime", o.s("crttime")).set("price", money(Orders.effective(o))).set("grainType", Store.grainLabel(o.s("grainType")));
        for (String k : WEIGHTS) x.set(k, "");
        return x;
    }

    private static Rec form(List<Rec> rows) {
        Rec f = new Rec().set("totalPrice", "").set("unpaidAmount", "").set("paymentAmount", "");
        for (String k : WEIGHTS) f.set(k, "");
        return f.set("report", rows);
    }

    private static BigDecimal sum(List<Rec> rows, String key) {
        return rows.stream().map(x -> dec(x.s(key), key)).reduce(BigDecimal.ZERO, BigDecimal::add);
    }

    /** TradeSortFormBean: customers ranked by the tons of their orders. */
    private Object ranking(Req r) {
        Map<String, Rec> byCustomer = new LinkedHashMap<>();
        for (Rec o : orders(r, r.p("type"), o -> r.p("grainType").isEmpty() || o.s("grainType").equals(r.p("grainType")))) {
            String key = o.s("customerUserID").isEmpty() ? "n:" + o.s("customerName") : o.s("customerUserID");
            Rec c = byCustomer.computeIfAbsent(key, k -> new Rec().set("customerName", o.s("customerName")));
            c.putIfAbsent("w", BigDecimal.ZERO);
            c.put("w", ((BigDecimal) c.get("w")).add(Orders.tons(o)));
        }
        BigDecimal total = byCustomer.values().stream().map(c -> (BigDecimal) c.get("w")).reduce(BigDecimal.ZERO, BigDecimal::add);
        return byCustomer.values().stream().sorted(Comparator.comparing((Rec c) -> (BigDecimal) c.get("w")).reversed()).map(c -> {
            BigDecimal w = (BigDecimal) c.get("w");
            BigDecimal share = total.signum() == 0 ? BigDecimal.ZERO : w.divide(total, 4, RoundingMode.HALF_UP);
            return new Rec().set("customerName", c.s("customerName")).set("orderWeight", weight(w))
                    .set("percentage", share.movePointRight(2).setScale(2, RoundingMode.HALF_UP).toPlainString() + "%")
                    .set("per", share.toPlainString());
        }).collect(Collectors.toList());
    }

    /** Payments made (type "1", stock-in) or received (type "2", stock-out) between the dates, one row each. */
    private Object cash(Req r) {
        List<Rec> rows = new ArrayList<>();
        for (Rec o : orders(r, r.p("type"), o -> true))
            for (Rec p : st.all("payments", p -> p.s("orderID").equals(o.s("orderID"))))
                if (Store.inRange(p.s("crttime"), r.p("startDate"), r.p("endDate")))
                    rows.add(row(o).set("orderTime", p.s("crttime")).set("paymentAmount", p.s("logPrice")));
        rows.sort(Comparator.comparing((Rec x) -> x.s("orderTime")).reversed());
        String total = money(sum(rows, "paymentAmount"));
        return form(rows).set("totalPrice", total).set("paymentAmount", total);
    }

    /** Priced orders between the dates with their amount, paid and unpaid parts. */
    private Object accounts(Req r) {
        List<Rec> rows = orders(r, r.p("type"), o -> Store.inRange(o.s("crttime"), r.p("startDate"), r.p("endDate"))
                && dec(o.s("orderAmount"), "").signum() > 0).stream().map(Reports::row).collect(Collectors.toList());
        return form(rows).set("totalPrice", money(sum(rows, "price"))).set("paymentAmount", money(sum(rows, "paymentAmount")))
                .set("unpaidAmount", money(sum(rows, "unpaidAmount")));
    }

    /** In, out, loss and stock per depot, or per grain type for an account without depots. */
    private Object stockReport(Req r, boolean byDepot) {
        Map<String, Rec> rows = new LinkedHashMap<>();
        for (Bin b : Orders.bins(st, r.user, "", "").values()) {
            if (byDepot && b.depot == null) continue;
            String key = byDepot ? b.key : b.grainType;
            Rec x = rows.computeIfAbsent(key, k -> {
                Rec n = new Rec().set("customerName", "").set("grainVariety", byDepot ? b.variety : "").set("orderTime", "")
                        .set("price", "").set("paymentAmount", "").set("unpaidAmount", "").set("orderType", "").set("orderID", "")
                        .set("grainType", Store.grainLabel(b.grainType)).set("depotID", byDepot ? b.key : "")
                        .set("depotName", byDepot ? Orders.depotName(st, b.depot) : "");
                for (String w : WEIGHTS) n.set(w, "0");
                return n;
            });
            BigDecimal[] add = {b.in, b.out, b.loss, b.stock()};
            for (int i = 0; i < WEIGHTS.length; i++) x.set(WEIGHTS[i], weight(dec(x.s(WEIGHTS[i]), "").add(add[i])));
        }
        List<Rec> list = new ArrayList<>(rows.values());
        Rec f = form(list);
        for (String w : WEIGHTS) f.set(w, weight(sum(list, w)));
        return f;
    }

    /** Orders that moved grain into (type "1") or out of (type "2") a depot or grain type between the dates. */
    private Object moved(Req r, Predicate<Rec> which) {
        List<Rec> rows = orders(r, r.p("type"), o -> Orders.moves(o) && which.test(o)
                && Store.inRange(o.s("crttime"), r.p("startDate"), r.p("endDate")))
                .stream().map(o -> row(o).set("depotWeight", weight(Orders.tons(o)))).collect(Collectors.toList());
        return form(rows).set("depotWeight", weight(sum(rows, "depotWeight")));
    }

    // ---- self-produced grain: stock-out orders of type "2", not drawn from the depots ----

    private List<Rec> producedOrders(Req r, Predicate<Rec> more) {
        return orders(r, "2", o -> o.s("orderOuttype").equals("2") && more.test(o));
    }

    private static Rec produceItem(Rec o) {
        return Store.pick(o, "customerName", "grainVariety", "grainType", "orderID", "paymentAmount", "unpaidAmount")
                .set("orderWeight", weight(Orders.tons(o))).set("grainTypeStr", Store.grainLabel(o.s("grainType")))
                .set("orderTime", o.s("crttime")).set("totalPrice", money(Orders.effective(o))).set("orderType", "2").set("list", List.of());
    }

    private static Rec produceData(List<Rec> items) {
        return new Rec().set("orderWeight", weight(sum(items, "orderWeight"))).set("grainTypeStr", "").set("grainType", "")
                .set("customerName", "").set("grainVariety", "").set("orderTime", "")
                .set("totalPrice", money(sum(items, "totalPrice"))).set("paymentAmount", money(sum(items, "paymentAmount")))
                .set("unpaidAmount", money(sum(items, "unpaidAmount"))).set("list", items);
    }

    private Object produced(Req r) {
        Map<String, BigDecimal> byGrain = new LinkedHashMap<>();
        for (Rec o : producedOrders(r, o -> true)) byGrain.merge(o.s("grainType"), Orders.tons(o), BigDecimal::add);
        List<Rec> items = byGrain.entrySet().stream().sorted(Map.Entry.comparingByKey())
                .map(e -> new Rec().set("orderWeight", weight(e.getValue())).set("grainTypeStr", Store.grainLabel(e.getKey()))
                        .set("grainType", e.getKey()).set("customerName", "").set("grainVariety", "").set("orderTime", "")
                        .set("totalPrice", "0").set("paymentAmount", "0").set("unpaidAmount", "0").set("orderType", "2")
                        .set("orderID", "").set("list", List.of())).collect(Collectors.toList());
        return produceData(items);
    }

    private Object producedOrders(Req r) {
        return produceData(producedOrders(r, o -> o.s("grainType").equals(r.p("grainType"))
                && Store.inRange(o.s("crttime"), r.p("startDate"), r.p("endDate"))).stream().map(Reports::produceItem).collect(Collectors.toList()));
    }
}
