/*
 * Base activity that keeps itself as mActivity and mContext for subclasses. Both are set only
 * after super.onCreate, so they are null before that.
 */
package com.alsavo.baseui.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

public class DDBaseMainActivity extends FragmentActivity {
    protected Activity mActivity;
    protected Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        mContext = this;
    }
}
