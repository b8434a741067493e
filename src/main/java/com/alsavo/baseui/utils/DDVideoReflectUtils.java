package com.alsavo.baseui.utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

public class DDVideoReflectUtils {
    /**
     * Lets a playing video take the back key: stops it and returns true. False when none plays.
     */
    public static boolean backPress(Activity activity) {
        return stopPlaying(activity.getWindow().getDecorView());
    }

    /**
     * Depth-first search that stops at the first playing VideoView, so at most one is stopped per
     * call.
     */
    private static boolean stopPlaying(View view) {
        if (view instanceof VideoView && ((VideoView) view).isPlaying()) {
            ((VideoView) view).stopPlayback();
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (stopPlaying(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }
}
