/*
 * Bar settings read from a content page template's navBar object.
 */
package com.alsavo.commons.config;

public class DDNavBar {
    public boolean isGradual;
    public int height;
}
