/*
 * Robolectric tests of the splash screen's timeline, measured from its creation. The ad is
 * requested at 1 s. A failed ad hands over to GameMainActivity at once, and the splash finishes by
 * 2 s. The tests also cover skipping the ad, forwarding ad events, a dismissal while paused,
 * swallowed keys and both permission outcomes.
 */
package com.sdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.KeyEvent;

import com.sdk.utils.Parms;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Recorded before setup runs, because fields initialise in order, so idleTo counts from just
     * before the splash was created.
     */
    private final long created = SystemClock.uptimeMillis();
    private final ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
    private final SplashActivity splash = controller.get();

    // lets the clock run to the given time after the splash was created
    private void idleTo(long ms) {
        // Idles only the remainder: if created is 100, idleTo(999) idles 999 ms and the clock
        // reads 1099, so a following idleTo(1000) idles 1 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(created + ms - SystemClock.uptimeMillis()));
    }

    private void assertGameStarted() {
        // getNextStartedActivity removes the intent it returns, so each start can be asserted only
        // once.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(GameMainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void asksForTheAdAfterOneSecondAndGoesToTheGameOnNoAd() {
        idleTo(999);
        assertNull(shadowOf(splash).getNextStartedActivity());
        // The failure is posted without delay, so it runs in this same idle and starts the game;
        // the splash itself finishes only by 2000 ms.
        idleTo(1000);
        assertTrue(ShadowLog.getLogsForTag("SplashActivity").get(0).msg.contains("onAdFailed"));
        assertGameStarted();
        assertFalse(splash.isFinishing());
        idleTo(2000);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashPosIdZeroSkipsTheAd() {
        String posId = Parms.SPLASH_POS_ID;
        // "0" makes fetchSplashAd start the game without requesting an ad; Parms is static and
        // shared between tests, hence the restore in finally.
        Parms.SPLASH_POS_ID = "0";
        try {
            splash.fetchSplashAd();
            assertGameStarted();
        } finally {
            Parms.SPLASH_POS_ID = posId;
        }
    }

    @Test
    public void dismissedWhilePausedWaitsForResumeAndAdEventsReachAdManager() {
        splash.onAdShow();
        splash.onAdClick();
        // Splash ad events reach AdManager's splash hooks with index 0.
        assertEquals("Splash-onAdShow 0", ShadowLog.getLogsForTag("AdManager").get(0).msg);
        assertEquals("Splash-onAdClick 0", ShadowLog.getLogsForTag("AdManager").get(1).msg);

        controller.pause();
        splash.onAdDismissed();
        assertNull(shadowOf(splash).getNextStartedActivity());
        controller.resume();
        assertGameStarted();
    }

    @Test
    public void backAndHomeAreSwallowed() {
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_BACK, null));
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_HOME, null));
        assertFalse(splash.isFinishing());
    }

    @Test
    public void refusedPermissionsOpenTheSettingsPageAndFinish() {
        // Robolectric grants no permissions by default, so this result counts as refused: the
        // app's detail settings page opens and the splash finishes.
        splash.onRequestPermissionsResult(100, new String[0], new int[0]);
        Intent settings = shadowOf(splash).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.OBRERIA.FJMN.nearme.gamecenter", settings.getDataString());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void grantedPermissionsAskForTheAdOneSecondLater() {
        idleTo(500);
        shadowOf(splash.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        splash.onRequestPermissionsResult(100, new String[0], new int[0]);
        // Nothing has started by 1499 ms, so the request due 1000 ms after creation is no longer
        // pending; the granted result schedules it for 1500 ms instead.
        idleTo(1499);
        assertNull(shadowOf(splash).getNextStartedActivity());
        idleTo(1500);
        assertGameStarted();
        assertFalse(splash.isFinishing());
    }
}
