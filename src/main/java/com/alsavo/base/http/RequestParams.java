/*
 * Form fields for DDHttp.POST as a plain string map; iteration order is not insertion order.
 */
package com.alsavo.base.http;

import java.util.HashMap;

public class RequestParams extends HashMap<String, String> {
}
