// Stand-in for TalkingData's TCAgent: no analytics server here; init only logs.
package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

public class TCAgent {

    public static boolean LOG_ON = true;

    public static void init(Context context, String appId, String channel) {
        Log.i("TCAgent", "init channel=" + channel);
    }

    /**
     * Ignored here; the real TCAgent turns reporting of uncaught exceptions on or off.
     */
    public static void setReportUncaughtExceptions(boolean report) {
    }
}
