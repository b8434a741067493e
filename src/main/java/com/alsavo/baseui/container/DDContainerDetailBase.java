/*
 * Skeleton for detail fragments. onCreate pulls module, model, componentBean and extra from the
 * arguments, and onCreateView stacks a content frame and an action bar in the subclass's root,
 * optionally pushing the content below the bar. Subclasses supply the root, the content view, the
 * bar setup, the below-bar choice and the data binding.
 */
package com.alsavo.baseui.container;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alsavo.baseui.actionbar.DDActionBar;
import com.alsavo.commons.config.DDModule;
import com.alsavo.commons.v2.bean.DDComponentBean;
import com.alsavo.commons.v2.bean.DDContentBean;
import com.alsavo.commons.v2.config.DDComponentConfig;

/**
 * A detail page: the root holds layout_2 (the content) under the action bar. Its arguments are
 * "module", "model" (the module's component config), "componentBean" and "extra".
 */
public abstract class DDContainerDetailBase extends Fragment {
    protected Context mContext;
    protected DDModule module;
    protected DDComponentConfig model;
    protected DDComponentBean componentBean;
    protected DDContentBean contentBean;
    protected Object extra;
    protected DDActionBar actionBar;
    protected FrameLayout layout_2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        module = (DDModule) getArguments().getSerializable("module");
        model = (DDComponentConfig) getArguments().getSerializable("model");
        componentBean = (DDComponentBean) getArguments().getSerializable("componentBean");
        extra = getArguments().get("extra");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // layout_2 is added before the action bar, so the bar, added later, draws on top of it in
        // the FrameLayout.
        FrameLayout root = getRootView();
        layout_2 = new FrameLayout(mContext);
        actionBar = new DDActionBar(mContext);
        root.addView(layout_2);
        root.addView(actionBar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        layout_2.addView(getContentView(inflater));
        // Runs after the bar is in root, since bar setup such as setDDNavBar reads its layout
        // params. The margin step below then reads the height this setup leaves.
        initActionBar();
        // The cast holds because root is a FrameLayout, which gives layout_2 FrameLayout params
        // when it is added without any.
        if (isBelowActionBar()) {
            ((FrameLayout.LayoutParams) layout_2.getLayoutParams()).topMargin = actionBar.getLayoutParams().height;
        }
        return root;
    }

    protected abstract FrameLayout getRootView();

    protected abstract View getContentView(LayoutInflater inflater);

    protected abstract void initActionBar();

    protected abstract boolean isBelowActionBar();

    protected abstract void adapterData(boolean isLocalData);

    /**
     * Defaults to binding local data by passing true to adapterData.
     */
    protected void loadComponentData() {
        adapterData(true);
    }

    /**
     * GONE rather than INVISIBLE, so a hidden bar takes no space.
     */
    protected void enabledActionBar(boolean enabled) {
        actionBar.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }
}
