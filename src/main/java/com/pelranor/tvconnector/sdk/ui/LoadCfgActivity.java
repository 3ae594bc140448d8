/*
 * Shows a full-screen loading screen with a spinning icon while MotionEventRouter loads the
 * config. onResume starts a CountdownThread and, once per instance, asks the router to load the
 * config with a ConfigLoadCallback. Both of these receive this activity. Those helpers reach it
 * through the static methods here, which set the timeout and configLoaded flags or post a
 * UiUpdateTask to the handler. Posting is skipped while the activity is paused.
 */
package com.pelranor.tvconnector.sdk.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelranor.tvconnector.sdk.MotionEventRouter;
import com.pelranor.tvconnector.sdk.image.options.ImageOptions;
import com.pelranor.tvconnector.sdk.image.options.ImageOptionsBuilder;
import com.pelranor.tvconnector.sdk.ui.layout.LayoutHelper;
import com.pelranor.tvconnector.sdk.utils.Logger;

public class LoadCfgActivity extends Activity
{
	static Logger logger = Logger.getLogger(LoadCfgActivity.class);

	private ImageOptions displayOptions;

	private RelativeLayout container;
	private View icon;
    private LinearLayout loadingLayout;
    private View loading;
    private TextView loadingText;

    private RotateAnimation keepRotate;

	/**
	 * Written only through markConfigLoaded and markTimedOut; nothing in this class resets either
	 * flag.
	 */
	boolean configLoaded = false;
	boolean timeout = false;

	/**
	 * Created while the activity is constructed on the main thread, so posted tasks run on the
	 * main thread.
	 */
	Handler handler = new Handler();

    boolean paused = false;

	// Posts a UI update unless the activity is paused
	static void postUiUpdate(LoadCfgActivity activity) {
		// Checked only when posting; a task posted before onPause still runs.
		if (!activity.paused) {
			activity.handler.post(new UiUpdateTask(activity));
		}
	}

	static void markTimedOut(LoadCfgActivity activity) {
		activity.timeout = true;
	}

	static void markConfigLoaded(LoadCfgActivity activity) {
		activity.configLoaded = true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		logger.log("onCreate");

		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        displayOptions = new ImageOptionsBuilder().resetViewBeforeLoading(false).cacheInMemory().cacheOnDisk().bitmapConfig(Bitmap.Config.ARGB_8888).build();

		LayoutHelper.init(this);
		this.setContentView(LayoutHelper.getLayoutId(this, "tvuoosdk_loadcfg"));

        container = (RelativeLayout) findViewById(LayoutHelper.getViewId(this, "tvuoosdk_container"));
        LayoutHelper.setBackground(container, "assets://tvuoosdk/res/shanping.jpg", displayOptions, false);

		icon = findViewById(LayoutHelper.getViewId(this, "tvuoosdk_id_icon"));
		LayoutHelper.setBackground(icon, "assets://tvuoosdk/res/shanpingkuang.png", displayOptions, false);
        LayoutHelper.setLayout(icon, 310, 60, 1554, 968, 0);

        loadingLayout = (LinearLayout) findViewById(LayoutHelper.getViewId(this, "tvuoosdk_lllll"));
        LayoutHelper.setLayout(loadingLayout, 27, 27, 1571, 985, 2);

        loading =  findViewById(LayoutHelper.getViewId(this, "tvuoosdk_loading"));
        LayoutHelper.setBackground(loading, "assets://tvuoosdk/res/shanping_loading.png", displayOptions, false);
        // One full turn about the view's centre every 500 ms, linear and endless, which is 720
        // degrees per second; it is built here but started in onResume.
        keepRotate = new RotateAnimation(0, 360, RotateAnimation.RELATIVE_TO_SELF,
                0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        keepRotate.setDuration(500);
        keepRotate.setInterpolator(new LinearInterpolator());
        keepRotate.setRepeatCount(Animation.INFINITE);

        loadingText = (TextView) findViewById(LayoutHelper.getViewId(this, "tvuoosdk_txt2"));
        LayoutHelper.setLayout(loadingText, 266, 60, 1598, 968, 0);
        LayoutHelper.setTextSize(loadingText, 25);

		Logger.flush();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	    initStarted = false;
	}

	/**
	 * Keeps loadConfig to one request per instance even though onResume runs on every return to
	 * the foreground.
	 */
	private boolean initStarted = false;

	@Override
	protected void onPause() {
		super.onPause();
		paused = true;
		// Stops the spinner while the screen is hidden; onResume starts it again.
		loading.clearAnimation();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		logger.log("onResume");

	    paused = false;
	    (new CountdownThread(this)).start();

	    MotionEventRouter router = MotionEventRouter.getInstance();
		if (!initStarted)
		{
			initStarted = true;
			router.loadConfig(getApplicationContext(), new ConfigLoadCallback(this));
		}
		
		loading.startAnimation(keepRotate);
	    paused = false;
	}

	@Override
	protected void onStart() {
		super.onStart();
		logger.log("onResume");
	}

}
