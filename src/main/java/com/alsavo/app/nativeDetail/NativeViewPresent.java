/*
 * Maps a detail page's component config to a view holder. The content, comment and praise types
 * share one TextHolder, which keeps the type string and uses it to pick the text it shows: title
 * and brief, a comment count, or a praise count.
 */
package com.alsavo.app.nativeDetail;

import android.content.Context;
import android.widget.TextView;

import com.alsavo.baseui.listview.ViewHolder;
import com.alsavo.commons.component.DDContentCmpConfig;
import com.alsavo.commons.config.DDModule;
import com.alsavo.commons.v2.bean.DDContentBean;

/**
 * Builds the content page's modules: the content itself, its comments and its praise. Other
 * types, the top and bottom bars among them, get null.
 */
public class NativeViewPresent {

    /**
     * Callers must check the returned Object for null before using it as a holder. A null cmpType
     * makes the string switch throw NullPointerException.
     */
    public Object getCmpViewByConfig(Context context, DDModule module, DDContentCmpConfig config) {
        switch (config.cmpType) {
            case "detail_component_content":
            case "detail_component_comment":
            case "detail_component_praise":
                return new TextHolder(context, config.cmpType);
            default:
                return null;
        }
    }

    static class TextHolder extends ViewHolder {
        private final String cmpType;

        TextHolder(Context context, String cmpType) {
            this.cmpType = cmpType;
            holder = new TextView(context);
        }

        @Override
        public void setContentCmpViewAndData(int position, DDContentBean bean) {
            // A null bean leaves the previous text in place.
            if (bean == null) {
                return;
            }
            String text;
            if (cmpType.equals("detail_component_comment")) {
                text = "评论 " + bean.comment_num;
            } else if (cmpType.equals("detail_component_praise")) {
                text = "赞 " + bean.praise_num;
            } else {
                // The only other type built with this holder is detail_component_content, shown as
                // title and brief on two lines.
                text = bean.title + "\n" + bean.brief;
            }
            ((TextView) holder).setText(text);
        }
    }
}
