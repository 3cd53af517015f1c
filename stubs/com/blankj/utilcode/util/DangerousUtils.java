// Stand-in for DangerousUtils of the app's build of utilcode (com.blankj.utilcode.util), which no
// utilcodex version served here holds. shutdown() asks the system to power off through the
// shutdown request intent, which only a system app may send; it runs no shell command.
package com.blankj.utilcode.util;

import android.content.Context;
import android.content.Intent;

public final class DangerousUtils {

    public static final String ACTION_REQUEST_SHUTDOWN = "com.android.internal.intent.action.REQUEST_SHUTDOWN";

    private DangerousUtils() {
    }

    /**
     * True when the request was handed to the system.
     */
    public static boolean shutdown() {
        Context context = Utils.getApp();
        Intent intent = new Intent(ACTION_REQUEST_SHUTDOWN)
                .putExtra("android.intent.extra.KEY_CONFIRM", false)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
