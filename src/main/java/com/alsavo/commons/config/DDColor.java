/*
 * Serializable style value that turns a color string into a color int and a drawable resource name
 * into a Drawable. When isRepeat is set and the drawable is a bitmap, it is tiled in both
 * directions.
 */
package com.alsavo.commons.config;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.Serializable;

public class DDColor implements Serializable {
    public String color;
    public String drawable;
    public boolean isRepeat;

    public int getColor() {
        return Color.parseColor(color);
    }

    public Drawable getDrawable(Context context) {
        // A name with no matching drawable gives id 0, and the lookup then throws
        // Resources.NotFoundException.
        Drawable result = context.getResources().getDrawable(context.getResources()
                .getIdentifier(drawable, "drawable", context.getPackageName()), null);
        if (isRepeat && result instanceof BitmapDrawable) {
            ((BitmapDrawable) result).setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        }
        return result;
    }
}
