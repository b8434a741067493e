/*
 * Main activity that shows a home slide menu fragment and swaps module fragments into root_view,
 * caching each one by module id. switchModule finds or builds a module's fragment after a 200 ms
 * delay and slides it in, while moduleLeftClick slides the cached home fragment back after 350 ms.
 * curModuleID records which module is current, so the back key returns to home from a module and
 * is left to the activity only on home. Community modules open a separate activity instead of a
 * fragment.
 */
package com.alsavo.app.mainui3;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import com.alsavo.baseui.base.DDBaseMainActivity;
import com.alsavo.baseui.context.DDUIApplication;
import com.alsavo.baseui.dialog.DDToast;
import com.alsavo.baseui.utils.DDVideoReflectUtils;
import com.alsavo.commons.config.DDConfig;
import com.alsavo.commons.config.DDModule;
import com.alsavo.commons.control.DDController;
import com.alsavo.commons.interfaces.DDHomeEvent;
import com.alsavo.commons.v2.config.DDComponentConfig;

import java.util.HashMap;

public class DDMainActivity3 extends DDBaseMainActivity implements DDHomeEvent {

    /**
     * Key of the home fragment in cacheFragments, and the curModuleID value that means home.
     */
    private final String MODULE_HOME = "home";// 首页module id

    /**
     * Module id to fragment. onCreate always puts home here, and moduleLeftClick depends on that
     * entry.
     */
    private HashMap<String, Fragment> cacheFragments = new HashMap<String, Fragment>();

    private DDMetroSlideMenu3 metroSlideMenu;

    private String curModuleID;

    /**
     * Created lazily by the first click and shared by both delayed switches.
     */
    private Handler mHandler = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m3_main_activity);
        metroSlideMenu = new DDMetroSlideMenu3();
        // pre add
        if (metroSlideMenu.isAdded()) {
            getSupportFragmentManager().beginTransaction()
                    .show(metroSlideMenu).commitAllowingStateLoss();
        } else {
            // commitAllowingStateLoss lets the transaction run even after the activity state has
            // been saved, at the cost of that state possibly being lost.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.root_view, metroSlideMenu)
                    .commitAllowingStateLoss();
        }
        cacheFragments.put(MODULE_HOME, metroSlideMenu);
        setCurModuleID(MODULE_HOME);
    }

    @Override
    public void moduleLeftClick() {
        if (mHandler == null) {
            mHandler = new Handler();
        }
        // The switch waits 350 ms, and the visibility check makes a click do nothing while home is
        // already showing.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // switch to home
                Fragment fragment = cacheFragments.get(MODULE_HOME);
                if (!fragment.isVisible()) {
                    getSupportFragmentManager()
                            .beginTransaction()
                            .setCustomAnimations(R.anim.slide_left_in,
                                    R.anim.slide_right_out)
                            .replace(R.id.root_view, fragment)
                            .commitAllowingStateLoss();
                    setCurModuleID(MODULE_HOME);
                }
            }
        }, 350);
    }

    @Override
    public void moduleRightClick() {
    }

    @Override
    public void switchModule(final DDModule module) {
        // In preview mode, or when no module is given, nothing switches.
        if (DDUIApplication.isPreview() || module == null) {
            return;
        }
        // Community modules open in their own activity with the module as an extra, so curModuleID
        // and root_view stay unchanged.
        if (module.ui.equals("community")) {
            Intent intent = new Intent();
            intent.putExtra("module", module);
            DDController.goToPrivateActivity(mActivity, intent, "community");
            overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
            return;
        }
        if (mHandler == null) {
            mHandler = new Handler();
        }
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // switch module
                DDComponentConfig cfg = DDConfig.getComponentConfig(module.id);
                Fragment fragment;
                // A submodules container fragment is rebuilt on every switch, and each new one
                // overwrites any cached entry for that id.
                if (cfg != null && cfg.container_type.contains("submodules_container")) {
                    // 目录 不需要缓存
                    fragment = null;
                } else {
                    // 获取fragment
                    fragment = cacheFragments.get(module.id);
                }
                if (fragment == null) {
                    fragment = DDController.getModuleFragment(
                            mContext, module, cfg);
                    // If no fragment can be built, the id is not cached and curModuleID keeps its
                    // old value, because the return comes before setCurModuleID.
                    if (fragment == null) {
                        // 没有配置 不需要缓存
                        DDToast.showToast(mContext, "该模块未配置");
                        return;
                    } else {
                        cacheFragments.put(module.id, fragment);
                    }
                }
                // curModuleID is updated even when the fragment is already visible, so the back
                // key from it still goes home.
                setCurModuleID(module.id);
                // replace cur fragment
                if (!fragment.isVisible()) {
                    FragmentTransaction ft = getSupportFragmentManager()
                            .beginTransaction()
                            .setCustomAnimations(R.anim.slide_right_in,
                                    R.anim.slide_left_out);
                    // replace removes whatever root_view holds, including the home menu, which
                    // later returns through moduleLeftClick as the same cached instance.
                    ft.replace(R.id.root_view, fragment).commitAllowingStateLoss();
                }
            }
        }, 200);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first down event of the back key is handled; any other key, action or repeat
        // returns false.
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && event.getAction() == KeyEvent.ACTION_DOWN
                && event.getRepeatCount() == 0) {
            if (curModuleID.equals(MODULE_HOME)) {
                return super.onKeyDown(keyCode, event);
            } else {
                // If the video helper reports it handled the back press, the module stays;
                // otherwise the app slides home. Either way the event is consumed.
                boolean back = DDVideoReflectUtils.backPress(this);
                if (!back) {
                    moduleLeftClick();
                }
                return true;
            }
        }
        return false;
    }

    public void setCurModuleID(String curModuleID) {
        this.curModuleID = curModuleID;
    }
}
