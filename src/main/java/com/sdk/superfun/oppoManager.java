/*
 * Initialises GameCenterSDK with Parms.APP_SECRET and the given activity, ahead of any exit call
 * through it.
 */
package com.sdk.superfun;

import android.app.Activity;

import com.nearme.game.sdk.GameCenterSDK;
import com.sdk.utils.Parms;

//OPPO游戏中心，退出游戏时要用
public class oppoManager {

    public static void onCreate(Activity activity) {
        GameCenterSDK.init(Parms.APP_SECRET, activity);
    }
}
