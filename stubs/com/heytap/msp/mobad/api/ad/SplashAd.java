// Stand-in for the OPPO ad SDK's SplashAd: there is no ad server here, so each fetch reports "no ad" on the main thread.
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.heytap.msp.mobad.api.listener.ISplashAdListener;
import com.heytap.msp.mobad.api.params.SplashAdParams;

public class SplashAd {

    private final Handler handler = new Handler(Looper.getMainLooper());

    public SplashAd(Activity activity, String posId, ISplashAdListener listener, SplashAdParams params) {
        Log.i("SplashAd", "fetch posId=" + posId + " timeout=" + params.fetchTimeout + " title=" + params.title);
        handler.post(() -> listener.onAdFailed(-1, "no ad server (stand-in)"));
    }

    public void destroyAd() {
        handler.removeCallbacksAndMessages(null);
    }
}
