// Part of the backend stand-in (see Backend): ticket verification (validateorderusernew) and the four order-info paths.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static backend.Backend.fail;
import static backend.Backend.json;
import static backend.Backend.ok;

public class VerifyRoutes {

    static void register(Backend b) {
        for (String api : new String[]{"business", "Itineraryiness", "Travelshop"}) {
            b.route("/api/" + api + "/validateorderusernew", VerifyRoutes::verify);
            b.route("/api/" + api + "/orderinfonew", VerifyRoutes::info);
        }
    }

    /** The merchant's order whose number is order_id, or null. */
    static JsonObject order(Req r) {
        JsonObject m = r.merchant();
        if (m == null) return null;
        for (JsonElement e : r.store.where("orders", "scenic_id", Store.text(m, "id"))) {
            if (Store.text(e.getAsJsonObject(), "order_number").equals(r.param("order_id"))) return e.getAsJsonObject();
        }
        return null;
    }

    static int left(JsonObject o) {
        return o.get("buy_num").getAsInt() - o.get("used_num").getAsInt();
    }

    /**
     * Uses buy_ydnum tickets of the order. Several left and none chosen: 300 with buy_num = tickets left
     * (bus orders have no choice: they are used whole).
     */
    static Object verify(Req r) {
        JsonObject o = order(r);
        if (o == null) return fail(400, "订单不存在，请核对订单号");
        int left = left(o), n = r.intParam("buy_ydnum", 0);
        if (left <= 0) return fail(400, "该订单已验票，请勿重复验票");
        boolean bus = "1".equals(Store.text(r.merchant(), "type"));
        if (n <= 0 && left > 1 && !bus) return json("status", 300, "msg", "请选择验票张数", "data", json("tt_status", 0, "buy_num", left));
        n = n <= 0 ? left : Math.min(n, left);
        o.addProperty("used_num", o.get("used_num").getAsInt() + n);
        o.addProperty("check_time", Backend.now());
        o.addProperty("tt_status", left == n ? "1" : "0");
        return json("status", 200, "msg", "验票成功", "data", json("tt_status", 1, "buy_num", left - n));
    }

    /** The order with the names each result screen reads; buy_num / surplus_num are the tickets left. */
    static Object info(Req r) {
        JsonObject o = order(r);
        if (o == null) return fail(400, "订单不存在");
        JsonObject d = o.deepCopy();
        if (o.has("yp_time") && !d.has("reserve_time")) d.addProperty("reserve_time", Store.text(o, "yp_time"));
        String[][] defaults = {{"order_num", "order_number"}, {"ticket_name", "title"}, {"order_name", "title"},
                {"bus_name", "title"}, {"sys_time", "add_time"}, {"reserve_time", "add_time"}, {"departure", "add_time"},
                {"bususerinfo", "user_name"}, {"user_num", "buy_num"}, {"sta_name", ""}, {"end_name", ""},
                {"site_names", ""}, {"user_card", ""}};
        for (String[] kv : defaults) {
            if (!d.has(kv[0])) d.addProperty(kv[0], kv[1].isEmpty() ? "" : Store.text(o, kv[1]));
        }
        if (!d.has("t_status")) d.addProperty("t_status", left(o) > 0 ? "0" : "1");
        d.addProperty("surplus_num", "" + left(o));
        d.addProperty("buy_num", left(o));
        return ok(d);
    }
}
