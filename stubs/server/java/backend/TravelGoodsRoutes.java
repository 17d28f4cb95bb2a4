// Part of the backend stand-in (see Backend): the travel agency's products (lx_products), their departure
// dates (lx_dates) and publishing; the Qiniu upload token; starts the Qiniu stand-in (QiniuStandIn).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static backend.Backend.fail;
import static backend.Backend.json;
import static backend.Backend.ok;

public class TravelGoodsRoutes {
    private static final String[] FIELDS = {"title", "attribute", "dec", "img", "dec_img", "cost", "purchase",
            "itinerary", "tg", "tg_zx_num", "tg_zd_num"};

    static void register(Backend b) {
        QiniuStandIn.start(b);
        b.route("/api/Qiniu/tokennew", r -> json("code", 200, "msg", "成功", "content", json("token", QiniuStandIn.token(r.param("key")))));
        b.route("/api/Itineraryiness/shop_list", r -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : Backend.page(r.store.where("lx_products", "shop_id", r.param("shop_id")), r)) rows.add(product(r, e.getAsJsonObject()));
            return ok(rows);
        });
        b.route("/api/Itinerary/info", r -> {
            JsonObject p = r.store.find("lx_products", "id", r.param("id"));
            return p == null ? fail(400, "产品不存在") : ok(product(r, p));
        });
        b.route("/api/Itineraryiness/lx_del", r -> {
            r.store.remove("lx_dates", "travel_id", r.param("id"));
            return r.store.remove("lx_products", "id", r.param("id")) ? json("status", 200, "msg", "删除成功") : fail(400, "产品不存在");
        });
        b.route("/api/Itineraryiness/lx_status", r -> {
            JsonObject p = r.store.find("lx_products", "id", r.param("id"));
            if (p == null) return fail(400, "产品不存在");
            p.addProperty("status", r.param("status"));
            return json("status", 200, "msg", "2".equals(r.param("status")) ? "上架成功" : "下架成功");
        });
        b.route("/api/Itineraryiness/shop_add", r -> {
            if (r.store.find("merchants", "id", r.param("shop_id")) == null) return fail(400, "商家不存在");
            JsonObject p = r.has("id") ? r.store.find("lx_products", "id", r.param("id")) : null;
            if (r.has("id") && p == null) return fail(400, "产品不存在");
            if (p == null) p = r.store.add("lx_products", json("shop_id", r.param("shop_id"), "status", "0", "browse", "0"));
            for (String f : FIELDS) p.addProperty(f, r.param(f));
            return json("status", 200, "msg", r.has("id") ? "修改成功" : "发布成功，等待审核");
        });
        b.route("/api/Itinerary/travel_list", r -> {
            return json("code", 1, "msg", "成功", "data", Backend.sorted(r.store.where("lx_dates", "travel_id", r.param("travel_id")), "title", false));
        });
        b.route("/api/Itineraryiness/travel_date", r -> {
            if (r.store.find("lx_products", "id", r.param("travel_id")) == null) return json("code", 0, "msg", "产品不存在");
            if (badPrice(r)) return json("code", 0, "msg", "请输入正确的售价");
            for (JsonElement e : r.store.where("lx_dates", "travel_id", r.param("travel_id"))) {
                if (Store.text(e.getAsJsonObject(), "title").equals(r.param("title"))) return json("code", 0, "msg", "该日期已有班期");
            }
            r.store.add("lx_dates", json("travel_id", r.intParam("travel_id", 0), "title", r.param("title"),
                    "member_ticket_price", r.param("member_ticket_price"), "member_ticket_z", r.param("member_ticket_z")));
            return json("code", 1, "msg", "添加成功");
        });
        b.route("/api/Itineraryiness/travel_date_up", r -> {
            JsonObject d = r.store.find("lx_dates", "id", r.param("id"));
            if (d == null) return json("code", 0, "msg", "班期不存在");
            if (badPrice(r)) return json("code", 0, "msg", "请输入正确的售价");
            d.addProperty("member_ticket_price", r.param("member_ticket_price"));
            d.addProperty("member_ticket_z", r.param("member_ticket_z"));
            return json("code", 1, "msg", "修改成功");
        });
        b.route("/api/Itineraryiness/travel_date_del", r -> r.store.remove("lx_dates", "id", r.param("id"))
                ? json("code", 1, "msg", "删除成功") : json("code", 0, "msg", "班期不存在"));
    }

    /** A departure date's adult or child price that is not a number. */
    private static boolean badPrice(Req r) {
        return r.doubleParam("member_ticket_price", -1) < 0 || r.doubleParam("member_ticket_z", -1) < 0;
    }

    /** The product as the app reads it: the trip as a JSON string, the cover and the lowest adult price of its dates. */
    private static JsonObject product(Req r, JsonObject p) {
        JsonObject out = p.deepCopy();
        out.addProperty("itinerary", Store.text(p, "itinerary"));
        out.addProperty("cover_img", Store.text(p, "img").split(",")[0]);
        double min = Double.MAX_VALUE;
        for (JsonElement e : r.store.where("lx_dates", "travel_id", Store.text(p, "id"))) {
            min = Math.min(min, Double.parseDouble(Store.text(e.getAsJsonObject(), "member_ticket_price")));
        }
        out.addProperty("fare_ticket", min == Double.MAX_VALUE ? "" : Backend.money(min));
        return out;
    }
}
