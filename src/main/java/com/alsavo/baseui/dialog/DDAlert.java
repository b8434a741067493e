/*
 * Shows a progress dialog with a fixed loading message at once and returns it so the caller can
 * dismiss it.
 */
package com.alsavo.baseui.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

public class DDAlert {
    public static Dialog showAlertProgress(Context context) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage("加载中...");
        dialog.show();
        return dialog;
    }
}
