package com.bumptech.glide;

import android.content.Context;

import com.obnonia.bjissue.listener.MyGlideModule;

import java.util.Collections;
import java.util.Set;

/**
 * Hands Glide the app's module. Glide loads this class by name at start; the Glide annotation
 * processor would write it, and there is none in this build, so it is written here. Without it
 * MyGlideModule would never run.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final MyGlideModule appGlideModule = new MyGlideModule();

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }
}
