/*
 * Adds a slash only when the current URL lacks a trailing one, so both host/ and host plus
 * content/list give host/content/list.
 */
package com.alsavo.base.http;

public class DDUrlBuilder {
    private String url;

    public DDUrlBuilder(String host) {
        url = host;
    }

    public DDUrlBuilder add(String path) {
        url = url.endsWith("/") ? url + path : url + "/" + path;
        return this;
    }

    @Override
    public String toString() {
        return url;
    }
}
