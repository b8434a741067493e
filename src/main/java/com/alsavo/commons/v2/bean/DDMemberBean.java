/*
 * Read-only member data with no setters, so only reflective parsing can fill its fields.
 */
package com.alsavo.commons.v2.bean;

public class DDMemberBean {
    private String id;
    private String username;
    private String avatar;

    public String getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getAvatar() {
        return avatar;
    }
}
