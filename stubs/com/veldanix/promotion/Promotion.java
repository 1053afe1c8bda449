// Stand-in for the cross-promotion SDK's Promotion: no promotion server; it opens the placeholder PromotionActivity.
package com.veldanix.promotion;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

public class Promotion {

    public static void loadAndShow(Activity activity, PromotionLoadCallback loadCallback,
                                   PromotionActivity.PromotionClosedCallback closedCallback) {
        if (PromotionActivity.closedCallback != null) {
            loadCallback.OnPromotionFailedToLoad(PromotionLoadCallback.PromotionLoadError.ALREADY_IN_PROGRESS);
            return;
        }
        try {
            PromotionActivity.closedCallback = closedCallback;
            activity.startActivity(new Intent(activity, PromotionActivity.class));
        } catch (Exception e) {
            Log.w("Promotion", "cannot open the promotion", e);
            PromotionActivity.closedCallback = null;
            loadCallback.OnPromotionFailedToLoad(PromotionLoadCallback.PromotionLoadError.UNDEFINED_ERROR);
            return;
        }
        loadCallback.OnPromotionLoaded(false);
    }

    public interface PromotionLoadCallback {
        void OnPromotionFailedToLoad(PromotionLoadError promoError);

        void OnPromotionLoaded(boolean includeVideo);

        enum PromotionLoadError {
            UNDEFINED_ERROR,
            ALREADY_IN_PROGRESS
        }
    }
}
