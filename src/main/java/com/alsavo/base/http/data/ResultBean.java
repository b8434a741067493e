/*
 * Parses the reply envelope. A missing or non-numeric code throws JSONException, while a missing
 * data field becomes an empty string.
 */
package com.alsavo.base.http.data;

import org.json.JSONException;
import org.json.JSONObject;

public class ResultBean {
    public int code;
    public String data;

    public ResultBean(String json) throws JSONException {
        JSONObject o = new JSONObject(json);
        code = o.getInt("code");
        data = o.optString("data");
    }
}
