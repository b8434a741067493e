/*
 * Serializable wrapper for one content item, passed to a content page as its "componentBean"
 * argument.
 */
package com.alsavo.commons.v2.bean;

import java.io.Serializable;

public class DDComponentBean implements Serializable {
    public DDContentBean item;

    public DDComponentBean(DDContentBean item) {
        this.item = item;
    }
}
