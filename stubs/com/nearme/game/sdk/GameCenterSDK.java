// Stand-in for the OPPO game center SDK: no game center here; onExit does not ask the player and exits at once.
package com.nearme.game.sdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.nearme.game.sdk.callback.GameExitCallback;

public class GameCenterSDK {

    private static GameCenterSDK sInstance;

    public static void init(String appSecret, Context context) {
        Log.i("GameCenterSDK", "init");
        sInstance = new GameCenterSDK();
    }

    public static GameCenterSDK getInstance() {
        return sInstance;
    }

    public void onExit(Activity activity, GameExitCallback callback) {
        callback.exitGame();
    }
}
