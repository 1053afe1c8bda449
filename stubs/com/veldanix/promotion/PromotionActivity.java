// Stand-in for the cross-promotion SDK's PromotionActivity: a plain full-screen placeholder page, closed with Back.
package com.veldanix.promotion;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

public class PromotionActivity extends Activity {

    // set while a promotion is open
    static PromotionClosedCallback closedCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View page = new View(this);
        page.setBackgroundColor(Color.rgb(120, 40, 140));
        setContentView(page);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isFinishing() && closedCallback != null) {
            PromotionClosedCallback callback = closedCallback;
            closedCallback = null;
            callback.OnCallback();
        }
    }

    public interface PromotionClosedCallback {
        void OnCallback();
    }
}
