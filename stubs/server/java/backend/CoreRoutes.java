// Part of the backend stand-in (see Backend): login, the update check and the five home screens' figures.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static backend.Backend.fail;
import static backend.Backend.json;
import static backend.Backend.ok;

public class CoreRoutes {

    static void register(Backend b) {
        b.route("/api/business/login", CoreRoutes::login);
        b.route("/api/Scenic/version", CoreRoutes::version);
        for (String home : new String[]{"/api/business/indexnew", "/api/Channel/index", "/api/business/index",
                "/api/Itineraryiness/index", "/api/Travelshop/index"}) {
            b.route(home, CoreRoutes::home);
        }
    }

    static Object login(Req r) {
        JsonObject a = r.store.find("accounts", "account_name", r.param("account_name"));
        if (a == null || !Store.text(a, "password").equals(r.param("password"))) return fail(400, "账号或密码错误");
        if (!Store.text(a, "scenic_type").equals(r.param("scenic_type"))) return fail(400, "商家类型选择错误");
        JsonObject data = a.deepCopy();
        data.remove("password");
        return json("status", 200, "msg", "登录成功", "data", data);
    }

    /** XUpdate's default answer; UpdateStatus 0 when the caller says it already has this version. */
    static Object version(Req r) {
        JsonObject v = r.store.obj("version").deepCopy();
        boolean current = r.has("versionCode") && r.intParam("versionCode", 0) >= v.get("VersionCode").getAsInt();
        v.addProperty("Code", 0);
        v.addProperty("Msg", "");
        v.addProperty("UpdateStatus", current ? 0 : 1);
        return v;
    }

    /** Today's, this month's and all-time figures from the merchant's orders (by add_time; verified tickets by check_time). */
    static Object home(Req r) {
        JsonObject m = r.merchant();
        if (m == null) return fail(400, "商家不存在");
        String today = Backend.today(), month = today.substring(0, 7);
        int todayCount = 0, monthCount = 0, todayNum = 0, monthNum = 0, todayYd = 0, monthYd = 0;
        double todayPrice = 0, monthPrice = 0, allPrice = 0;
        for (JsonElement e : r.store.where("orders", "scenic_id", Store.text(m, "id"))) {
            JsonObject o = e.getAsJsonObject();
            String added = Store.text(o, "add_time"), checked = Store.text(o, "check_time");
            double price = Double.parseDouble(Store.text(o, "pay_price"));
            boolean yd = "1".equals(Store.text(o, "yd"));
            int used = o.get("used_num").getAsInt();
            allPrice += price;
            if (added.startsWith(month)) {
                monthCount++;
                monthPrice += price;
                if (yd) monthYd++;
                if (added.startsWith(today)) {
                    todayCount++;
                    todayPrice += price;
                    if (yd) todayYd++;
                }
            }
            if (checked.startsWith(month)) monthNum += used;
            if (checked.startsWith(today)) todayNum += used;
        }
        JsonObject data = json("scenic_name", Store.text(m, "name"),
                "today_count", todayCount, "month_count_all", monthCount,
                "today_count_price", Backend.money(todayPrice), "month_price", Backend.money(monthPrice),
                "price_all", Backend.money(allPrice),
                "today_count_num", todayNum, "month_count_all_num", monthNum,
                "today_count_yd", todayYd, "month_count_all_yd", monthYd);
        data.add("icon_list", r.store.obj("icons").get(Store.text(m, "type")));
        return ok(data);
    }
}
