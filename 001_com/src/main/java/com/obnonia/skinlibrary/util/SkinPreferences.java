package com.obnonia.skinlibrary.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers the loaded skin package (file path and package name) and the skin name between
 * starts. Unset values read as "".
 */
public class SkinPreferences {
    private static final String FILE = "skin_preferences";
    private static final String PLUGIN_PATH = "plugin_path";
    private static final String PLUGIN_PACKAGE = "plugin_package";
    private static final String SKIN_NAME = "skin_name";

    private final SharedPreferences preferences;

    public SkinPreferences(Context context) {
        preferences = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public String getPluginPath() {
        return preferences.getString(PLUGIN_PATH, "");
    }

    public String getPluginPackage() {
        return preferences.getString(PLUGIN_PACKAGE, "");
    }

    public String getSkinName() {
        return preferences.getString(SKIN_NAME, "");
    }

    public void savePluginPath(String path) {
        preferences.edit().putString(PLUGIN_PATH, path).apply();
    }

    public void savePluginPackage(String pluginPackage) {
        preferences.edit().putString(PLUGIN_PACKAGE, pluginPackage).apply();
    }

    public void saveSkinName(String skinName) {
        preferences.edit().putString(SKIN_NAME, skinName).apply();
    }

    public void clear() {
        preferences.edit().clear().apply();
    }
}
