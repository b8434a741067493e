/*
 * Empty marker type passed to URI handlers; it declares no methods.
 */
package com.alsavo.dduri.callback;

public interface DDUriCallback {
}
