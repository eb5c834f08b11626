/*
 * Keeps the app's skin state in one singleton: the skin package file, the Resources built from it,
 * and the current skin name. init reads the stored path, package and name from preferences. It
 * copies the first skin file from PluginFiles when the stored copy is missing or stale, then loads
 * that file through a reflectively created AssetManager. loadSkin repeats this on demand, or takes
 * a shortcut when the file is already loaded, and then re-skins every registered Activity and
 * Fragment. resolveResourceManager switches the shared SkinResourceProvider between the app's own
 * resources and the skin package's. init must run first, because context, preferences and the
 * provider are all set there.
 */
package com.obnonia.skinlibrary;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.obnonia.skinlibrary.attr.SkinAttr;
import com.obnonia.skinlibrary.attr.SkinAttrEntry;
import com.obnonia.skinlibrary.attr.SkinAttrParser;
import com.obnonia.skinlibrary.callback.SkinLoadCallback;
import com.obnonia.skinlibrary.util.PluginFiles;
import com.obnonia.skinlibrary.util.SkinPreferences;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 皮肤加载管理器，两个功能：
 * 1：加载皮肤包的resource，皮肤包的文件管理
 * 2：Activity栈管理
 */
public class SkinManager {

    /**
     * Created in init; setSkinName, applySkin(View, String) and saveSkinState write through it, so
     * they need init to have run.
     */
    private SkinPreferences preferences;

    /**
     * 上下文
     */
    private Context context;

    /**
     * 资源管理器
     */
    private SkinResourceProvider resourceProvider;

    /**
     * 皮肤包资源
     */
    private Resources skinResources;

    /**
     * 资源是否被加载
     */
    private boolean pluginLoaded;

    /**
     * 上次皮肤加载的皮肤名称
     */
    private String lastSkinName = "";

    /**
     * 当前皮肤加载的皮肤名称
     */
    private String skinName = "";

    /**
     * Compared against defaultSkin in resolveResourceManager; when the two are equal, the app's
     * own resources win over the skin package.
     */
    private String skinMode = "";

    /**
     * The mode name that means the app's own resources should be used; setDefaultSkin replaces it.
     */
    private String defaultSkin = "white";

    /**
     * Only stored and exposed here through setAttrEnabled and isAttrEnabled.
     */
    private boolean attrEnabled = true;

    /**
     * 皮肤包的地址
     */
    private String pluginPath;

    /**
     * 皮肤包的包名
     */
    private String pluginPackage;

    /**
     * 皮肤包文件名
     */
    private String pluginFileName = "";


    /**
     * Activity集合
     */
    private List<Activity> activities;

    /**
     * Fragment集合
     */
    private List<Fragment> fragments;

    /**
     * Holder idiom: INSTANCE is built when getInstance first touches this class, and the JVM's
     * class initialization runs that exactly once.
     */
    private static class SingletonHolder {
        static SkinManager INSTANCE = new SkinManager();
    }

    private SkinManager() {
        activities = new ArrayList<>();
        fragments = new ArrayList<>();
    }

    public static SkinManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * The application context is stored rather than the argument, so the singleton never holds on
     * to an Activity that was passed in.
     */
    public void init(Context context) {
        this.context = context.getApplicationContext();
        preferences = new SkinPreferences(this.context);

        //拿到之前记住的皮肤包的路径和包名
        String pluginPath = preferences.getPluginPath();
        String pluginPackage = preferences.getPluginPackage();
        // The stored name is assigned before loading, so saveSkinState below writes the same name
        // back.
        skinName = preferences.getSkinName();

        // shouldCopyPlugin also sets pluginFileName as a side effect; when it returns false, the
        // path read from preferences is loaded as is.
        if (shouldCopyPlugin(pluginPath)) {
            //复制皮肤包
            pluginPath = PluginFiles.copyPlugin(this.context, pluginFileName);
        }

        // A failure anywhere in loading leaves pluginLoaded false and wipes the stored state, so
        // getResourceManager falls back to the app's resources.
        try {
            //加载皮肤包
            loadSkinResources(pluginPath, pluginPackage);
            //保存一下当前的皮肤路径,包名和皮肤名称
            saveSkinState(pluginPath, pluginPackage, skinName);

        } catch (Exception e) {
            //这里发生异常就把皮肤信息置空
            preferences.clear();
            e.printStackTrace();
        }
    }

    /**
     * 是否需要复制插件
     */
    private boolean shouldCopyPlugin(String storedPluginPath) {
        String[] skinFiles = PluginFiles.getSkinFiles(context);
        if (skinFiles != null && skinFiles.length > 0) {
            pluginFileName = skinFiles[0];
            File storedPlugin = new File(storedPluginPath);
            if (storedPlugin.exists()) {
                if (TextUtils.equals(pluginFileName, storedPlugin.getName())) {
                    return false;
                }
                storedPlugin.delete();
                return true;
            }
            return true;
        }
        return false;
    }

    /**
     * 加载皮肤包的资源
     */
    private void loadSkinResources(String pluginPath, String pluginPackage) throws Exception {
        //这里通过反射机制拿到AssetManager，再将其中的addAssetPath方法获得，
        //通过该方法就可以加载皮肤包里的资源文件
        AssetManager assetManager = AssetManager.class.newInstance();

        // addAssetPath is looked up by reflection on a fresh AssetManager; it adds the skin
        // package file as an asset source.
        Method addAssetPath = assetManager.getClass().getMethod("addAssetPath", String.class);
        int cookie = (Integer) addAssetPath.invoke(assetManager, pluginPath);
        // addAssetPath returns a cookie of 0 when the path could not be added; throwing here sends
        // init and loadSkin into their failure branches.
        if (cookie == 0) {
            throw new IllegalStateException("addAssetPath failed: " + pluginPath);
        }

        //这里new一个Resource，传入assetManager就是为了获取皮肤包内的资源
        Resources appResources = context.getResources();
        // The app's display metrics and configuration are reused, so qualified resources in the
        // skin package resolve for the same density and configuration as the app.
        skinResources = new Resources(assetManager, appResources.getDisplayMetrics(), appResources.getConfiguration());

        // A new provider object replaces the old one; code still holding the previous provider
        // keeps its previous resources.
        resourceProvider = new SkinResourceProvider(skinResources, pluginPackage);
        // Set last, so it is true only after addAssetPath and the Resources construction have both
        // succeeded.
        pluginLoaded = true;
    }

    /**
     * Needs resourceProvider to exist. An empty name turns on skipSuffix, so resource names are
     * looked up without any suffix.
     */
    public void setSkinName(String skinName) {
        this.skinName = skinName;
        preferences.saveSkinName(skinName);
        resourceProvider.setSkipSuffix(TextUtils.isEmpty(skinName));
    }

    /**
     * Points the one shared provider at either the app's resources or the skin package and returns
     * it; every caller gets the same mutated object. Example: with the skin loaded, this.skinName
     * "dark", skipSuffix false and skinName "dark", it uses the skin package. If skinMode equals
     * defaultSkin "white" and skinName is "blue", it uses the app's resources.
     */
    public SkinResourceProvider resolveResourceManager(boolean skipSuffix, String skinName) {
        // Without a loaded skin, the provider is pointed at, or created for, the app's resources.
        if (!pluginLoaded) {
            if (resourceProvider != null) {
                resourceProvider.update(context.getResources(), context.getPackageName());
            } else {
                resourceProvider = new SkinResourceProvider(context.getResources(), context.getPackageName());
            }
        } else {
            resourceProvider.setSkipSuffix(skipSuffix);
            // No current skin name: an empty requested name, or the default mode, keeps the app's
            // resources; otherwise the skin package is used.
            if (TextUtils.isEmpty(this.skinName)) {
                //当前场景皮肤名和加载皮肤名都为空，用默认的资源即可
                if (TextUtils.isEmpty(skinName)) {
                    resourceProvider.update(context.getResources(), context.getPackageName());
                } else if (defaultSkin.equals(this.skinMode)) {
                    resourceProvider.update(context.getResources(), context.getPackageName());
                } else {
                    resourceProvider.update(skinResources, pluginPackage);
                }
            } else if (skipSuffix) {
                resourceProvider.update(context.getResources(), context.getPackageName());
            } else if (TextUtils.equals(this.skinName, skinName)) {
                //当前场景皮肤名称与加载界面皮肤名称相同时使用皮肤包资源
                resourceProvider.update(skinResources, pluginPackage);
            } else if (defaultSkin.equals(this.skinMode)) {
                resourceProvider.update(context.getResources(), context.getPackageName());
            } else {
                resourceProvider.update(skinResources, pluginPackage);
            }
        }
        return resourceProvider;
    }

    /**
     * When no skin is loaded, this builds a new app-resource provider on every call. Otherwise it
     * returns the shared provider in whatever state resolveResourceManager last left it.
     */
    public SkinResourceProvider getResourceManager() {
        if (!pluginLoaded) {
            resourceProvider = new SkinResourceProvider(context.getResources(), context.getPackageName());
        }
        return resourceProvider;
    }

    public void applySkin(View view, String skinName) {
        // pluginPath is set only by saveSkinState, so this returns early until a skin has loaded;
        // the name is then not saved either.
        if (TextUtils.isEmpty(pluginPath)) {
            return;
        }
        // A null name keeps the current one, but an empty string is saved and replaces it.
        if (skinName != null) {
            this.skinName = skinName;
            preferences.saveSkinName(skinName);
        }

        SkinAttr skinAttr = SkinAttrParser.getViewAttr(view);
        if (skinAttr == null) {
            return;
        }
        skinAttr.apply();
    }

    /**
     * The argument is parsed as an attribute string and its first entry is resolved, with the
     * current skin name as the suffix. The provider's not-found marker -9 is mapped to 0, which is
     * fully transparent as an ARGB color.
     */
    public int getSkinColor(String skinName) {
        SkinAttrEntry skinAttrEntry = (SkinAttrEntry) SkinAttrParser.parseAttrs(skinName).get(0);
        int color = skinAttrEntry.attrType.getColor(skinAttrEntry.resName, this.skinName);
        if (color != -9) {
            return color;
        } else {
            return 0;
        }
    }

    /**
     * 保存皮肤状态
     */
    private void saveSkinState(String pluginPath, String pluginPackage, String skinName) {
        preferences.savePluginPath(pluginPath);
        preferences.savePluginPackage(pluginPackage);
        preferences.saveSkinName(skinName);

        this.pluginPath = pluginPath;
        this.pluginPackage = pluginPackage;
        this.skinName = skinName;
        lastSkinName = this.skinName;
    }

    /**
     * 加载皮肤
     */
    public void loadSkin(String pluginPath, String pluginPackage, String skinName, SkinLoadCallback listener) {
        // A no-op listener replaces null, so the code below can call it without checks.
        if (listener == null) {
            listener = new SkinLoadCallback() {
                @Override
                public void onStart() {

                }

                @Override
                public void onError(Exception e) {

                }

                @Override
                public void onComplete() {

                }
            };
        }
        // onStart always fires, but when getSkinFiles finds nothing, the method ends with neither
        // onComplete nor onError.
        listener.onStart();
        String[] skinFiles = PluginFiles.getSkinFiles(context);
        if (skinFiles != null && skinFiles.length > 0) {
            String skinFileName = skinFiles[0];
            //已经加载资源并且两次皮肤不同
            if (pluginLoaded && !TextUtils.equals(skinName, lastSkinName)) {
                if (!TextUtils.isEmpty(this.pluginPath)) {
                    if (resourceProvider != null) {
                        File storedPlugin = new File(this.pluginPath);
                        if (storedPlugin.exists()) {
                            if (TextUtils.equals(skinFileName, storedPlugin.getName())) {
                                try {
                                    saveSkinState(this.pluginPath, pluginPackage, skinName);
                                    applySkinToAll();
                                    listener.onComplete();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    listener.onError(e);
                                }
                                return;
                            } else {
                                // The stored copy does not match the current skin file, so it is
                                // removed and the code falls through to copy and load afresh.
                                storedPlugin.delete();
                            }
                        }
                    }
                }
            }
            //复制皮肤插件
            String finalPluginPath = PluginFiles.copyPlugin(context, skinFileName);

            // 加载皮肤插件
            try {
                // An empty path from copyPlugin skips loading and goes straight to the error
                // callback below.
                if (!TextUtils.isEmpty(finalPluginPath)) {
                    loadSkinResources(finalPluginPath, pluginPackage);
                }
            } catch (Exception e) {
                // Clearing the path on a load failure routes both failure kinds through the single
                // onError exit that follows.
                finalPluginPath = "";
                e.printStackTrace();
            }
            if (TextUtils.isEmpty(finalPluginPath)) {
                listener.onError(new RuntimeException("loadPlugin occur error"));
                return;
            }

            // 保存皮肤信息，刷新所有注册对象皮肤
            try {
                saveSkinState(finalPluginPath, pluginPackage, skinName);
                applySkinToAll();
                listener.onComplete();
            } catch (Exception e) {
                e.printStackTrace();
                listener.onError(e);
            }
        }
    }

    /**
     * 将皮肤包中的资源应用于Activity
     *
     * @param activity 需要应用皮肤的activity
     */
    public void applySkin(Activity activity) {
        //拿到该activity的所有设置了皮肤的属性
        List<SkinAttr> skinAttrs = SkinAttrParser.getActivityAttrs(activity);
        // A null list means nothing to apply, and the activity is left as it is.
        if (skinAttrs == null) {
            return;
        }

        //遍历该activity下的所有属性，对该activity应用皮肤
        for (SkinAttr skinViewAttr : skinAttrs) {
            skinViewAttr.apply();
        }
    }

    public void applySkin(Fragment fragment) {
        List<SkinAttr> skinAttrs = SkinAttrParser.getFragmentAttrs(fragment);
        if (skinAttrs == null) {
            return;
        }
        for (SkinAttr skinViewAttr : skinAttrs) {
            skinViewAttr.apply();
        }
    }

    /**
     * 注册一个activity进行管理
     */
    public void registerActivity(final Activity activity) {
        // The activity stays in the list until unregisterActivity, which is how applySkinToAll
        // reaches it later. The apply is posted to the content view, so it runs from the message
        // queue after the current work, not inside this call.
        activities.add(activity);
        activity.findViewById(android.R.id.content).post(new Runnable() {
            @Override
            public void run() {
                applySkin(activity);
            }
        });
    }

    /**
     * 注册一个Fragment进行管理
     */
    public void registerFragment(final Fragment fragment) {
        fragments.add(fragment);
        // A fragment without a view yet is registered but not skinned now; it gets skinned on the
        // next applySkinToAll.
        if (fragment.getView() != null)
            fragment.getView().post(new Runnable() {
                @Override
                public void run() {
                    applySkin(fragment);
                }
            });
    }

    /**
     * 取消注册一个Activity
     */
    public void unregisterActivity(Activity activity) {
        // ArrayList.remove drops only the first equal entry, so an activity registered twice needs
        // two unregister calls.
        activities.remove(activity);
    }

    /**
     * 取消注册一个Fragment
     */
    public void unregisterFragment(Fragment fragment) {
        fragments.remove(fragment);
    }

    /**
     * 对所有注册的Activity和Fragment应用皮肤
     */
    private void applySkinToAll() {
        for (Activity activityObserver : activities) {
            applySkin(activityObserver);
        }
        for (Fragment fragmentObserver : fragments) {
            applySkin(fragmentObserver);
        }
    }

    /**
     * Unlike applySkin(View, String), this does not check pluginPath or change the skin name. It
     * applies every attribute that collectViewAttrs gathers for the view.
     */
    public void applySkin(View view) {
        List<SkinAttr> skinAttrs = new ArrayList<>();
        SkinAttrParser.collectViewAttrs(view, skinAttrs);
        for (SkinAttr skinViewAttr : skinAttrs) {
            skinViewAttr.apply();
        }
    }

    public void setSkinMode(String skinMode) {
        this.skinMode = skinMode;
    }

    public void setDefaultSkin(String defaultSkin) {
        this.defaultSkin = defaultSkin;
    }

    public String getSkinMode() {
        return skinMode;
    }

    public String getSkinName() {
        return this.skinName;
    }

    public void setAttrEnabled(boolean attrEnabled) {
        this.attrEnabled = attrEnabled;
    }

    public boolean isAttrEnabled() {
        return this.attrEnabled;
    }

}
