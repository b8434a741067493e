/*
 * Picks one fragment from the intent extras and adds it to the window's content area. When
 * componentBean is present, the extras go straight to DDStandardContent as arguments. Otherwise
 * DDController builds the module's fragment from its stored component config.
 */
package com.alsavo.baseui.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.alsavo.app.nativeDetail.DDStandardContent;
import com.alsavo.commons.config.DDConfig;
import com.alsavo.commons.config.DDModule;
import com.alsavo.commons.control.DDController;

/**
 * Shows, on a screen of its own, the content page of a "componentBean" or else the fragment of the
 * intent's "module".
 */
public class DDPrivateActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras must be present; without componentBean, a module entry is required.
        Bundle extras = getIntent().getExtras();
        Fragment fragment;
        if (extras.containsKey("componentBean")) {
            fragment = new DDStandardContent();
            fragment.setArguments(extras);
        } else {
            DDModule module = (DDModule) extras.getSerializable("module");
            fragment = DDController.getModuleFragment(this, module, DDConfig.getComponentConfig(module.id));
        }
        getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
    }
}
