/*
 * Reads one string field with org.json, which throws if the field is absent, or maps JSON onto a
 * class with a fresh Gson.
 */
package com.alsavo.base.utils;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class DDJsonUtils {
    public static String parseJsonBykey(String json, String key) throws JSONException {
        return new JSONObject(json).getString(key);
    }

    public static <T> T parseBean(String json, Class<T> clazz) {
        return new Gson().fromJson(json, clazz);
    }
}
