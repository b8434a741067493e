/*
 * A configured module, passed as the "module" extra in fragment bundles and intents.
 */
package com.alsavo.commons.config;

import java.io.Serializable;

public class DDModule implements Serializable {
    public String id;
    public String title;
    public String ui;
}
