// Stand-in for Unity's UnityPlayerActivity: no engine runs; a plain full-screen view stands where the game would draw.
package com.unity3d.player;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

public class UnityPlayerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set here directly; in Unity the UnityPlayer constructor sets it.
        UnityPlayer.currentActivity = this;
        View game = new View(this);
        game.setBackgroundColor(Color.rgb(30, 60, 90));
        setContentView(game);
    }
}
