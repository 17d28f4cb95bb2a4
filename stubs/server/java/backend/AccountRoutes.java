// Part of the backend stand-in (see Backend): recommenders, salesmen, sub-accounts, passwords and settings.
// Tata members (collection members, "reco" = the Tata number that brought them) can be added to a merchant
// as salesmen; the merchant's own bound Tata number is a salesman row with acc_status 1 (not deletable).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.function.Function;

import static backend.Backend.fail;
import static backend.Backend.json;
import static backend.Backend.ok;
import static backend.Store.text;

public class AccountRoutes {

    static void register(Backend b) {
        b.route("/api/business/salesmanselect", r -> {
            JsonObject u = r.store.find("members", "tt_number", r.param("tata_num"));
            return u == null ? fail(400, "未找到该沓沓号用户")
                    : json("status", 200, "msg", "查询成功", "data", json("tt_number", text(u, "tt_number"), "user_name", text(u, "user_name"), "user_phone", text(u, "user_phone")));
        });
        b.route("/api/business/salesmanmanagelist", r -> list(r, m -> {
            JsonObject u = member(r, text(m, "tt_number"));
            return json("id", m.get("id"), "tt_number", text(m, "tt_number"), "user_name", text(u, "user_name"), "user_phone", text(u, "user_phone"),
                    "add_time", text(m, "add_time"), "acc_status", m.get("acc_status"));
        }));
        b.route("/api/business/salesmanrecomlist", r -> list(r, m -> json("tt_number", text(m, "tt_number"),
                "user_name", text(member(r, text(m, "tt_number")), "user_name"),
                "num", r.store.where("members", "reco", text(m, "tt_number")).size())));
        b.route("/api/business/salesmanuserlist", r -> {
            String reco = text(member(r, r.param("tt_number")), "user_name");
            JsonArray out = new JsonArray();
            for (JsonElement e : r.store.where("members", "reco", r.param("tt_number"))) {
                JsonObject u = e.getAsJsonObject();
                out.add(json("tt_number", text(u, "tt_number"), "user_name", text(u, "user_name"), "user_phone", text(u, "user_phone"),
                        "reco_tt_num_time", text(u, "reco_time"), "tuijianren", reco, "pay_type", text(u, "pay_type")));
            }
            return ok(json("list", Backend.page(out, r)));
        });
        b.route("/api/business/salesmanadd", r -> {
            JsonObject m = r.merchant(), owner = owner(r), row = null;
            String tt = r.param("tata_num");
            if (m == null || owner == null) return fail(400, "商家不存在");
            if (r.store.find("members", "tt_number", tt) == null) return fail(400, "未找到该沓沓号用户");
            for (JsonElement e : r.store.where("salesmen", "scenic_id", text(m, "id"))) {
                if (text(e.getAsJsonObject(), "tt_number").equals(tt)) row = e.getAsJsonObject();
            }
            boolean bind = "1".equals(r.param("type"));
            if (bind) {
                if (!text(owner, "tata_number").isEmpty()) return fail(400, "请先解绑当前沓沓号");
                owner.addProperty("tata_number", tt);
            } else if (row != null) {
                return fail(400, "该人员已添加");
            }
            if (row == null) row = r.store.add("salesmen", json("scenic_id", m.get("id"), "tt_number", tt, "add_time", Backend.now()));
            row.addProperty("acc_status", bind ? 1 : 0);
            return json("status", 200, "msg", bind ? "绑定成功" : "添加成功");
        });
        b.route("/api/business/salesmandel", r -> {
            JsonObject m = r.store.find("salesmen", "id", r.param("id"));
            if (m == null || m.get("acc_status").getAsInt() == 1) return fail(400, "该推荐人员不能删除");
            r.store.remove("salesmen", "id", r.param("id"));
            return json("status", 200, "msg", "删除成功");
        });
        b.route("/api/business/salesmanunbound", r -> {
            JsonObject owner = owner(r);
            if (owner == null || !text(owner, "tata_number").equals(r.param("tt_number"))) return fail(400, "未绑定该沓沓号");
            owner.addProperty("tata_number", "");
            for (JsonElement e : r.store.where("salesmen", "tt_number", r.param("tt_number"))) {
                if (text(e.getAsJsonObject(), "scenic_id").equals(text(owner, "scenic_id"))) r.store.remove("salesmen", "id", text(e.getAsJsonObject(), "id"));
            }
            return json("status", 200, "msg", "解绑成功");
        });

        b.route("/api/business/businessaccountlist", r -> {
            JsonObject m = r.merchant();
            if (m == null) return fail(400, "商家不存在");
            JsonArray out = new JsonArray();
            for (JsonElement e : r.store.where("accounts", "scenic_id", text(m, "id"))) {
                JsonObject a = e.getAsJsonObject();
                if (!"0".equals(text(a, "role"))) {
                    out.add(json("id", text(a, "id"), "account_name", text(a, "account_name"), "rolename", text(r.store.find("roles", "id", text(a, "role")), "name")));
                }
            }
            return ok(json("list", out));
        });
        b.route("/api/business/businessaccountrole", r -> r.merchant() == null ? fail(400, "商家不存在") : ok(json("role_list", r.store.list("roles"))));
        b.route("/api/business/businessaccountadd", r -> {
            JsonObject a = r.store.find("accounts", "id", r.param("account_id"));
            if (!"2".equals(r.param("type")) || a == null || !text(a, "scenic_id").equals(r.param("scenic_id")) || "0".equals(text(a, "role"))) {
                return fail(400, "账号不存在");
            }
            if (r.store.find("roles", "id", r.param("role")) == null) return fail(400, "请选择角色");
            a.addProperty("role", r.param("role"));
            if (r.has("password")) a.addProperty("password", r.param("password"));
            return json("status", 200, "msg", "保存成功");
        });
        b.route("/api/business/businessupdatepassword", r -> {
            JsonObject a = r.store.find("accounts", "id", r.param("user_id"));
            if (a == null) return fail(400, "账号不存在");
            if (!text(a, "password").equals(r.param("old_password"))) return fail(400, "原密码错误");
            if (!r.has("password")) return fail(400, "请输入新密码");
            a.addProperty("password", r.param("password"));
            return json("status", 200, "msg", "密码修改成功");
        });

        b.route("/api/business/spotsubscribestatus", r -> {
            JsonObject m = r.merchant();
            return m == null ? fail(400, "商家不存在") : ok(json("subscribe_status", "1".equals(text(m, "subscribe_status")) ? "1" : "0"));
        });
        b.route("/api/business/subscribestatussave", r -> {
            JsonObject m = r.merchant();
            if (m == null) return fail(400, "商家不存在");
            m.addProperty("subscribe_status", "1".equals(r.param("status")) ? "1" : "0");
            return json("status", 200, "msg", "设置成功");
        });
    }

    /** The merchant's salesmen (scenic_id), one page, each row shaped by the given function. */
    private static Object list(Req r, Function<JsonObject, JsonObject> row) {
        JsonObject m = r.merchant();
        if (m == null) return fail(400, "商家不存在");
        JsonArray out = new JsonArray();
        for (JsonElement e : r.store.where("salesmen", "scenic_id", text(m, "id"))) out.add(row.apply(e.getAsJsonObject()));
        return ok(json("list", Backend.page(out, r)));
    }

    private static JsonObject member(Req r, String tt) {
        JsonObject u = r.store.find("members", "tt_number", tt);
        return u == null ? new JsonObject() : u;
    }

    /** The merchant's main account (role 0), which holds its bound Tata number. */
    private static JsonObject owner(Req r) {
        for (JsonElement e : r.store.where("accounts", "scenic_id", r.param("scenic_id"))) {
            if ("0".equals(text(e.getAsJsonObject(), "role"))) return e.getAsJsonObject();
        }
        return null;
    }
}
