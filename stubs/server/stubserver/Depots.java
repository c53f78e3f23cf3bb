// Backend stand-in for the app's server, written for this project from the app's calls: warehouses (仓库) and their
// depots (仓号), including the older personalnostock/depot calls.
package stubserver;

import stubserver.BackendServer.Req;
import stubserver.Store.Rec;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static stubserver.BackendServer.fail;

final class Depots {
    private final Store st;

    Depots(BackendServer s) {
        st = s.store;
        s.on("GET", "users/app/listDepot", true, this::list);
        s.on("POST", "users/app/addDepot", true, this::addWarehouse);
        s.on("POST", "users/app/updateDepot", true, this::updateWarehouse);
        s.on("POST", "users/app/addDepotNum", true, r -> addDepot(r, warehouse(r, r.p("depotID"))));
        s.on("PUT", "users/app/updateDepotNum", true, this::editDepot);
        s.on("DELETE", "users/app/deleteDepotNum", true, r -> deleteDepot(r, depot(r, r.p("depotID"))));
        s.on("GET", "users/app/personalnostock/depot/getAllDepot", true, this::allDepots);
        s.on("GET", "users/app/personalnostock/depot", true,
                r -> st.mineAll("warehouses", r.user).stream().map(this::oldWarehouse).collect(Collectors.toList()));
        s.on("GET", "users/app/personalnostock/depot/getDepotDetail", true, r -> oldWarehouse(warehouse(r, r.p("depotID"))));
        s.on("GET", "users/app/personalnostock/depot/getSubDepotList", true, this::subDepots);
        s.on("POST", "users/app/personalnostock/depot/addDepot", true, this::oldAdd);
        s.on("POST", "users/app/personalnostock/depot/updateDept", true, this::oldUpdate);
        s.on("DELETE", "users/app/personalnostock/depot/deleteDepot", true, this::oldDelete);
    }

    Rec warehouse(Req r, String id) { return st.mine("warehouses", "depotID", id, r.user, "仓库不存在"); }

    Rec depot(Req r, String id) { return st.mine("depots", "depotID", id, r.user, "仓号不存在"); }

    private List<Rec> depotsOf(Rec warehouse) { return st.all("depots", d -> d.s("parentID").equals(warehouse.s("depotID"))); }

    /** WareHouseListBean rows: each warehouse with its depots and their total capacity. */
    private Object list(Req r) {
        return st.mineAll("warehouses", r.user).stream().map(w -> {
            List<Rec> depots = depotsOf(w);
            BigDecimal ton = depots.stream().map(d -> Store.dec(d.s("depotTon"), "仓容")).reduce(BigDecimal.ZERO, BigDecimal::add);
            return new Rec().set("depotName", w.s("depotName")).set("depotTon", Store.weight(ton)).set("depotID", w.s("depotID"))
                    .set("list", depots.stream().map(d -> Store.pick(d, "depotID", "depotNumName", "depotGrainType",
                            "depotVariety", "depotTon", "depotTonwarn", "depotVolume", "depotYear", "depotStructure"))
                            .collect(Collectors.toList()));
        }).collect(Collectors.toList());
    }

    private Object addWarehouse(Req r) {
        String name = r.p("depotName");
        if (name.isEmpty()) throw fail("仓库名称不能为空");
        checkDepot(r);
        if (st.find("warehouses", w -> w.s("ownerID").equals(r.user.s("ownerID")) && w.s("depotName").equals(name)) != null)
            throw fail("仓库名称已存在");
        Rec w = new Rec().set("depotID", st.id()).set("ownerID", r.user.s("ownerID")).set("depotName", name).set("crttime", Store.now());
        st.t("warehouses").add(w);
        addDepot(r, w);
        return "添加成功";
    }

    /** state "1" renames, "2" deletes the warehouse with its depots (refused while any holds grain). */
    private Object updateWarehouse(Req r) {
        Rec w = warehouse(r, r.p("depotID"));
        if (r.p("state").equals("2")) {
            for (Rec d : depotsOf(w))
                if (Orders.stock(st, r.user, d.s("depotID")).signum() > 0) throw fail("仓库中还有库存，无法删除");
            st.t("depots").removeAll(depotsOf(w));
            st.t("warehouses").remove(w);
            return "删除成功";
        }
        String name = r.p("depotName");
        if (name.isEmpty()) throw fail("仓库名称不能为空");
        if (st.find("warehouses", x -> x != w && x.s("ownerID").equals(w.s("ownerID")) && x.s("depotName").equals(name)) != null)
            throw fail("仓库名称已存在");
        w.set("depotName", name);
        return "修改成功";
    }

    private void checkDepot(Req r) {
        if (r.p("depotNumberName").isEmpty()) throw fail("仓号不能为空");
        if (!r.p("depotGrainType").matches("[1-5]")) throw fail("品类不能为空");
        BigDecimal ton = Store.dec(r.p("depotTon"), "仓容"), warn = Store.dec(r.p("depotTonwarn"), "预警容量");
        Store.dec(r.p("depotVolume"), "容重");
        if (ton.signum() > 0 && warn.compareTo(ton) > 0) throw fail("预警容量不得大于仓容量");
    }

    private Object addDepot(Req r, Rec w) {
        checkDepot(r);
        if (depotsOf(w).stream().anyMatch(d -> d.s("depotNumName").equals(r.p("depotNumberName")))) throw fail("仓号已存在");
        Rec d = new Rec().set("depotID", st.id()).set("parentID", w.s("depotID")).set("ownerID", w.s("ownerID"));
        st.t("depots").add(fill(d, r));
        return "添加成功";
    }

    private Rec fill(Rec d, Req r) {
        d.set("depotNumName", r.p("depotNumberName")).set("depotGrainType", r.p("depotGrainType"))
                .set("depotVariety", r.p("depotVariety").isEmpty() ? "其它" : r.p("depotVariety"));
        for (String k : new String[]{"depotTon", "depotTonwarn", "depotVolume", "depotYear", "depotStructure"}) d.set(k, r.p(k));
        return d;
    }

    private Object editDepot(Req r) {
        Rec d = depot(r, r.p("depotID"));
        checkDepot(r);
        if (st.find("depots", x -> x != d && x.s("parentID").equals(d.s("parentID")) && x.s("depotNumName").equals(r.p("depotNumberName"))) != null)
            throw fail("仓号已存在");
        boolean changesGrain = !d.s("depotGrainType").equals(r.p("depotGrainType")) || !d.s("depotVariety").equals(r.p("depotVariety"));
        if (changesGrain && Orders.stock(st, r.user, d.s("depotID")).signum() > 0) throw fail("仓内有库存，不能修改品类或品种");
        fill(d, r);
        return "修改成功";
    }

    private Object deleteDepot(Req r, Rec d) {
        if (Orders.stock(st, r.user, d.s("depotID")).signum() > 0) throw fail("仓内有库存，无法删除");
        st.t("depots").remove(d);
        return "删除成功";
    }

    // ---- older personalnostock/depot calls ----

    private Object allDepots(Req r) {
        return st.mineAll("depots", r.user).stream().map(d -> {
            Rec w = st.find("warehouses", x -> x.s("depotID").equals(d.s("parentID")));
            return new Rec().set("depotID", d.s("depotID")).set("depotNumber", d.s("depotNumName"))
                    .set("depotName", w == null ? "" : w.s("depotName")).set("depotGrainType", d.s("depotGrainType"))
                    .set("parentDepotNumber", w == null ? "" : w.s("depotName"));
        }).collect(Collectors.toList());
    }

    private Rec oldWarehouse(Rec w) {
        List<String> grains = depotsOf(w).stream().map(d -> d.s("depotGrainType")).distinct().collect(Collectors.toList());
        Rec b = Store.pick(w, "depotID", "depotName", "depotTon", "depotTonwarn", "depotLong", "depotWidth", "depotHigh",
                "depotVolume", "depotYear", "depotStructure").set("depotParentID", "0").set("depotNumber", w.s("depotName"));
        if (!grains.isEmpty()) b.set("depotGrainType", grains.get(0)).set("depotGrainTypeList", grains);
        return b;
    }

    private Object subDepots(Req r) {
        Rec w = warehouse(r, r.p("depotID"));
        List<Rec> depots = depotsOf(w).stream().map(d -> Store.pick(d, "depotID", "depotTon", "depotTonwarn", "depotVolume",
                "depotYear", "depotStructure").set("depotParentID", w.s("depotID")).set("depotNumber", d.s("depotNumName"))
                .set("depotName", w.s("depotName")).set("depotGrainType", d.s("depotGrainType"))).collect(Collectors.toList());
        return Map.of("depotPOList", depots,
                "depotGrainList", depots.stream().map(d -> d.s("depotGrainType")).distinct().collect(Collectors.toList()));
    }

    /** addType "1" adds a warehouse (depotName), "2" a depot (depotNumber, depotGrainType) under parentDepotID. */
    private Object oldAdd(Req r) {
        if (r.p("addType").equals("2")) {
            Rec w = warehouse(r, r.p("parentDepotID"));
            r.params.put("depotNumberName", r.p("depotNumber"));
            return addDepot(r, w);
        }
        if (r.p("depotName").isEmpty()) throw fail("仓库名称不能为空");
        Rec w = new Rec().set("depotID", st.id()).set("ownerID", r.user.s("ownerID")).set("crttime", Store.now());
        st.t("warehouses").add(oldFill(w, r));
        return "添加成功";
    }

    private Rec oldFill(Rec w, Req r) {
        for (String k : new String[]{"depotName", "depotTon", "depotTonwarn", "depotLong", "depotHigh", "depotVolume", "depotYear", "depotStructure"})
            if (r.has(k)) w.set(k, r.p(k));
        if (r.has("depotWeight")) w.set("depotWidth", r.p("depotWeight"));
        return w;
    }

    private Object oldUpdate(Req r) {
        oldFill(warehouse(r, r.p("depotID")), r);
        return "修改成功";
    }

    private Object oldDelete(Req r) {
        Rec d = st.find("depots", x -> x.s("depotID").equals(r.p("depotID")) && x.s("ownerID").equals(r.user.s("ownerID")));
        if (d != null) return deleteDepot(r, d);
        r.params.put("state", "2");
        return updateWarehouse(r);
    }
}
