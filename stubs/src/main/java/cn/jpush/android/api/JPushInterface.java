// Stand-in for the JPush client SDK (cn.jpush.android), which no registry serves.
// Called members only. There is no push service here: nothing registers and no message is ever
// delivered, so starting, stopping and resuming push have nothing to act on.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    public static void init(Context context) {
    }

    public static void stopPush(Context context) {
    }

    public static void resumePush(Context context) {
    }
}
