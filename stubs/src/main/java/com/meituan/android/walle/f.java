// Stand-in for Walle's channel reader (com.meituan.android.walle), which no registry serves.
// The one-letter name is the one its caller (utils/AnalyticsHelper.kt) uses.
package com.meituan.android.walle;

import android.content.Context;

public final class f {
    private f() {
    }

    /**
     * Returns the channel written into the APK's signing block, or defaultChannel when there is
     * none. A build made here carries no channel block, so defaultChannel is returned.
     */
    public static String a(Context context, String defaultChannel) {
        return defaultChannel;
    }
}
