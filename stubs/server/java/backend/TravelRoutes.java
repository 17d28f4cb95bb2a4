// Part of the backend stand-in (see Backend): the travel agency's orders, finance and shop profile.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static backend.Backend.fail;
import static backend.Backend.json;
import static backend.Backend.ok;

public class TravelRoutes {

    static void register(Backend b) {
        b.route("/api/Itineraryiness/orderlist", TravelRoutes::orders);
        b.route("/api/Itineraryiness/financemanageindex", TravelRoutes::finance);
        b.route("/api/Itinerary/shop_info", TravelRoutes::shopInfo);
        b.route("/api/Itinerary/shop_up", TravelRoutes::shopUp);
    }

    /** status "0" all, "1" to be used (tt_status "0"), "2" used (tt_status "1"); start_time/end_time on the order date. */
    static Object orders(Req r) {
        JsonObject m = r.merchant();
        if (m == null) return fail(400, "商家不存在");
        String state = r.param("status").equals("1") ? "0" : r.param("status").equals("2") ? "1" : "";
        JsonArray rows = new JsonArray();
        for (JsonElement e : Backend.between(r.store.where("orders", "scenic_id", Store.text(m, "id")), "add_time", r.param("start_time"), r.param("end_time"))) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            if (!state.isEmpty() && !state.equals(Store.text(o, "tt_status"))) continue;
            o.addProperty("order_name", Store.text(o, "title"));
            o.addProperty("sys_time", Store.text(o, "add_time"));
            o.addProperty("t_status", Store.text(o, "tt_status"));
            rows.add(o);
        }
        return ok(json("list", Backend.page(rows, r)));
    }

    /** The balance is the sum of the merchant's money records. */
    static Object finance(Req r) {
        JsonObject m = r.merchant();
        if (m == null) return fail(400, "商家不存在");
        JsonArray rows = r.store.where("lx_finance", "scenic_id", Store.text(m, "id"));
        double money = 0;
        for (JsonElement e : rows) money += Double.parseDouble(Store.text(e.getAsJsonObject(), "money"));
        return ok(json("money", Backend.money(money), "list", Backend.page(rows, r)));
    }

    /** The profile of the agency whose scenic_id is sent as id: title (its name), img (cover), img_all (pictures), dec. */
    static Object shopInfo(Req r) {
        JsonObject m = r.store.find("merchants", "id", r.param("id"));
        if (m == null) return json("code", 0, "msg", "商家不存在");
        return json("code", 1, "msg", "成功", "data", json("title", Store.text(m, "name"), "img", Store.text(m, "img"),
                "img_all", Store.text(m, "img_all"), "dec", Store.text(m, "dec")));
    }

    static Object shopUp(Req r) {
        JsonObject m = r.store.find("merchants", "id", r.param("id"));
        if (m == null) return fail(400, "商家不存在");
        if (!r.has("title")) return fail(400, "请输入商家名称");
        m.addProperty("name", r.param("title"));
        m.addProperty("dec", r.param("dec"));
        return json("status", 200, "msg", "修改成功");
    }
}
