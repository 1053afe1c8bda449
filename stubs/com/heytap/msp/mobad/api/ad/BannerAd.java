// Stand-in for the OPPO ad SDK's BannerAd: a plain view to place; there is no ad server, so each load reports "no ad".
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.heytap.msp.mobad.api.listener.IBannerAdListener;

public class BannerAd {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TextView adView;
    private IBannerAdListener listener;

    public BannerAd(Activity activity, String posId) {
        adView = new TextView(activity);
        adView.setText("AD " + posId);
        adView.setTextColor(Color.BLACK);
        adView.setBackgroundColor(Color.rgb(255, 200, 0));
    }

    public void setAdListener(IBannerAdListener listener) {
        this.listener = listener;
    }

    public View getAdView() {
        return adView;
    }

    public void loadAd() {
        handler.post(() -> listener.onAdFailed(-1, "no ad server (stand-in)"));
    }

    public void destroyAd() {
        handler.removeCallbacksAndMessages(null);
    }
}
