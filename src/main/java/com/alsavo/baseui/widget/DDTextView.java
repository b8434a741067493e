/*
 * TextView whose color comes from a DDColor. The color string must parse, or Color.parseColor
 * throws IllegalArgumentException.
 */
package com.alsavo.baseui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.alsavo.commons.config.DDColor;

public class DDTextView extends TextView {

    public DDTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(DDColor titleStyle) {
        setTextColor(titleStyle.getColor());
    }

    public void setValue(String value) {
        setText(value);
    }
}
