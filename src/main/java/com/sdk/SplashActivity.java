/*
 * Launch activity that shows a splash ad and then hands off to GameMainActivity. onCreate starts
 * the app wrappers and the ad SDK, goes fullscreen, and schedules an ad fetch one second later
 * through mHandler. A disabled ad slot, a construction exception, a failed ad and a dismissed ad
 * all lead to goto_next_activity, which starts the game and finishes this activity a second later.
 * The mCanJump flag, changed by onResume, onPause and next, keeps the hand-off from running while
 * the activity is in the background. A permission check and its result handler can reschedule the
 * fetch or send the user to the app settings.
 */
package com.sdk;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.heytap.msp.mobad.api.InitParams;
import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.ad.SplashAd;
import com.heytap.msp.mobad.api.listener.ISplashAdListener;
import com.heytap.msp.mobad.api.params.SplashAdParams;
import com.sdk.utils.AdManager;
import com.sdk.utils.MainApi;
import com.sdk.utils.MainUtils;
import com.sdk.utils.Parms;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends Activity implements ISplashAdListener {



    private static final String TAG = "SplashActivity";
    /**
     * False before the first resume and while paused; next leaves only when it is true.
     */
    private boolean mCanJump = false;

    private static final String APP_TITLE = Parms.GameName;
    private static final String APP_DESC = " ";
    private static final int REQUEST_PERMISSIONS_CODE = 100;

    private static final int  FINISH_ACTIVITY = 0;
    private static final int  FETCH_AD = 1;
    /**
     * Passed to the splash ad as its fetch timeout in milliseconds.
     */
    private static final int  FETCH_TIME_OUT = 3000;        // splash ad max delay time is 3000ms

    private SplashAd mSplashAd;

    /**
     * Collects permissions still missing in checkAndRequestPermissions; entries are added on each
     * call and never removed.
     */
    private List<String> mNeedRequestPMSList = new ArrayList<String>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
        post_fetchSplashAd(1000);
    }

    private void init() {
        MainApi.onCreate(SplashActivity.this);
        AdManager.onCreate(this);
        // The ad SDK is initialized here, before fetchSplashAd constructs any SplashAd.
        MobAdManager.getInstance().init(SplashActivity.this,Parms.APP_ID,new InitParams.Builder().build());
    }

    private void post_fetchSplashAd(long time) {
        // Removing any pending FETCH_AD first means repeated calls leave at most one fetch queued,
        // using the latest delay.
        mHandler.removeMessages(FETCH_AD);
        mHandler.sendEmptyMessageDelayed(FETCH_AD, time);
    }

    /**
     * FETCH_AD starts the ad request and FINISH_ACTIVITY closes this screen; other message codes
     * are ignored.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case FETCH_AD:
                    fetchSplashAd();
                    break;
                case FINISH_ACTIVITY:
                    finish();
                    break;
                default:
                    break;
            }
        }
    };

    public void fetchSplashAd() {
        try {
            // A position id of "0" turns the splash ad off and goes straight to the game.
            if(Parms.SPLASH_POS_ID.equals("0")){
                goto_next_activity();
                return;
            }
            // This activity is the listener, so results arrive through the ISplashAdListener
            // methods below; any exception while building the ad skips straight to the game.
            mSplashAd = new SplashAd(SplashActivity.this, Parms.SPLASH_POS_ID , this, new SplashAdParams.Builder()
                    .setFetchTimeout(FETCH_TIME_OUT).setTitle(APP_TITLE).setDesc(APP_DESC).build());
        } catch (Exception e) {
            Log.w(TAG, "", e);
            goto_next_activity();
        }
    }

    private void goto_next_activity(){
        // Finishing is delayed one second after starting the game activity rather than done at
        // once.
        startActivity(new Intent(this, GameMainActivity.class));
        mHandler.sendEmptyMessageDelayed(FINISH_ACTIVITY, 1000);
    }

    @Override
    public void onAdShow(String s) {
    }

    @Override
    public void onAdShow() {
        // Reports the impression to AdManager.
        AdManager.onSplashAdShow(0);
    }

    @Override
    public void onAdFailed(String s) {

    }

    @Override
    public void onAdFailed(int errCode, String errMsg) {
        MainUtils.show_log(TAG, "Splash-onAdFailed errMsg=" + (errMsg == null ? "null" : errMsg));
        // A failed ad goes straight to the game without waiting on mCanJump.
        goto_next_activity();
    }

    @Override
    public void onAdClick() {
        AdManager.onSplashAdClick(0);
    }

    @Override
    public void onAdDismissed() {
        MainUtils.show_log(TAG, "Splash-onAdDismissed");
        // next decides whether to leave now or wait for the next resume.
        next();
    }

    @Override
    public void onResume() {
        super.onResume();
        MainApi.onResume();
        // Example: the ad is dismissed while paused, so next sets the flag true; on return it is
        // true here, next runs and the game starts. On the first resume the flag is still false,
        // so nothing happens before it becomes true.
        if (mCanJump) {
            next();
        }
        mCanJump = true;
    }

    private void next() {
        // If the activity is visible it leaves now; if paused, setting the flag lets the following
        // onResume complete the jump.
        if (mCanJump) {
            goto_next_activity();
        } else {
            mCanJump = true;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MainApi.onPause();
        // Cleared so a dismissal while in the background waits for the return instead of starting
        // the game from behind.
        mCanJump = false;
    }

    @Override
    public void onDestroy() {
        // mSplashAd stays null when the slot is disabled or construction failed, hence the check.
        if (mSplashAd != null) {
            mSplashAd.destroyAd();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and home are swallowed so the splash cannot be left mid-ad.
        if(keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME){
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Each of four permissions not yet granted is added and all are asked for in one request; with
     * none missing the ad fetch is scheduled directly.
     */
    private void checkAndRequestPermissions() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.READ_PHONE_STATE);
        }

        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.WRITE_CALENDAR);
        }

        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }

        if (mNeedRequestPMSList.size() != 0) {
            String[] requestPermissions = new String[mNeedRequestPMSList.size()];
            mNeedRequestPMSList.toArray(requestPermissions);
            ActivityCompat.requestPermissions(this, requestPermissions, REQUEST_PERMISSIONS_CODE);
        } else {
            post_fetchSplashAd(1000);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Only the two permissions checked in hasNecessaryPMSGranted decide the outcome; calendar
        // and location may be refused without effect.
        if (requestCode == REQUEST_PERMISSIONS_CODE) {
            if (hasNecessaryPMSGranted()) {
                post_fetchSplashAd(1000);
            } else {
                // On refusal a toast names the two required permissions, the app details settings
                // page for this package opens, and this activity finishes, so no ad is fetched.
                Toast.makeText(this, "应用缺少SDK运行必须的READ_PHONE_STATE、" +
                        "WRITE_EXTERNAL_STORAGE两个权限！请点击\"应用权限\"，打开所需要的权限。", Toast
                        .LENGTH_SHORT).show();
                Intent localIntent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                localIntent.setData(Uri.parse("package:" + getPackageName()));
                startActivity(localIntent);
                finish();
            }
        }
    }

    private boolean hasNecessaryPMSGranted() {
        // Checks phone state and external storage only, matching the message shown on refusal.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }

    @Override
    public Resources getResources() {
        // Same reset as in the game activity: the configuration is set to defaults on each call,
        // so the system font scale and similar settings are ignored.
        Resources resources = super.getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }
}
