/*
 * Stores strings, booleans and Gson-encoded lists in one private preferences file named by NAME.
 * The methods that take a Context work with any context. The Parameter and ListData methods always
 * use App.context, which must be initialised first. Writes use apply, so reads see them at once
 * and they reach disk later.
 */
package com.example.tata_shop.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.example.tata_shop.base.App;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * 所有键存在同一个 SharedPreferences 文件里，列表存为 Gson JSON
 */
public class PrefUtils {
    private static final String NAME = "tata_shop";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static void remove(Context context, String key) {
        sp(context).edit().remove(key).apply();
    }

    public static String getParameter(String key) {
        // A missing key reads as an empty string, which getListData treats as an empty list.
        return getString(App.context, key, "");
    }

    public static void putParameter(String key, String value) {
        putString(App.context, key, value);
    }

    public static void putListData(String key, List<?> list) {
        putString(App.context, key, new Gson().toJson(list));
    }

    public static <T> ArrayList<T> getListData(String key, Class<T> clazz) {
        ArrayList<T> list = new ArrayList<>();
        String json = getParameter(key);
        if (!json.isEmpty()) {
            Gson gson = new Gson();
            // Elements are decoded one by one with clazz because a generic list type is erased at
            // runtime. A stored value that is not a JSON array throws here.
            for (JsonElement element : JsonParser.parseString(json).getAsJsonArray()) {
                list.add(gson.fromJson(element, clazz));
            }
        }
        return list;
    }

    public static void putListData2(String key, List<?> list) {
        // Same as putListData. getListData2 likewise returns the ArrayList built by getListData.
        putListData(key, list);
    }

    public static <T> List<T> getListData2(String key, Class<T> clazz) {
        return getListData(key, clazz);
    }
}
