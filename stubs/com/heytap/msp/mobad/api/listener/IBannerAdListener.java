// Stand-in for the OPPO ad SDK's banner ad listener.
package com.heytap.msp.mobad.api.listener;

public interface IBannerAdListener {
    void onAdFailed(int errCode, String errMsg);
}
