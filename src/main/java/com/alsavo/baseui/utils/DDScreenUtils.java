/*
 * Scales a 320-wide design size to this screen: 90 on 720 pixels gives 202.5, rounded to 203.
 */
package com.alsavo.baseui.utils;

import android.content.res.Resources;

public class DDScreenUtils {
    public static int to320(int x) {
        return Math.round(x * Resources.getSystem().getDisplayMetrics().widthPixels / 320f);
    }
}
