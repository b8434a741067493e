package com.alsavo.base.utils;

import android.content.Context;

/**
 * Stand-in for the decoder of the app's hidden templates. It decodes nothing: the bytes come back
 * as they are.
 */
public class DDSafeUtil {
    public static byte[] dd(Context context, byte[] data) {
        return data;
    }
}
