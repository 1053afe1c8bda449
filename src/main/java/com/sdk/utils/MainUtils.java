/*
 * Logging and a network check shared by the activity and ad helpers.
 */
package com.sdk.utils;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.Toast;

public class MainUtils {

    public static void show_log(String tag, String msg) {
        Log.i(tag, msg);
    }

    //没有网络时提示玩家并关闭游戏
    public static void if_no_net_close_app(Activity activity) {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // No active network gives null, and a network that is present but disconnected counts as
        // offline too; finish() then closes only this activity, after the toast is queued.
        if (info == null || !info.isConnected()) {
            Toast.makeText(activity, "网络未连接，请连接网络后重新进入游戏", Toast.LENGTH_LONG).show();
            activity.finish();
        }
    }
}
