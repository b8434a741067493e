/*
 * Holds the parsed app configuration in one static field that every caller shares.
 * getComponentConfig throws NullPointerException until appConfig and its components map are set.
 */
package com.alsavo.commons.config;

import com.alsavo.commons.v2.config.DDComponentConfig;

import java.util.List;
import java.util.Map;

public class DDConfig {
    public static AppConfig appConfig;

    public static DDComponentConfig getComponentConfig(String moduleId) {
        return appConfig.components.get(moduleId);
    }

    public static class AppConfig {
        public AppInfo appInfo;
        public List<DDModule> modules;
        public Map<String, DDComponentConfig> components;
    }

    public static class AppInfo {
        public String id;
        public boolean preview;
    }
}
