/*
 * Calls the Unity3dHelper bridge as C# would, with a GameMainActivity set up for each test
 * instance; results and events record what the callbacks receive, in order. The tests cover the
 * square overlay and GDPR consent, which is kept in shared preferences and asked through
 * GdprHelper's dialog. They also cover the one-promotion-at-a-time rule, the cross-promo URL and
 * error reporting.
 */
package com.veldanix.promotion.Unity3d;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.Point;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.sdk.GameMainActivity;
import com.unity3d.player.UnityPlayer;
import com.veldanix.promotion.GDPROptInStatus;
import com.veldanix.promotion.PromotionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

// 以 Unity C# 的方式调用桥接，游戏页已启动
@RunWith(RobolectricTestRunner.class)
public class Unity3dHelperTest {

    /**
     * Building the activity sets UnityPlayer.currentActivity, which the bridge calls need; this
     * also replaces the null left by the error test.
     */
    private final GameMainActivity game = Robolectric.buildActivity(GameMainActivity.class).setup().get();
    private final List<Integer> results = new ArrayList<>();
    private final List<String> events = new ArrayList<>();

    private void showPromotion() {
        Unity3dHelper.ShowPromotion(results::add, () -> events.add("closed"));
    }

    private void answerGdprWindow(int button) {
        // AlertDialog delivers button clicks through a handler message, so the idle is needed
        // before the answer listener runs and stores consent.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void closePromotion() {
        // The close callback is static, so any PromotionActivity instance fires it; Back finishes
        // the page, so its onDestroy sees isFinishing() and calls the callback once.
        assertEquals(PromotionActivity.class.getName(),
                shadowOf(game).getNextStartedActivity().getComponent().getClassName());
        ActivityController<PromotionActivity> page = Robolectric.buildActivity(PromotionActivity.class).setup();
        page.get().onBackPressed();
        page.pause().stop().destroy();
    }

    @Test
    public void squareIsFetchedPlacedInRealPixelsShownAndRemoved() {
        Unity3dHelper.FetchSquare(() -> events.add("loaded"));
        assertEquals(Arrays.asList("loaded"), events);
        ViewGroup content = game.findViewById(android.R.id.content);
        View square = content.getChildAt(content.getChildCount() - 1);
        assertEquals(View.INVISIBLE, square.getVisibility());
        // Arguments are fractions of the real display size, then degrees: on a 1000 x 2000 display
        // they give x 250, y 1000, width 500, height 250 and rotation 30.
        Unity3dHelper.SetSquareTransform(0.25f, 0.5f, 0.5f, 0.25f, 30f);
        Point size = new Point();
        game.getWindowManager().getDefaultDisplay().getRealSize(size);
        assertEquals((int) (0.25f * size.x), (int) square.getX());
        assertEquals((int) (0.5f * size.y), (int) square.getY());
        assertEquals((int) (0.5f * size.x), square.getLayoutParams().width);
        assertEquals((int) (0.25f * size.y), square.getLayoutParams().height);
        assertEquals(30f, square.getRotation(), 0f);
        Unity3dHelper.ShowSquare();
        assertEquals(View.VISIBLE, square.getVisibility());
        Unity3dHelper.RemoveSquare();
        assertNull(square.getParent());
    }

    @Test
    public void firstLaunchInAGdprCountryAsksForConsent() {
        // The default locale is JVM-wide and not restored, so the other GDPR test sets its own; FR
        // is in the GDPR list, and with nothing stored the status reads as first launch (0).
        Locale.setDefault(Locale.FRANCE);
        assertTrue(Unity3dHelper.IsVeldanixCountryGdpr());
        assertEquals(GDPROptInStatus.GDPR_FIRST_LAUNCH.GetValue(), Unity3dHelper.IsVeldanixGdprOptin());
        // Accepting reports __PROMOTION_GDPR_ACCEPTED (4), fires the close callback, stores
        // GDPR_ACCEPTED and opens no promotion page.
        showPromotion();
        answerGdprWindow(DialogInterface.BUTTON_POSITIVE);
        assertEquals(Arrays.asList(PromotionResultEnum.__PROMOTION_GDPR_ACCEPTED.GetValue()), results);
        assertEquals(Arrays.asList("closed"), events);
        assertEquals(GDPROptInStatus.GDPR_ACCEPTED.GetValue(), Unity3dHelper.IsVeldanixGdprOptin());
        assertNull(shadowOf(game).getNextStartedActivity());

        Unity3dHelper.OpenVeldanixGdprWindow(accepted -> events.add("accepted " + accepted));
        // Index 1 because index 0 already holds "closed"; refusing stores GDPR_REFUSED (2).
        answerGdprWindow(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("accepted false", events.get(1));
        assertEquals(GDPROptInStatus.GDPR_REFUSED.GetValue(), Unity3dHelper.IsVeldanixGdprOptin());
    }

    @Test
    public void firstLaunchElsewhereRefusesGdprThenShowsThePromotionOnceAtATime() {
        Locale.setDefault(Locale.US);
        assertFalse(Unity3dHelper.IsVeldanixCountryGdpr());
        // Outside the GDPR list no dialog appears: the call reports GDPR_REFUSED (5) and then
        // PROMOTION_LOADED (0), and stores NOT_GDPR_COUNTRY (3).
        showPromotion();
        assertEquals(Arrays.asList(PromotionResultEnum.__PROMOTION_GDPR_REFUSED.GetValue(),
                PromotionResultEnum.PROMOTION_LOADED.GetValue()), results);
        assertEquals(GDPROptInStatus.NOT_GDPR_COUNTRY.GetValue(), Unity3dHelper.IsVeldanixGdprOptin());
        // The static close callback stays set while the page is open, so a second call reports
        // ALREADY_IN_PROGRESS (3) and fires no extra close.
        showPromotion();
        assertEquals(PromotionResultEnum.PROMOTION_FAILED_ALREADY_IN_PROGRESS.GetValue(), (int) results.get(2));
        closePromotion();
        assertEquals(Arrays.asList("closed"), events);

        results.clear();
        // Once the page is closed, a new call loads again and reports no GDPR result, because the
        // status is already stored.
        showPromotion();
        assertEquals(Arrays.asList(PromotionResultEnum.PROMOTION_LOADED.GetValue()), results);
        closePromotion();
        assertEquals(Arrays.asList("closed", "closed"), events);
    }

    @Test
    public void crossPromoUrlEndsWithThePackageName() {
        assertTrue(Unity3dHelper.GetCrossPromoURL().endsWith("?app=com.OBRERIA.FJMN.nearme.gamecenter"));
    }

    @Test
    public void anExceptionInABridgeCallReachesTheErrorCallbackAndIsRethrown() {
        // With no current activity the bridge throws NullPointerException; the error callback gets
        // exactly one message, and the exception still reaches the caller. errorCallback is
        // static, hence the reset.
        UnityPlayer.currentActivity = null;
        Unity3dHelper.errorCallback = events::add;
        try {
            Unity3dHelper.GetCrossPromoURL();
            fail("no exception");
        } catch (NullPointerException e) {
            assertEquals(1, events.size());
            assertTrue(events.get(0).startsWith("Native SDK Unhandled Exception !\n"));
        } finally {
            Unity3dHelper.errorCallback = null;
        }
    }
}
