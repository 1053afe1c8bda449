/*
 * Forwards resume and pause to MobclickAgent for the activity stored by onCreate, which must run
 * first.
 */
package com.sdk.utils;

import android.app.Activity;

import com.umeng.analytics.MobclickAgent;

//开屏页的生命周期（友盟统计）
public class MainApi {

    private static Activity mActivity;

    public static void onCreate(Activity activity) {
        mActivity = activity;
    }

    public static void onResume() {
        MobclickAgent.onResume(mActivity);
    }

    public static void onPause() {
        MobclickAgent.onPause(mActivity);
    }
}
