// Part of the backend stand-in (see Backend): the bus merchant's vehicles, lines, stations, calendars, operations,
// orders and the province/city lists. Order info and finance are answered by VerifyRoutes and ScenicRoutes.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.Locale;

import static backend.Backend.between;
import static backend.Backend.fail;
import static backend.Backend.json;
import static backend.Backend.ok;
import static backend.Backend.money;
import static backend.Backend.page;
import static backend.Backend.sorted;

public class BusRoutes {

    static void register(Backend b) {
        b.route("/api/business/buslist", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : mine(r, "buses")) out.add(bus(r, e.getAsJsonObject()));
            return ok(json("list", out));
        });
        b.route("/api/business/businfo", r -> {
            JsonObject bus = r.store.find("buses", "id", r.param("businfo_id"));
            return bus == null ? fail(400, "车辆不存在") : ok(bus(r, bus));
        });
        b.route("/api/business/bustype", r -> ok(mine(r, "bus_types")));
        b.route("/api/business/busadd", r -> saveBus(r, null));
        b.route("/api/business/busup", r -> {
            JsonObject bus = r.store.find("buses", "id", r.param("businfo_id"));
            return bus == null ? fail(400, "车辆不存在") : saveBus(r, bus);
        });
        b.route("/api/business/busdel", r ->
                r.store.remove("buses", "id", r.param("businfo_id")) ? done("删除成功") : fail(400, "车辆不存在"));
        b.route("/api/business/bustypeup", r -> switchType(r, "buses", "businfo_id"));

        b.route("/api/business/bus_line_list", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : sorted(mine(r, "bus_lines"), "departure", false)) out.add(line(r, e.getAsJsonObject()));
            return ok(json("list", out));
        });
        b.route("/api/business/bus_addline_info", r -> {
            JsonObject l = r.store.find("bus_lines", "id", r.param("line_id"));
            return l == null ? fail(400, "线路不存在") : json("status", 200, "msg", "成功", "info", line(r, l));
        });
        b.route("/api/business/bus_shop_pay", r -> {
            try {
                double rate = r.merchant().getAsJsonArray("bus_rate").get("1".equals(r.param("type")) ? 1 : 0).getAsDouble();
                return ok(json("price", money(Double.parseDouble(r.param("price")) * (1 + rate))));
            } catch (RuntimeException e) {
                return fail(400, "请输入正确的票价");
            }
        });
        b.route("/api/business/bus_addline_add", r -> saveLine(r, null));
        b.route("/api/business/bus_addline_up", r -> {
            JsonObject l = r.store.find("bus_lines", "id", r.param("number_id"));
            return l == null ? fail(400, "线路不存在") : saveLine(r, l);
        });
        b.route("/api/business/buslinedel", r -> {
            r.store.remove("bus_calendar", "line_id", r.param("bus_id"));
            return r.store.remove("bus_lines", "id", r.param("bus_id")) ? done("删除成功") : fail(400, "线路不存在");
        });

        // The line's next seven days, each running unless switched off.
        b.route("/api/business/bus_calendar_list", r -> {
            String line = r.param("line_id"), today = Backend.today();
            if (r.store.find("bus_lines", "id", line) == null) return fail(400, "线路不存在");
            for (int d = 0; d < 7; d++) {
                String day = LocalDate.now().plusDays(d).toString();
                if (find(r.store.where("bus_calendar", "line_id", line), "title", day) == null) {
                    r.store.add("bus_calendar", json("line_id", line, "title", day, "type", "0"));
                }
            }
            JsonArray out = new JsonArray();
            for (JsonElement e : sorted(r.store.where("bus_calendar", "line_id", line), "title", false)) {
                if (text(e, "title").compareTo(today) >= 0) out.add(e);
            }
            return ok(json("list", out));
        });
        b.route("/api/business/bus_calendar_up", r -> switchType(r, "bus_calendar", "id"));

        b.route("/api/business/bus_operations_list", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : sorted(mine(r, "bus_operations"), "title", true)) {
                JsonObject l = r.store.find("bus_lines", "id", text(e, "line_id"));
                if (l == null) continue;
                JsonObject bus = r.store.find("buses", "id", text(l, "plate_id"));
                int seats = bus == null ? 0 : Integer.parseInt(text(bus, "number")), sold = Integer.parseInt(text(e, "sold_number"));
                out.add(json("title", text(e, "title"), "departure", text(l, "departure"), "sta_name", text(l, "sta_name"),
                        "end_name", text(l, "end_name"), "number", "" + seats, "sold_number", "" + sold,
                        "surplus_number", "" + Math.max(0, seats - sold)));
            }
            return ok(json("list", out));
        });

        // Stations: sorted by the city's letter (the screen groups by it and does not sort), distance from the sent position.
        b.route("/api/business/site_list", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : sorted(mine(r, "bus_stations"), "city_szm", false)) {
                if (!(text(e, "site_name") + text(e, "city_name")).contains(r.param("query"))) continue;
                JsonObject st = e.getAsJsonObject().deepCopy();
                st.addProperty("distance", r.has("latitude") && r.has("longitude") && !text(e, "latitude").isEmpty() ? String.format(Locale.ROOT, "%.1fkm",
                        km(r.param("latitude"), r.param("longitude"), text(e, "latitude"), text(e, "longitude"))) : "");
                out.add(st);
            }
            return json("code", 1, "msg", "成功", "data", out);
        });
        b.route("/api/business/bussitedel", r ->
                r.store.remove("bus_stations", "id", r.param("site_id")) ? done("删除成功") : fail(400, "站点不存在"));
        b.route("/api/business/bus_site_add", r -> {
            JsonObject m = r.merchant(), city = r.store.find("cities", "NAME_CITY", r.param("city_name"));
            if (m == null) return fail(400, "商家不存在");
            if (!r.has("site_name") || city == null) return fail(400, "请填写站点名称并选择城市");
            for (JsonElement e : mine(r, "bus_stations")) {
                if (text(e, "site_name").equals(r.param("site_name")) && text(e, "city_name").equals(r.param("city_name"))) {
                    return fail(400, "该站点已存在，请勿重复添加");
                }
            }
            r.store.add("bus_stations", json("scenic_id", text(m, "id"), "site_name", r.param("site_name"), "city_name", r.param("city_name"),
                    "city_szm", text(city, "szm").isEmpty() ? "#" : text(city, "szm"), "latitude", r.param("latitude"), "longitude", r.param("longitude")));
            return done("添加成功");
        });
        b.route("/api/Scenic/selectProv", r -> json("code", 200, "content", r.store.list("provinces")));
        b.route("/api/Scenic/selectCityByProv", r -> json("code", 200, "content", r.store.where("cities", "CODE_PROV", r.param("CODE_PROV"))));

        b.route("/api/business/orderlist", r -> ok(json("list", page(orders(r, false), r))));
        // Verification records: boarded or cancelled orders, by the date they became so.
        b.route("/api/business/order_user_list", r -> ok(json("list",
                page(between(orders(r, true), "t_status_time", r.param("start_month"), r.param("end_month")), r))));
    }

    static String text(JsonElement e, String field) {
        return Store.text(e.getAsJsonObject(), field);
    }

    static JsonObject done(String msg) {
        return json("status", 200, "msg", msg);
    }

    static JsonArray mine(Req r, String name) {
        JsonObject m = r.merchant();
        return m == null ? new JsonArray() : r.store.where(name, "scenic_id", text(m, "id"));
    }

    static JsonObject find(JsonArray rows, String field, String value) {
        for (JsonElement e : rows) if (text(e, field).equals(value)) return e.getAsJsonObject();
        return null;
    }

    /** Sets the row's type (0 running, 1 paused) as sent. */
    static Object switchType(Req r, String name, String idParam) {
        JsonObject row = r.store.find(name, "id", r.param(idParam));
        if (row == null || !r.param("type").matches("[01]")) return fail(400, "操作失败");
        row.addProperty("type", r.param("type"));
        return done("0".equals(r.param("type")) ? "已启动营运" : "已暂停营运");
    }

    static JsonObject bus(Req r, JsonObject bus) {
        JsonObject d = bus.deepCopy(), type = r.store.find("bus_types", "id", text(bus, "bus_type_id"));
        d.addProperty("bus_type", type == null ? "" : text(type, "title"));
        return d;
    }

    static Object saveBus(Req r, JsonObject bus) {
        JsonObject m = r.merchant();
        if (m == null) return fail(400, "商家不存在");
        if (!r.has("bus") || r.intParam("number", 0) <= 0 || r.store.find("bus_types", "id", r.param("bus_type")) == null) {
            return fail(400, "请填写完整的车辆信息");
        }
        for (JsonElement e : mine(r, "buses")) {
            if (e != bus && text(e, "bus").equals(r.param("bus"))) return fail(400, "该车牌号已存在");
        }
        JsonObject row = bus == null ? json("scenic_id", text(m, "id"), "type", "0", "img", "") : bus;
        row.addProperty("bus", r.param("bus"));
        row.addProperty("number", r.param("number"));
        row.addProperty("bus_type_id", r.param("bus_type"));
        if (bus == null) r.store.add("buses", row);
        return done(bus == null ? "添加成功" : "修改成功");
    }

    /** The line as both the list and the editor read it: its bus's plate and yy_type besides the stored fields. */
    static JsonObject line(Req r, JsonObject l) {
        JsonObject d = l.deepCopy(), bus = r.store.find("buses", "id", text(l, "plate_id"));
        d.addProperty("bus", bus == null ? "" : text(bus, "bus"));
        d.addProperty("yy_type", text(l, "type"));
        return d;
    }

    static Object saveLine(Req r, JsonObject l) {
        JsonObject m = r.merchant(), sta = r.store.find("bus_stations", "id", r.param("sta_id")),
                end = r.store.find("bus_stations", "id", r.param("end_id"));
        if (m == null) return fail(400, "商家不存在");
        if (r.store.find("buses", "id", r.param("plate_id")) == null) return fail(400, "请选择车辆");
        if (sta == null || end == null) return fail(400, "请选择发车地点和终点地点");
        if (!r.has("departure")) return fail(400, "请选择发车时间");
        JsonArray road = new JsonArray();
        String[] ids = r.param("road_id").split(",", -1), times = r.param("site_time").split(",", -1);
        for (int i = 0; r.has("road_id") && i < ids.length; i++) {
            JsonObject st = r.store.find("bus_stations", "id", ids[i].trim());
            if (st == null) return fail(400, "途经站点不存在");
            String time = i < times.length ? times[i].trim() : "";
            if (time.isEmpty()) return fail(400, "请选择途经站点" + text(st, "site_name") + "的到站时间");
            road.add(json("id", text(st, "id"), "site_name", text(st, "site_name"), "site_time", time));
        }
        JsonObject row = l == null ? json("scenic_id", text(m, "id")) : l;
        for (String k : new String[]{"plate_id", "departure", "fare_ticket", "fare_ticket_et", "type", "sta_id", "end_id"}) {
            row.addProperty(k, r.param(k));
        }
        row.addProperty("sta_name", text(sta, "site_name"));
        row.addProperty("end_name", text(end, "site_name"));
        row.add("road", road);
        if (l == null) r.store.add("bus_lines", row);
        return done(l == null ? "添加成功" : "修改成功");
    }

    /** The merchant's orders in the names the bus screens read, newest first; records: boarded or cancelled only. */
    static JsonArray orders(Req r, boolean records) {
        JsonArray out = new JsonArray();
        for (JsonElement e : mine(r, "orders")) {
            JsonObject o = e.getAsJsonObject();
            String t = o.has("t_status") ? text(o, "t_status")
                    : o.get("buy_num").getAsInt() > o.get("used_num").getAsInt() ? "0" : "1";
            if (records && "0".equals(t)) continue;
            out.add(json("order_num", text(o, "order_number"), "bus_name", text(o, "title"), "sta_name", text(o, "sta_name"),
                    "end_name", text(o, "end_name"), "departure", text(o, "departure"), "bususerinfo", text(o, "bususerinfo"),
                    "user_num", text(o, "buy_num"), "fare_ticket", text(o, "pay_price"), "t_status", t,
                    "pay_time", text(o, "add_time"), "add_time", text(o, "add_time"),
                    "t_status_time", text(o, "2".equals(t) ? "cancel_time" : "check_time")));
        }
        return sorted(out, records ? "t_status_time" : "add_time", true);
    }

    static double km(String lat1, String lon1, String lat2, String lon2) {
        double a1 = Math.toRadians(Double.parseDouble(lat1)), a2 = Math.toRadians(Double.parseDouble(lat2));
        double dLon = Math.toRadians(Double.parseDouble(lon2) - Double.parseDouble(lon1));
        return 6371 * Math.acos(Math.min(1, Math.sin(a1) * Math.sin(a2) + Math.cos(a1) * Math.cos(a2) * Math.cos(dLon)));
    }
}
