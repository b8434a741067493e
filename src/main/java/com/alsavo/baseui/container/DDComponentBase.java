/*
 * Base for list row holders: it keeps the context, list config and current content bean, and pads
 * the row from the list config. It also exposes the cover views that Injection fills by matching
 * view id names to the annotated fields.
 */
package com.alsavo.baseui.container;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.alsavo.baseui.listview.ViewHolder;
import com.alsavo.baseui.utils.DDScreenUtils;
import com.alsavo.baseui.utils.InjectByName;
import com.alsavo.commons.bean.DDImage;
import com.alsavo.commons.config.DDListConfig;
import com.alsavo.commons.config.DDModule;
import com.alsavo.commons.v2.bean.DDContentBean;

public abstract class DDComponentBase extends ViewHolder {
    protected Context mContext;
    protected DDListConfig mListConfig;
    protected DDContentBean data;

    /**
     * Filled by Injection.init2 from the views whose id names are indexpic_layout and iv_indexpic.
     */
    @InjectByName
    protected View indexpic_layout;

    @InjectByName
    protected ImageView iv_indexpic;

    public DDComponentBase(Context context, DDModule module, DDListConfig cfg) {
        mContext = context;
        mListConfig = cfg;
    }

    protected abstract void initViewStyle();

    /**
     * Requires holder to be set. Left padding is to320(marginLeft + itemPaddingLeft); for example
     * 10 + 5 on a 720-pixel screen gives round(15*720/320) = 34.
     */
    protected void initView() {
        holder.setPadding(DDScreenUtils.to320(mListConfig.marginLeft + mListConfig.itemPaddingLeft), 0,
                DDScreenUtils.to320(mListConfig.marginRight + mListConfig.itemPaddingRight), 0);
    }

    protected int getWidth() {
        return mContext.getResources().getDisplayMetrics().widthPixels;
    }

    protected void initCornerViews(int picWidth, int picHeight, int rowWidth, int top) {
        iv_indexpic.setMinimumWidth(picWidth);
        iv_indexpic.setMinimumHeight(picHeight);
        holder.setMinimumWidth(rowWidth);
    }

    /**
     * The cast throws for any object that is not a DDContentBean. getTitle and getCover need this
     * called first with a non-null bean.
     */
    public void setData(int position, Object data) {
        this.data = (DDContentBean) data;
    }

    @Override
    public void setContentCmpViewAndData(int position, DDContentBean bean) {
        setData(position, bean);
    }

    protected String getTitle() {
        return data.title;
    }

    protected DDImage getCover() {
        return data.indexpic;
    }
}
