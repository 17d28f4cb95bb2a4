// Part of the backend stand-in (see Backend): the scenic and channel merchant's orders, reservations, visitors, VIP orders and finance.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static backend.Backend.between;
import static backend.Backend.fail;
import static backend.Backend.json;
import static backend.Backend.ok;
import static backend.Backend.money;
import static backend.Backend.page;
import static backend.Backend.sorted;

public class ScenicRoutes {

    static void register(Backend b) {
        Backend.Route orders = r -> list(r, "orders", "add_time", "");
        b.route("/api/business/orderlistnew", orders);
        b.route("/api/Channel/orderlist", orders);
        b.route("/api/business/subscribelist", r -> list(r, "subscribes", "reserve_time", ""));
        b.route("/api/business/tourist", r -> list(r, "tourists", "use_time", "use_time"));
        b.route("/api/business/uservip", r -> list(r, "vip_orders", "add_time", "add_time"));
        b.route("/api/business/subscribelistset", r -> list(r, "subscribe_sets", "", ""));
        b.route("/api/business/subscribeadd", r -> slot(r, null));
        b.route("/api/business/subscribeeditlist", r -> {
            JsonObject s = r.store.find("subscribe_sets", "id", r.param("id"));
            return s == null ? fail(400, "预约时段不存在") : slot(r, s);
        });
        b.route("/api/business/subscribelistsetdel", r ->
                r.store.remove("subscribe_sets", "id", r.param("id")) ? ok() : fail(400, "预约时段不存在"));
        Backend.Route finance = r -> {
            JsonObject m = merchant(r);
            if (m == null) return fail(400, "商家不存在");
            JsonArray rows = sorted(r.store.where("finance", "scenic_id", Store.text(m, "id")), "add_time", true);
            return ok(json("money", Store.text(m, "money"), "list", page(rows, r)));
        };
        b.route("/api/business/financemanageindex", finance);
        b.route("/api/Channel/financemanageindex", finance);
        b.route("/api/business/withdrawalindex", r -> {
            JsonObject m = r.merchant();
            return m == null ? fail(400, "商家不存在") : ok(json("money", Store.text(m, "money")));
        });
        b.route("/api/business/withdrawalsave", ScenicRoutes::withdraw);
    }

    /** The request's merchant when the path is of its side (the Channel API serves channel merchants only). */
    static JsonObject merchant(Req r) {
        JsonObject m = r.merchant();
        return m != null && r.path.startsWith("/api/Channel/") == "3".equals(Store.text(m, "type")) ? m : null;
    }

    /**
     * The merchant's rows of the collection, newest first by sortBy (store order when ""), filtered by
     * start_month/end_month on dateField (both dates or none) when dateField is given, then paged.
     */
    static Object list(Req r, String name, String sortBy, String dateField) {
        JsonObject m = merchant(r);
        if (m == null) return fail(400, "商家不存在");
        JsonArray rows = r.store.where(name, "scenic_id", Store.text(m, "id"));
        if (!dateField.isEmpty()) {
            if (r.has("start_month") != r.has("end_month")) return fail(400, "请选择开始日期和结束日期");
            rows = between(rows, dateField, r.param("start_month"), r.param("end_month"));
        }
        return ok(json("list", page(sortBy.isEmpty() ? rows : sorted(rows, sortBy, true), r)));
    }

    /** Adds (s == null) or edits a reservation slot: date, time and a positive number of places. */
    static Object slot(Req r, JsonObject s) {
        JsonObject m = r.merchant();
        if (s == null && m == null) return fail(400, "商家不存在");
        if (!r.has("date") || !r.has("time") || r.intParam("num", 0) <= 0) return fail(400, "请填写完整的预约日期、时段和人数");
        JsonObject row = s == null ? new JsonObject() : s;
        row.addProperty("date", r.param("date"));
        row.addProperty("time", r.param("time"));
        row.addProperty("num", r.param("num"));
        if (s == null) {
            row.addProperty("scenic_id", Store.text(m, "id"));
            r.store.add("subscribe_sets", row);
        }
        return json("status", 200, "msg", s == null ? "添加成功" : "修改成功");
    }

    /** Takes the amount off the balance and records it; never more than the balance. */
    static Object withdraw(Req r) {
        JsonObject m = r.merchant();
        if (m == null) return fail(400, "商家不存在");
        double money = r.doubleParam("money", 0), balance = Double.parseDouble(Store.text(m, "money"));
        if (money <= 0) return fail(400, "请输入正确的提现金额");
        if (money > balance) return fail(400, "提现金额超出可提现余额");
        m.addProperty("money", money(balance - money));
        r.store.add("finance", json("scenic_id", Store.text(m, "id"), "title", "提现",
                "money", "-" + money(money), "add_time", Backend.now()));
        return json("status", 200, "msg", "提现申请已提交");
    }
}
