/*
 * Serializable list layout settings that travel inside DDComponentConfig in fragment arguments, so
 * every nested type must stay Serializable for the bundle to serialize.
 */
package com.alsavo.commons.config;

import java.io.Serializable;

public class DDListConfig implements Serializable {
    public DDColor title;
    public int marginLeft;
    public int marginRight;
    public int itemPaddingLeft;
    public int itemPaddingRight;
    public IndexPic indexPic;

    public static class IndexPic implements Serializable {
        public double whScale;
        public int leftTopRadius;
    }
}
