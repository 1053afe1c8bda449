/*
 * Runs the app end to end and prints what happens. It starts the launcher activity as the home
 * screen would and lets the splash hand over. It then starts the game with the intent the splash
 * sent, makes the bridge calls that C# would make, and idles until the delayed banner has run.
 */
package com.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.veldanix.promotion.Unity3d.Unity3dHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

// 启动示例：像手机桌面一样启动应用，再替 Unity 的 C# 调用几次桥接
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() throws Exception {
        // Sends Log output to stdout, so the SDK init, fetch and failure lines appear in the
        // printout.
        ShadowLog.stream = System.out;
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The activity comes from the manifest's MAIN/LAUNCHER filter for this package, not from a
        // hard-coded class.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0);
        Activity splash = Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class),
                launcher).setup().get();
        // Two seconds cover the 1 s ad request and the hand-over that follows its failure.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("splash handed over to " + next.getComponent().getClassName());
        Activity game = Robolectric.buildActivity(GameMainActivity.class, next).setup().get();

        // Unity 的 C# 这一侧
        Unity3dHelper.errorCallback = message -> System.out.println("C# OnError: " + message);
        Unity3dHelper.FetchSquare(() -> System.out.println("C# square loaded"));
        Unity3dHelper.SetSquareTransform(0.7f, 0.1f, 0.2f, 0.2f, 0f);
        Unity3dHelper.ShowSquare();
        Unity3dHelper.ShowPromotion(result -> System.out.println("C# promotion result " + result),
                () -> System.out.println("C# promotion closed"));
        System.out.println("promotion page opened: " + shadowOf(game).getNextStartedActivity().getComponent());
        System.out.println("C# cross-promo URL: " + Unity3dHelper.GetCrossPromoURL());
        // Nine seconds pass the 8.5 s banner delay, counted from the game's setup.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
    }
}
