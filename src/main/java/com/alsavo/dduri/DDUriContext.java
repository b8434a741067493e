/*
 * Contract for handlers that open a Uri from a context, given a callback and an extra object.
 */
package com.alsavo.dduri;

import android.content.Context;
import android.net.Uri;

import com.alsavo.dduri.callback.DDUriCallback;

public interface DDUriContext {
    Object openUri(Context context, Uri uri, DDUriCallback callback, Object extra);
}
