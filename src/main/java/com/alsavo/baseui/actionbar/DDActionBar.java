/*
 * Centered text bar used as the detail page's action bar, with its height taken from a nav bar
 * config and its text alpha settable.
 */
package com.alsavo.baseui.actionbar;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import com.alsavo.baseui.utils.DDScreenUtils;
import com.alsavo.commons.config.DDNavBar;
import com.alsavo.commons.v2.bean.DDContentBean;

public class DDActionBar extends TextView {

    public DDActionBar(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(33, 97, 170));
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
    }

    /**
     * Needs layout params already present, so the bar must be added to a parent first, as
     * DDContainerDetailBase does before initActionBar.
     */
    public void setDDNavBar(DDNavBar navBar, OnClickListener listener) {
        getLayoutParams().height = DDScreenUtils.to320(navBar.height);
        setOnClickListener(listener);
    }

    public void setDDContentBean(DDContentBean bean) {
        if (bean != null) {
            setText(bean.title);
        }
    }

    public double getDefGradualPixel() {
        return DDScreenUtils.to320(200);
    }

    public int getDesAlpha() {
        return 255;
    }

    /**
     * Ratio 0 makes the text transparent and 1 opaque; 0.5 gives alpha (int)127.5 = 127.
     */
    public void setRatio(double ratio) {
        setTextColor(Color.argb((int) (255 * ratio), 255, 255, 255));
    }
}
