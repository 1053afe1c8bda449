/*
 * Robolectric tests of the game screen, each on a fresh GameMainActivity, with idle() moving the
 * main looper's clock forward to reach timed work. The tests check that the screen registers as
 * UnityPlayer.currentActivity, keeps font scale 1 and avoids the display cutout. They check that
 * the banner appears between 8.4 and 8.5 seconds and follows pause, resume and destroy. They also
 * check that a missing network closes the game within a minute, and that Back exits with status 0.
 */
package com.sdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.security.Permission;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class GameMainActivityTest {

    // onCreate completes although the (hidden) native ads-ctr library can't be loaded
    private final ActivityController<GameMainActivity> controller = Robolectric.buildActivity(GameMainActivity.class).setup();
    private final GameMainActivity game = controller.get();

    private static void idle(long ms) {
        // Runs every message that falls due within the span; calls add up, so idle(8400) followed
        // by idle(100) reaches 8500 ms after setup.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void startsAsTheUnityScreenWithDefaultFontScaleAndNoCutout() {
        assertSame(game, UnityPlayer.currentActivity);
        assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER,
                game.getWindow().getAttributes().layoutInDisplayCutoutMode);
        // Raising the system font scale to 2 must leave the activity's own configuration at 1.
        RuntimeEnvironment.setFontScale(2f);
        assertEquals(1f, game.getResources().getConfiguration().fontScale, 0f);
    }

    @Test
    public void bannerShowsAfterEightAndAHalfSecondsAndFollowsTheLifecycle() {
        ViewGroup content = game.findViewById(android.R.id.content);
        // At 8.4 s only the game view is a child of the content view; 100 ms later the banner is
        // the second child.
        idle(8400);
        assertEquals(1, content.getChildCount());
        idle(100);
        assertEquals(2, content.getChildCount());
        View banner = content.getChildAt(1);
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        assertEquals(View.VISIBLE, banner.getVisibility());
        controller.pause();
        assertEquals(View.GONE, banner.getVisibility());
        controller.resume();
        assertEquals(View.VISIBLE, banner.getVisibility());
        controller.pause().stop().destroy();
        assertNull(banner.getParent());
    }

    @Test
    public void noNetworkAtSixtySecondsClosesTheGame() {
        // With Robolectric's default connected network nothing happens by 60 s; the second
        // activity sees a null active network and is finishing by then.
        idle(60000);
        assertFalse(game.isFinishing());

        GameMainActivity second = Robolectric.buildActivity(GameMainActivity.class).setup().get();
        shadowOf((ConnectivityManager) second.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        idle(60000);
        assertTrue(second.isFinishing());
    }

    @Test
    public void backExitsTheGameWithStatusZeroThroughTheGameCenter() {
        SecurityManager previous = System.getSecurityManager();
        // System.exit consults checkExit, so throwing there turns the exit into an exception
        // carrying the status; the empty checkPermission lets the finally block put the previous
        // manager back.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            // GameCenterSDK.onExit calls exitGame without asking, so the exit happens inside
            // onKeyDown; fail throws AssertionError, which this catch does not take.
            game.onKeyDown(KeyEvent.KEYCODE_BACK, null);
            fail("the game did not exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(previous);
        }
    }
}
