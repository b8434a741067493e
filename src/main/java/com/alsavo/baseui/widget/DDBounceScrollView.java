/*
 * ScrollView that reports each new vertical offset to an optional Callbacks listener after the
 * normal scroll handling; with no listener set it acts as a plain ScrollView.
 */
package com.alsavo.baseui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class DDBounceScrollView extends ScrollView {
    private Callbacks callbacks;

    public DDBounceScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallbacks(Callbacks callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (callbacks != null) {
            callbacks.onScrollChanged(t);
        }
    }

    public interface Callbacks {
        void onScrollChanged(int scrollY);
    }
}
