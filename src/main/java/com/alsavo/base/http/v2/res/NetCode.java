/*
 * Error carrier for ObjectRCB.onError, holding only a message: either the server's msg or the
 * fixed data-error text.
 */
package com.alsavo.base.http.v2.res;

public class NetCode {
    public String msg;

    public NetCode(String msg) {
        this.msg = msg;
    }
}
