/*
 * Result callback with separate paths; DDIMRest calls exactly one of them per request.
 */
package com.alsavo.base.http.v2.res;

public interface ObjectRCB<T> {
    void onSuccess(T o);

    void onError(NetCode code);
}
