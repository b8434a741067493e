/*
 * Short-duration toast helper, used for messages such as the data-error text.
 */
package com.alsavo.baseui.dialog;

import android.content.Context;
import android.widget.Toast;

public class DDToast {
    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
