/*
 * Per-module component settings: container_type picks the fragment kind in DDController, and
 * list_config shapes the list rows.
 */
package com.alsavo.commons.v2.config;

import com.alsavo.commons.config.DDListConfig;

import java.io.Serializable;

public class DDComponentConfig implements Serializable {
    public String container_type;
    public String content_tpl;
    public DDListConfig list_config;
}
