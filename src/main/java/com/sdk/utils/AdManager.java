/*
 * Shows one banner ad over an activity's content after a delay, then follows the activity's
 * lifecycle. onCreate stores the activity. post_show_banner queues a main-looper message carrying
 * the gravity. Handling that message builds, attaches and loads the banner into the single
 * mBannerAd field, which the visibility and destroy calls then use.
 */
package com.sdk.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.heytap.msp.mobad.api.ad.BannerAd;
import com.heytap.msp.mobad.api.listener.IBannerAdListener;

//OPPO广告
public class AdManager {

    private static final String TAG = "AdManager";
    private static final int SHOW_BANNER = 1;

    /**
     * Must be set by onCreate before a posted show fires, since show_banner uses it directly.
     */
    private static Activity mActivity;
    private static BannerAd mBannerAd;

    /**
     * Bound to the main looper, so show_banner adds its view on the UI thread whichever thread
     * posted the show.
     */
    private static Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == SHOW_BANNER) {
                show_banner(msg.arg1);
            }
        }
    };

    public static void onCreate(Activity activity) {
        mActivity = activity;
    }

    public static void onSplashAdShow(int index) {
        MainUtils.show_log(TAG, "Splash-onAdShow " + index);
    }

    public static void onSplashAdClick(int index) {
        MainUtils.show_log(TAG, "Splash-onAdClick " + index);
    }

    //gravity 为 -1 时 banner 在底部居中
    public static void post_show_banner(int gravity, int time) {
        // The delay is in milliseconds and arg2 goes unused; for example (-1, 8500) adds a
        // bottom-centred banner 8.5 s later unless destroy_banner cancels it first.
        mHandler.sendMessageDelayed(mHandler.obtainMessage(SHOW_BANNER, gravity, 0), time);
    }

    private static void show_banner(int gravity) {
        mBannerAd = new BannerAd(mActivity, Parms.BANNER_POS_ID);
        mBannerAd.setAdListener(new IBannerAdListener() {
            @Override
            public void onAdFailed(int errCode, String errMsg) {
                MainUtils.show_log(TAG, "Banner-onAdFailed errMsg=" + errMsg);
            }
        });
        mActivity.addContentView(mBannerAd.getAdView(), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                gravity == -1 ? Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL : gravity));
        mBannerAd.loadAd();
    }

    public static void set_banner_visible(boolean visible) {
        if (mBannerAd != null) {
            // GONE rather than INVISIBLE, so the hidden banner takes no layout space; before the
            // first show this does nothing.
            mBannerAd.getAdView().setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public static void destroy_banner() {
        // Cancelling a pending show first keeps a banner from appearing after the activity is
        // gone.
        mHandler.removeMessages(SHOW_BANNER);
        if (mBannerAd != null) {
            View view = mBannerAd.getAdView();
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            mBannerAd.destroyAd();
            // Clearing the field turns later visibility calls into no-ops and lets the next show
            // start fresh.
            mBannerAd = null;
        }
    }
}
