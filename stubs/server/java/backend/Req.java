// Part of the backend stand-in (see Backend): one request's path and its query/form parameters.
package backend;

import com.google.gson.JsonObject;

import java.util.Map;

public class Req {
    public final String path;
    public final Map<String, String> params;
    public final Store store;

    Req(String path, Map<String, String> params, Store store) {
        this.path = path;
        this.params = params;
        this.store = store;
    }

    /** The parameter, or "" when it was not sent. */
    public String param(String name) {
        String v = params.get(name);
        return v == null ? "" : v.trim();
    }

    public int intParam(String name, int def) {
        try {
            return Integer.parseInt(param(name));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public double doubleParam(String name, double def) {
        try {
            return Double.parseDouble(param(name));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public boolean has(String name) {
        return !param(name).isEmpty();
    }

    /** The merchant the request belongs to: by scenic_id, else by the account in user_id or id; null if none. */
    public JsonObject merchant() {
        JsonObject m = store.find("merchants", "id", param("scenic_id"));
        for (String key : new String[]{"user_id", "id"}) {
            JsonObject a = store.find("accounts", "id", param(key));
            if (m == null && a != null) m = store.find("merchants", "id", Store.text(a, "scenic_id"));
        }
        return m;
    }
}
