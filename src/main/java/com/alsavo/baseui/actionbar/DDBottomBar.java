/*
 * Grey centered text bar that shows the content's comment and praise counts and becomes visible
 * once it is sized from a nav bar config.
 */
package com.alsavo.baseui.actionbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.alsavo.baseui.utils.DDScreenUtils;
import com.alsavo.commons.config.DDNavBar;
import com.alsavo.commons.v2.bean.DDContentBean;

public class DDBottomBar extends TextView {

    public DDBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setBackgroundColor(0xFFEEEEEE);
    }

    /**
     * Needs existing layout params, which an inflated layout supplies; the height uses the
     * 320-wide design scale.
     */
    public void setNavBar(DDNavBar navBar) {
        getLayoutParams().height = DDScreenUtils.to320(navBar.height);
        setVisibility(View.VISIBLE);
    }

    public void setDDContentBean(DDContentBean bean) {
        if (bean != null) {
            setText("评论 " + bean.comment_num + "    赞 " + bean.praise_num);
        }
    }
}
