/*
 * Navigation helpers: one starts a screen through an action built from the package name, the other
 * builds a module's fragment from its component config.
 */
package com.alsavo.commons.control;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.alsavo.app.listui6.DDListFragment6;
import com.alsavo.app.nativeDetail.DDStandardContent;
import com.alsavo.commons.config.DDModule;
import com.alsavo.commons.v2.config.DDComponentConfig;

public class DDController {

    public static void goToPrivateActivity(Activity activity, Intent intent, String name) {
        // The action is the package name, a dot and name; for package com.alsavo.app and name
        // community that gives com.alsavo.app.community. setPackage keeps resolution inside this
        // app.
        intent.setAction(activity.getPackageName() + "." + name);
        intent.setPackage(activity.getPackageName());
        activity.startActivity(intent);
    }

    public static Fragment getModuleFragment(Context context, DDModule module, DDComponentConfig cfg) {
        // A module without component config gives no fragment, and callers must handle the null.
        if (cfg == null) {
            return null;
        }
        // This is a substring test: any container_type containing "list" gives DDListFragment6,
        // while "submodules_container" gives DDStandardContent. A null container_type throws.
        Fragment fragment = cfg.container_type.contains("list") ? new DDListFragment6() : new DDStandardContent();
        Bundle args = new Bundle();
        args.putSerializable("module", module);
        args.putSerializable("model", cfg);
        fragment.setArguments(args);
        return fragment;
    }
}
