/*
 * A detail page's component list, with its background style and an isTop flag.
 */
package com.alsavo.commons.component;

import com.alsavo.commons.config.DDColor;

import java.util.List;

public class DDContentConfig {
    public List<DDContentCmpConfig> components;
    public DDColor uiBg;
    public boolean isTop;
}
