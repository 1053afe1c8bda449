/*
 * Unity-hosted main game activity that wires the store, analytics and ad SDKs into the activity
 * lifecycle. onCreate sets the display cutout mode, starts each SDK, schedules a banner and a
 * delayed network check, and, if the native library loads, reads a value into Parms.adsCtr on a
 * worker thread. Pause, resume and destroy forward to the analytics and ad wrappers. The back key
 * routes to Exit, which ends the process only through the game center exit callback. The static
 * myActivity is set in onCreate and read by the handler and Exit, so both need onCreate to have
 * run first.
 */
package com.sdk;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.DisplayCutout;
import android.view.KeyEvent;
import android.view.WindowInsets;
import android.view.WindowManager;

import com.OBRERIA.FJMN.nearme.gamecenter.a;
import com.nearme.game.sdk.GameCenterSDK;
import com.nearme.game.sdk.callback.GameExitCallback;
import com.sdk.superfun.oppoManager;
import com.sdk.utils.AdManager;
import com.sdk.utils.MainUtils;
import com.sdk.utils.OppoApi;
import com.sdk.utils.Parms;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.unity3d.player.UnityPlayerActivity;

public class GameMainActivity extends UnityPlayerActivity {

	public static GameMainActivity myActivity;
	/**
	 * A Handler built without an explicit Looper binds to the looper of the thread creating the
	 * activity, so the delayed message is handled there; only what == 1 does anything.
	 */
	Handler handler = new Handler () {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1) {
				MainUtils.if_no_net_close_app(myActivity);
			}
		}
	};
	
	@Override
    protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		myActivity = this;
		// Content is kept out of the cutout here; onAttachedToWindow may later switch to
		// short-edge mode once real insets are known.
		WindowManager.LayoutParams lp = myActivity.getWindow().getAttributes();
		//设置该属性表示：不允许内容进入刘海屏
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
			lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER;
			myActivity.getWindow().setAttributes(lp);
		}
		oppoManager.onCreate(GameMainActivity.this);
		UMConfigure.init(myActivity, Parms.UMENG_KEY, Parms.UMENG_CHANNEL, UMConfigure.DEVICE_TYPE_PHONE, "");
		//OPPO广告打开时调用一次
		OppoApi.onCreate(GameMainActivity.this);

        //OPPO banner广告
		AdManager.post_show_banner(-1,8500);
			// Sixty seconds after start, message 1 calls MainUtils.if_no_net_close_app with this
			// activity.
			handler.sendEmptyMessageDelayed(1,60000);
		TCAgent.LOG_ON = false;
		TCAgent.init(this, Parms.TG_KEY, Parms.GameName+Parms.UMENG_CHANNEL);
		TCAgent.setReportUncaughtExceptions(true);
		// The native call is made only after the library loads, because calling a native method
		// whose library is not loaded throws UnsatisfiedLinkError; a new thread keeps that call
		// off the UI thread.
		if(a.loadNativeLibrary()){
			new Thread(new Runnable() {
				@Override
				public void run() {
					Parms.adsCtr = a.a("");
					Log.e("====>",""+Parms.adsCtr);
				}
			}).start();

		}

    }
	//点击返回键直接退出游戏
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed so the default finish does not run and the game center exit flow
		// decides instead.
		if ((keyCode == KeyEvent.KEYCODE_BACK)){
			Exit();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	//友盟统计
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		OppoApi.onPause();
	}
	
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		OppoApi.onResume();
	}	

	@Override
	protected void onDestroy() {
		super.onDestroy();
		/*oppo销毁*/
		OppoApi.onDestroy();
	}
	
	//退出游戏
	public static void Exit() {
		// Exit is static and uses myActivity, so it needs onCreate to have set it; the process
		// ends only when the SDK calls exitGame.
		GameCenterSDK.getInstance().onExit(myActivity, new GameExitCallback() {
			@Override
			public void exitGame() {
				// 游戏退出逻辑，必须实现
				System.exit(0);
			}
		});
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		Log.i("dong", "onAttachedToWindow");

		// Insets can be null before layout, hence the null check; only a present cutout switches
		// the mode to short edges, otherwise the NEVER mode from onCreate stays.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {

			DisplayCutout cutout = null;
			try {
				WindowInsets windowInsets = getWindow().getDecorView().getRootWindowInsets();
				if (windowInsets != null) {
					cutout = windowInsets.getDisplayCutout();
				}else{
					Log.i("dong", "windowInsets is null");
				}
			} catch (Exception e) {
				Log.e("dong", "error:" + e.toString());
			}
			if (cutout != null) {
				Log.i("dong", "will set mode,cutout:" + cutout.toString());
				WindowManager.LayoutParams lp = getWindow().getAttributes();
				//设置该属性表示：Android全面屏适配状态栏逻辑为允许内容进入刘海屏
				lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
				getWindow().setAttributes(lp);
			}
		}

	}

	@Override
	public Resources getResources() {
		// Each call resets the configuration to defaults, so the user's font scale and similar
		// settings do not reach this activity's resources.
		Resources resources = super.getResources();
		Configuration configuration = new Configuration();
		configuration.setToDefaults();
		resources.updateConfiguration(configuration, resources.getDisplayMetrics());
		return resources;
	}
}
