/*
 * Serializable image reference that builds a sized URL: width 100 and height 50 give
 * url?w=100&h=50.
 */
package com.alsavo.commons.bean;

import java.io.Serializable;

public class DDImage implements Serializable {
    public String url;

    public String getImageUrl(int width, int height) {
        return url + "?w=" + width + "&h=" + height;
    }
}
