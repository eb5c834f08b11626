// Stand-in for the Shuwen analytics SDK (com.shuwen.analytics), which no registry serves.
// The one-letter names are those its callers (App.kt, utils/DeviceInfoUtils.kt) use:
// a(Application, m) starts the SDK, a(event, params, flag) records an event. There is no
// analytics backend here, so an event is only written to the log once the SDK is started.
package com.shuwen.analytics;

import android.app.Application;
import android.util.Log;

import java.util.Map;

public final class f {
    private static m config;

    private f() {
    }

    public static void a(Application application, m config) {
        f.config = config;
    }

    public static void a(String event, Map<String, String> params, boolean flag) {
        if (config != null) {
            Log.d("ShuwenAnalytics", event + " " + params);
        }
    }
}
