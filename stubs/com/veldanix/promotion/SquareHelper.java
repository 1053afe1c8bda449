// Stand-in for the cross-promotion SDK's SquareHelper: places, shows and removes the plain Square view.
package com.veldanix.promotion;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SquareHelper {

    private static final SquareHelper INSTANCE = new SquareHelper();

    private Activity activity;
    private Square square;

    public static SquareHelper GetInstance() {
        return INSTANCE;
    }

    public void SetActivity(Activity activity) {
        this.activity = activity;
    }

    public void FetchSquare(Activity activity, Square.OnSquareLoadedCallback callback) {
        activity.runOnUiThread(() -> {
            try {
                DestroySquare();
                square = new Square(activity);
                square.setVisibility(View.INVISIBLE);
                activity.addContentView(square, new FrameLayout.LayoutParams(0, 0));
            } catch (Exception e) {
                Log.w("SquareHelper", "cannot load the square", e);
                callback.OnSquareLoaded(Square.OnSquareLoadedCallback.SquareLoadResult.LOAD_FAILED);
                return;
            }
            callback.OnSquareLoaded(Square.OnSquareLoadedCallback.SquareLoadResult.LOADED);
        });
    }

    public void SetSquareTransform(int x, int y, int width, int height, float rotation) {
        activity.runOnUiThread(() -> {
            if (square != null) {
                square.setLayoutParams(new FrameLayout.LayoutParams(width, height));
                square.setX(x);
                square.setY(y);
                square.setRotation(rotation);
            }
        });
    }

    public void ShowSquare() {
        activity.runOnUiThread(() -> {
            if (square != null) {
                square.setVisibility(View.VISIBLE);
            }
        });
    }

    public void DestroySquare() {
        activity.runOnUiThread(() -> {
            if (square != null && square.getParent() != null) {
                ((ViewGroup) square.getParent()).removeView(square);
            }
            square = null;
        });
    }
}
