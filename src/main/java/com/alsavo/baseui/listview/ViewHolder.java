/*
 * Base holder: subclasses set holder as the view, and updateData simply forwards to the subclass's
 * binding of a content bean.
 */
package com.alsavo.baseui.listview;

import android.view.View;

import com.alsavo.commons.v2.bean.DDContentBean;

public abstract class ViewHolder {
    public View holder;
    public boolean isNeedPageCallback;

    public abstract void setContentCmpViewAndData(int position, DDContentBean bean);

    public void updateData(int position, DDContentBean bean) {
        setContentCmpViewAndData(position, bean);
    }
}
