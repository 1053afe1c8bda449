// Stand-in for the OPPO ad SDK's MobAdManager: init only logs; there is no ad server here.
package com.heytap.msp.mobad.api;

import android.content.Context;
import android.util.Log;

public class MobAdManager {

    private static final MobAdManager INSTANCE = new MobAdManager();

    public static MobAdManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, InitParams params) {
        Log.i("MobAdManager", "init appId=" + appId);
    }
}
