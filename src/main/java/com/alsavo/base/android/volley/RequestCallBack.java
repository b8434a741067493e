/*
 * Single-method callback that DDHttp.POST uses to hand back a reply body, or null on failure.
 */
package com.alsavo.base.android.volley;

public interface RequestCallBack<T> {
    void onResponse(T data);
}
