/*
 * Reads and writes member state in the private member preferences, fetched afresh on each call
 * through the application instance.
 */
package com.alsavo.baseui.user;

import android.content.Context;
import android.content.SharedPreferences;

import com.alsavo.base.utils.DDJsonUtils;
import com.alsavo.baseui.context.DDUIApplication;
import com.alsavo.commons.v2.bean.DDMemberBean;

/**
 * The signed-in member (JSON under "member") and the IM token live in the "member" preferences.
 */
public class DDMemberManager {

    private static SharedPreferences prefs() {
        return DDUIApplication.app.getSharedPreferences("member", Context.MODE_PRIVATE);
    }

    public static String getIMToken() {
        return prefs().getString("im_token", null);
    }

    public static void saveIMToken(String token) {
        // apply writes to disk in the background, but the in-memory value is visible at once.
        prefs().edit().putString("im_token", token).apply();
    }

    /**
     * With nothing saved the string is null, which Gson turns into a null member.
     */
    public static DDMemberBean getMember() {
        return DDJsonUtils.parseBean(prefs().getString("member", null), DDMemberBean.class);
    }
}
