/*
 * Static bridge that the Unity side calls to drive the promotion SDK: square placement,
 * cross-promotion and GDPR consent. Each entry point first hands the relevant singleton helper the
 * current Unity activity and then delegates, so a changed activity is picked up on every call. Any
 * exception is logged, reported through errorCallback with its stack trace, and then rethrown, so
 * the caller still sees the failure. ShowPromotion combines the consent checks with the promotion
 * load and turns each outcome into an int result code for the caller.
 */
package com.veldanix.promotion.Unity3d;

import android.graphics.Point;
import android.util.Log;
import android.view.Display;

import com.veldanix.promotion.GDPROptInStatus;
import com.veldanix.promotion.GdprHelper;
import com.veldanix.promotion.Promotion;
import com.veldanix.promotion.PromotionActivity;
import com.veldanix.promotion.Square;
import com.veldanix.promotion.SquareHelper;
import com.veldanix.promotion.Utils;
import com.unity3d.player.UnityPlayer;

public class Unity3dHelper {

    /**
     * Optional listener set from outside; RaiseError skips it while it is null.
     */
    public static OnErrorCallback errorCallback;

    /**
     * Logs first, so the error is recorded even when no listener is set.
     */
    private static void RaiseError(String errorMessage) {
        Log.e("VeldanixNativeSDK", "Raising Error : " + errorMessage);
        if(errorCallback != null) {
            errorCallback.OnError(errorMessage);
        }
    }

    public static void FetchSquare(final SimpleCallback onLoadCallback) {
        try {
            SquareHelper.GetInstance().SetActivity(UnityPlayer.currentActivity);
            SquareHelper.GetInstance().FetchSquare(UnityPlayer.currentActivity, new Square.OnSquareLoadedCallback() {
                @Override
                public void OnSquareLoaded(SquareLoadResult result) {
                    // Any result other than LOAD_FAILED counts as success; a null callback is
                    // allowed and simply skipped.
                    if (result != SquareLoadResult.LOAD_FAILED && onLoadCallback != null) {
                        onLoadCallback.OnCallback();
                    }
                }
            });
        }catch(Exception e){
            RaiseError("Native SDK Unhandled Exception !\n" +
                    e.getMessage() + "\n" +
                    "Stacktrace : \n" + Log.getStackTraceString(e));
            // Precise rethrow: the try body throws only unchecked exceptions, so the method needs
            // no throws clause and the same exception reaches the caller.
            throw e;
        }
    }

    public static void RemoveSquare() {
        try {
            SquareHelper.GetInstance().SetActivity(UnityPlayer.currentActivity);
            SquareHelper.GetInstance().DestroySquare();
        }catch(Exception e){
            RaiseError("Native SDK Unhandled Exception !\n" +
                    e.getMessage() + "\n" +
                    "Stacktrace : \n" + Log.getStackTraceString(e));
            throw e;
        }
    }

    public static void ShowPromotion(final IntResultCallback callback, final SimpleCallback promoClosedCallback) {
        try {
            Log.d("VeldanixSDKUnityHelper", "ShowPromotion called from C#.");
            Log.d("VeldanixSDKUnityHelper","Is GDPR Country : " + (IsVeldanixCountryGdpr() ? "True" : "False"));
            Log.d("VeldanixSDKUnityHelper","GDPR Optin status : " + GDPROptInStatus.FromValue(IsVeldanixGdprOptin()).toString());
            Log.d("VeldanixSDKUnityHelper","Package name : " + UnityPlayer.currentActivity.getPackageName()+".promotion");

            // Consent is asked only when the stored status is first launch. In a GDPR country the
            // window is shown, its answer becomes the accepted or refused code, the closed
            // callback fires, and the method returns without loading any promotion.
            if (IsVeldanixGdprOptin() == GDPROptInStatus.GDPR_FIRST_LAUNCH.GetValue()) {
                if (IsVeldanixCountryGdpr()) {

                    OpenVeldanixGdprWindow(new BoolResultCallback() {
                        @Override
                        public void OnResult(boolean result) {
                            if (result) {
                                callback.OnResult(PromotionResultEnum.__PROMOTION_GDPR_ACCEPTED.GetValue());
                            } else {
                                callback.OnResult(PromotionResultEnum.__PROMOTION_GDPR_REFUSED.GetValue());
                            }
                            promoClosedCallback.OnCallback();
                        }
                    });
                    return;
                } else {
                    // Outside GDPR countries the status is stored as not applicable and the
                    // refused code is sent, then execution falls through to load the promotion, so
                    // the caller can receive a second result after this one.
                    SetNotGDPRCountry();
                    callback.OnResult(PromotionResultEnum.__PROMOTION_GDPR_REFUSED.GetValue());
                }
            }

            Promotion.loadAndShow(UnityPlayer.currentActivity, new Promotion.PromotionLoadCallback() {
                @Override
                public void OnPromotionFailedToLoad(Promotion.PromotionLoadCallback.PromotionLoadError promoError) {
                    Log.d("VeldanixSDKUnityHelper", "error " + promoError);
                    // Only these two errors produce a result code; for any other value the
                    // callback is not called.
                    switch (promoError) {
                        case UNDEFINED_ERROR:
                            callback.OnResult(PromotionResultEnum.PROMOTION_FAILED_UNDEFINED_ERROR.GetValue());
                            break;
                        case ALREADY_IN_PROGRESS:
                            callback.OnResult(PromotionResultEnum.PROMOTION_FAILED_ALREADY_IN_PROGRESS.GetValue());
                            break;
                    }
                }

                @Override
                public void OnPromotionLoaded(boolean includeVideo) {
                    Log.d("VeldanixSDKUnityHelper", "video loaded " + includeVideo);
                    // The loaded code tells the caller whether the promotion carries a video.
                    if (!includeVideo) {
                        callback.OnResult(PromotionResultEnum.PROMOTION_LOADED.GetValue());
                    } else {
                        callback.OnResult(PromotionResultEnum.PROMOTION_LOADED_WITH_VIDEO.GetValue());
                    }
                }
            }, new PromotionActivity.PromotionClosedCallback() {
                @Override
                public void OnCallback() {
                    // Closing the promotion activity is forwarded to the Unity side's closed
                    // callback.
                    promoClosedCallback.OnCallback();
                }
            });
        }catch(Exception e){
            RaiseError("Native SDK Unhandled Exception !\n" +
                    e.getMessage() + "\n" +
                    "Stacktrace : \n" + Log.getStackTraceString(e));
            throw e;
        }
    }

    /**
     * Converts normalized 0 to 1 values to pixels using the real display size, which includes the
     * system bars. Example: on a 1080 by 1920 screen, x 0.25 and width 0.5 give 270 and 540, and y
     * 0.1 gives 192; the int casts truncate toward zero. Rotation passes through unchanged.
     */
    public static void SetSquareTransform(float normalizedX, float normalizedY, float normalizedWidth, float normalizedHeight, float rotation) {
        try {
            Display display = UnityPlayer.currentActivity.getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getRealSize(size);

            int xPixelPos = (int) (normalizedX * size.x);
            int yPixelPos = (int) (normalizedY * size.y);
            int pixelWidth = (int) (normalizedWidth * size.x);
            int pixelHeight = (int) (normalizedHeight * size.y);

            Log.e("VeldanixNativeSDK","NormalizedX : " + normalizedX);
            Log.e("VeldanixNativeSDK","NormalizedY : " + normalizedY);
            Log.e("VeldanixNativeSDK","NormalizedWidth : " + normalizedWidth);
            Log.e("VeldanixNativeSDK","NormalizedHeight : " + normalizedHeight);
            Log.e("VeldanixNativeSDK","Screen SizeX : " + size.x);
            Log.e("VeldanixNativeSDK","Screen SizeY : " + size.y);
            Log.e("VeldanixNativeSDK","Square PixelX : " + xPixelPos);
            Log.e("VeldanixNativeSDK","Square PixelY : " + yPixelPos);
            Log.e("VeldanixNativeSDK","Square PixelWidth : " + pixelWidth);
            Log.e("VeldanixNativeSDK","Square PixelHeight : " + pixelHeight);
            Log.e("VeldanixNativeSDK","Square Rotation : " + rotation);

            // The activity is set before the transform so the helper works on the current
            // activity.
            SquareHelper.GetInstance().SetActivity(UnityPlayer.currentActivity);
            SquareHelper.GetInstance().SetSquareTransform(xPixelPos, yPixelPos, pixelWidth, pixelHeight, rotation);
        }catch(Exception e){
            RaiseError("Native SDK Unhandled Exception !\n" +
                    e.getMessage() + "\n" +
                    "Stacktrace : \n" + Log.getStackTraceString(e));
            throw e;
        }
    }

    public static void ShowSquare() {
        try {
            SquareHelper.GetInstance().SetActivity(UnityPlayer.currentActivity);
            SquareHelper.GetInstance().ShowSquare();
        }catch(Exception e){
            RaiseError("Native SDK Unhandled Exception !\n" +
                    e.getMessage() + "\n" +
                    "Stacktrace : \n" + Log.getStackTraceString(e));
            throw e;
        }
    }

    /**
     * The consent answer reaches the caller through callback from GdprHelper; nothing is returned
     * here.
     */
    public static void OpenVeldanixGdprWindow(BoolResultCallback callback) {
        try {
            GdprHelper.getInstance().setActivity(UnityPlayer.currentActivity);
            GdprHelper.getInstance().OpenVeldanixGdprWindow(callback);
        } catch (Exception e) {
            RaiseError("Native SDK Unhandled Exception !\n" +
                    e.getMessage() + "\n" +
                    "Stacktrace : \n" + Log.getStackTraceString(e));
            throw e;
        }
    }

    public static int IsVeldanixGdprOptin() {
        try {
            GdprHelper.getInstance().setActivity(UnityPlayer.currentActivity);
            // Returns the numeric value of the stored opt-in status, which ShowPromotion compares
            // against GDPR_FIRST_LAUNCH.
            return GdprHelper.getInstance().IsVeldanixGdprOptin().GetValue();
        } catch (Exception e) {
            RaiseError("Native SDK Unhandled Exception !\n" +
                    e.getMessage() + "\n" +
                    "Stacktrace : \n" + Log.getStackTraceString(e));
            throw e;
        }
    }

    public static boolean IsVeldanixCountryGdpr() {
        try {
            GdprHelper.getInstance().setActivity(UnityPlayer.currentActivity);
            return GdprHelper.getInstance().IsVeldanixCountryGdpr();
        } catch (Exception e) {
            RaiseError("Native SDK Unhandled Exception !\n" +
                    e.getMessage() + "\n" +
                    "Stacktrace : \n" + Log.getStackTraceString(e));
            throw e;
        }
    }

    public static String GetCrossPromoURL() {
        try {
            // Builds the address by appending the package name from Utils.getPackageName as the
            // app parameter; nothing is fetched here.
            return "http://www.veldanix.org/crosspromo/interstitiel_android.php?app=" + Utils.getPackageName(UnityPlayer.currentActivity);
        } catch (Exception e) {
            RaiseError("Native SDK Unhandled Exception !\n" +
                    e.getMessage() + "\n" +
                    "Stacktrace : \n" + Log.getStackTraceString(e));
            throw e;
        }
    }

    /**
     * Private; only ShowPromotion calls it, in the first-launch branch for countries outside GDPR.
     */
    private static void SetNotGDPRCountry() {
        try {
            GdprHelper.getInstance().setActivity(UnityPlayer.currentActivity);
            GdprHelper.getInstance().SetNotGDPRCountry();
        }catch(Exception e){
            RaiseError("Native SDK Unhandled Exception !\n" +
                    e.getMessage() + "\n" +
                    "Stacktrace : \n" + Log.getStackTraceString(e));
            throw e;
        }
    }

    /**
     * Receives the message each catch block builds from the exception text and stack trace.
     */
    public interface OnErrorCallback {
        void OnError(String errorMessage);
    }

}
