/*
 * One detail-page component: its type string, which NativeViewPresent matches, a nav bar config
 * and four margins.
 */
package com.alsavo.commons.component;

import com.alsavo.commons.config.DDNavBar;

public class DDContentCmpConfig {
    public String cmpType;
    public DDNavBar navBar;
    public int marginTop;
    public int marginBottom;
    public int marginLeft;
    public int marginRight;
}
