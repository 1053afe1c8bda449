// Stand-in for the OPPO ad SDK's splash ad listener.
package com.heytap.msp.mobad.api.listener;

public interface ISplashAdListener {
    void onAdShow(String s);

    void onAdShow();

    void onAdFailed(String s);

    void onAdFailed(int errCode, String errMsg);

    void onAdClick();

    void onAdDismissed();
}
