/*
 * API_HOST is not final, so TestApp.launch can replace it with the local server's address.
 */
package com.alsavo.commons.constants;

public class DDConstants {
    public static String API_HOST = "http://127.0.0.1:8080/";
}
