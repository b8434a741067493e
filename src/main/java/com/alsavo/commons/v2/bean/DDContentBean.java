/*
 * One content item parsed from JSON; comment_num and praise_num feed the page's comment and praise
 * rows.
 */
package com.alsavo.commons.v2.bean;

import com.alsavo.commons.bean.DDImage;

import java.io.Serializable;

public class DDContentBean implements Serializable {
    public String title;
    public String brief;
    public DDImage indexpic;
    public int comment_num;
    public int praise_num;
}
