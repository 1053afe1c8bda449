/*
 * Maps activity lifecycle calls onto AdManager: pause hides the banner, resume shows it again, and
 * destroy removes it and cancels a pending show.
 */
package com.sdk.utils;

import android.app.Activity;

//游戏页的OPPO广告生命周期
public class OppoApi {

    //OPPO广告打开时调用一次：banner 放在游戏页上
    public static void onCreate(Activity activity) {
        AdManager.onCreate(activity);
    }

    public static void onPause() {
        AdManager.set_banner_visible(false);
    }

    public static void onResume() {
        AdManager.set_banner_visible(true);
    }

    public static void onDestroy() {
        AdManager.destroy_banner();
    }
}
