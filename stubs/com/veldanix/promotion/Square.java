// Stand-in for the cross-promotion SDK's Square: a plain solid square view laid on the game.
package com.veldanix.promotion;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class Square extends View {

    public Square(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(0, 170, 80));
    }

    public interface OnSquareLoadedCallback {
        void OnSquareLoaded(SquareLoadResult result);

        enum SquareLoadResult {
            LOADED,
            LOAD_FAILED
        }
    }
}
