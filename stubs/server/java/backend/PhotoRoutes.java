// Part of the backend stand-in (see Backend): the travel-photo merchant's orders, finance, products, profile and records.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;

import static backend.Backend.fail;
import static backend.Backend.json;
import static backend.Backend.ok;
import static backend.Backend.sorted;
import static backend.Store.text;

public class PhotoRoutes {

    static void register(Backend b) {
        String lp = "/api/Travelshop/";
        b.route(lp + "orderlist", r -> ok(json("list", orders(r, "add_time"))));
        b.route(lp + "order_user_list", r -> ok(json("list", orders(r, "check_time"))));
        b.route(lp + "order_info", r -> {
            JsonObject o = r.store.find("orders", "order_number", r.param("order_id"));
            return o == null ? fail(400, "订单不存在") : ok(order(r.store, o));
        });
        b.route(lp + "financemanageindex", r -> {
            JsonObject m = r.merchant();
            if (m == null) return fail(400, "商家不存在");
            BigDecimal money = BigDecimal.ZERO;
            for (JsonElement e : r.store.where("photo_finance", "scenic_id", text(m, "id"))) {
                money = money.add(new BigDecimal(text(e.getAsJsonObject(), "money")));
            }
            return ok(json("money", money.toPlainString(),
                    "list", Backend.page(sorted(r.store.where("photo_finance", "scenic_id", text(m, "id")), "add_time", true), r)));
        });
        b.route(lp + "shop_list", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : Backend.page(sorted(r.store.where("photo_products", "capture_id", r.param("shop_id")), "id", true), r)) {
                JsonObject p = e.getAsJsonObject();
                out.add(json("id", p.get("id"), "cover_img", text(p, "img").split(",")[0], "title", text(p, "title"),
                        "browse", text(p, "browse"), "fare_ticket", text(p, "member_ticket_price"), "status", text(p, "status")));
            }
            return ok(out);
        });
        b.route(lp + "lp_del", r -> r.store.remove("photo_products", "id", r.param("id"))
                ? json("status", 200, "msg", "删除成功") : fail(400, "产品不存在"));
        b.route(lp + "lp_status", r -> {
            JsonObject p = r.store.find("photo_products", "id", r.param("id"));
            if (p == null) return fail(400, "产品不存在");
            p.addProperty("status", r.param("status"));
            return json("status", 200, "msg", "2".equals(r.param("status")) ? "上架成功" : "下架成功");
        });
        b.route(lp + "bfb_info", r -> json("code", 1, "data", r.store.obj("photo_fee")));
        b.route(lp + "release_info", r -> {
            JsonObject p = r.store.find("photo_products", "id", r.param("travel_id"));
            return p == null ? json("code", 0, "msg", "产品不存在") : json("code", 1, "data", p);
        });
        b.route(lp + "shop_add", r -> {
            if (r.store.find("merchants", "id", r.param("capture_id")) == null) return fail(400, "商家不存在");
            JsonObject p = r.has("id") ? r.store.find("photo_products", "id", r.param("id")) : null;
            if (r.has("id") && (p == null || !text(p, "capture_id").equals(r.param("capture_id")))) return fail(400, "产品不存在");
            if (p == null) p = r.store.add("photo_products", json("capture_id", r.intParam("capture_id", 0), "browse", "0"));
            for (String k : new String[]{"title", "dec", "img", "member_ticket_price"}) p.addProperty(k, r.param(k));
            p.addProperty("status", "0");
            return json("status", 200, "msg", "发布成功，等待审核");
        });
        b.route("/api/Travel/travel_style", r -> json("code", 1, "data", r.store.list("photo_styles")));
        b.route(lp + "shop_info", r -> {
            JsonObject shop = r.store.find("photo_shops", "id", r.param("capture_id"));
            return shop == null ? json("code", 0, "msg", "商家不存在") : json("code", 1, "data", shop);
        });
        b.route(lp + "shop_up", r -> {
            JsonObject shop = r.store.find("photo_shops", "id", r.param("id"));
            if (shop == null) return fail(400, "商家不存在");
            for (String k : new String[]{"nick_name", "user_phone", "area_name", "img"}) shop.addProperty(k, r.param(k));
            shop.add("style", Backend.GSON.toJsonTree(r.param("style").split(",")));
            return json("status", 200, "msg", "保存成功");
        });
        // The area picker (Scenic/selectProv, selectCityByProv) is served by BusRoutes.
    }

    /** The merchant's orders, newest first by the date field (only those that have it), in the dates sent, one page. */
    private static JsonArray orders(Req r, String field) {
        JsonObject m = r.merchant();
        JsonArray rows = new JsonArray();
        if (m == null) return rows;
        for (JsonElement e : r.store.where("orders", "scenic_id", text(m, "id"))) {
            if (!text(e.getAsJsonObject(), field).isEmpty()) rows.add(e);
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : Backend.page(sorted(Backend.between(rows, field, r.param("start_month"), r.param("end_month")), field, true), r)) {
            out.add(order(r.store, e.getAsJsonObject()));
        }
        return out;
    }

    /** An order as the photo screens read it (list row and detail). */
    private static JsonObject order(Store st, JsonObject o) {
        JsonObject shop = st.find("photo_shops", "id", text(o, "scenic_id"));
        BigDecimal total = new BigDecimal(text(o, "fare_ticket")).multiply(new BigDecimal(text(o, "buy_num")));
        return json("order_number", text(o, "order_number"), "plan_lp_title", text(o, "title"), "suitability", text(o, "title"),
                "plan_lp_img", text(o, "plan_lp_img"), "yp_time", text(o, "yp_time"), "buy_num", o.get("buy_num"),
                "fare_ticket", text(o, "fare_ticket"), "t_status", text(o, "tt_status"), "sys_time", text(o, "add_time"),
                "capture_name", shop == null ? "" : text(shop, "nick_name"), "capture_img", shop == null ? "" : text(shop, "img"),
                "user_phone", text(o, "user_phone"), "total_price", total.toPlainString(), "pay_price", text(o, "pay_price"),
                "gatewayType", o.get("gatewayType"), "dec", text(o, "dec"));
    }

}
