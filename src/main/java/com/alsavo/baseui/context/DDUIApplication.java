/*
 * Publishes the application in a static field and, at start before any activity runs, loads
 * app_config.json from assets into DDConfig.appConfig. It also offers a parentless inflate helper
 * and the config's preview flag.
 */
package com.alsavo.baseui.context;

import android.app.Application;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.alsavo.base.utils.DDJsonUtils;
import com.alsavo.base.utils.DDStreamUtil;
import com.alsavo.commons.config.DDConfig;

import java.io.IOException;

public class DDUIApplication extends Application {
    public static DDUIApplication app;

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        try {
            DDConfig.appConfig = DDJsonUtils.parseBean(DDStreamUtil.readStream(getAssets().open("app_config.json")),
                    DDConfig.AppConfig.class);
        } catch (IOException e) {
            // A missing asset stops the app at launch instead of letting later reads of the config
            // fail.
            throw new IllegalStateException(e);
        }
    }

    public static View getView(Context context, int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, null);
    }

    public static boolean isPreview() {
        return DDConfig.appConfig.appInfo.preview;
    }
}
