/*
 * Shows the startup screen on which the player picks one of two mode buttons. It reuses the pause
 * screen's frame, side panel and info rows at identical pixel positions. onCreate sets up the
 * fullscreen window, registers the activity with ActivityTracker, inflates the layout, places each
 * view through LayoutHelper and then attaches separate focus and click listener objects to the two
 * buttons. After that, left and right keys alternate focus between the buttons, gamepad X becomes
 * Enter for the focused view, gamepad A goes to PelranorScanService, and generic motion events are
 * swallowed. When the window gains focus while ConnectionManager reports state 1 and a mode other
 * than 3, a non-cancelable ConnectDialog is shown once per instance.
 */
package com.pelranor.tvconnector.sdk.ui;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelranor.tvconnector.sdk.bean.ConnectorConfig;
import com.pelranor.tvconnector.sdk.connection.ConnectionManager;
import com.pelranor.tvconnector.sdk.image.options.ImageOptions;
import com.pelranor.tvconnector.sdk.image.options.ImageOptionsBuilder;
import com.pelranor.tvconnector.sdk.service.PelranorScanService;
import com.pelranor.tvconnector.sdk.ui.layout.LayoutHelper;
import com.pelranor.tvconnector.sdk.utils.Logger;

public class HelloActivity extends Activity {
	/**
	 * One logger shared by all instances, used for lifecycle trace lines.
	 */
	static Logger LOG = Logger.getLogger(HelloActivity.class);

	/**
	 * Unlike the pause screen, these options turn in-memory caching off and keep disk caching.
	 */
	private ImageOptions imageOptions;

	// 相应布局的背景图
	private View frameBackground;
	private ImageView gameIcon;
	private TextView gameName;
	private View developerIcon;
	private TextView developerLabel;
	private TextView developerValue;
	private View developerDivider;
	private View publisherIcon;
	private TextView publisherLabel;
	private TextView publisherValue;
	private View publisherDivider;
	private View versionIcon;
	private TextView versionLabel;
	private TextView versionValue;
	private View versionDivider;
	private TextView logo;
	private View iconBackground;
	private View bottomBar;
	private TextView statementText;
	private View sideBar;
	private View hiIcon;
	private TextView hiText;
	private Button realModeButton;
	private Button virtualModeButton;
	TextView virtualModeTitle;
	TextView realModeTitle;
	/**
	 * Decides which button the next left or right press focuses. It starts true, so the first
	 * press moves focus to the virtual-mode button.
	 */
	private boolean focusVirtualMode = true;
	/**
	 * Set once the connection dialog has been shown, so later focus gains do not open it again;
	 * nothing in this class resets it.
	 */
	boolean dialogShown = false;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LOG.log("HelloActivity onCreate");
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// Paired with ActivityTracker.remove in onDestroy.
		ActivityTracker.add(HelloActivity.this);
		// 设置图片加载器的默认参数
		imageOptions = new ImageOptionsBuilder().cacheInMemory(false).cacheOnDisk()
				.considerExifParams().bitmapConfig(Bitmap.Config.ARGB_8888).build();
		// Must come before getLayoutId, as on the pause screen: every later LayoutHelper call in
		// this method follows it.
		LayoutHelper.init(this);

		// 设置Content为启动页的布局文件
		setContentView(LayoutHelper.getLayoutId(HelloActivity.this, "tvuoosdk_hello"));

		frameBackground = findViewById(LayoutHelper.getViewId(this, "tvuoosdk_dibaikuang"));
		int width = 1830;
		int height = 990;
		LayoutHelper.setLayout(frameBackground, width, height, 45, 45, 0);
		LayoutHelper.setBackground(frameBackground, "assets://tvuoosdk/res/di_baikuang.9.png", imageOptions, true);

		bottomBar = findViewById(LayoutHelper.getViewId(this, "tvuoosdk_di_dilan"));
		LayoutHelper.setLayout(bottomBar, width, 75, 45, height - 30, 0);
		LayoutHelper.setBackground(bottomBar, "assets://tvuoosdk/res/di_dilan.9.png", imageOptions, true);

		sideBar = findViewById(LayoutHelper.getViewId(this, "tvuoosdk_di_celan"));
		// Side panel at left 45 + 56 = 101, as on the pause screen.
		LayoutHelper.setLayout(sideBar, 400, 1025, 45 + 56, 45 - 16, 0);
		LayoutHelper.setBackground(sideBar, "assets://tvuoosdk/res/di_celan.9.png", imageOptions, true);
		
		iconBackground = findViewById(LayoutHelper.getViewId(this, "tvuoosdk_qidong_icondi"));
		LayoutHelper.setLayout(iconBackground, 400, 1025, 45 + 56, 45 - 16, 0);
		LayoutHelper.setBackground(iconBackground, "assets://tvuoosdk/res/di_celan.9.png", imageOptions, true);
		
		gameIcon = (ImageView) findViewById(LayoutHelper.getViewId(this, "tvuoosdk_gameicon"));
		LayoutHelper.setLayout(gameIcon, 340, 340, 45 + 56 + 27, 45 + 49, 0);
		LayoutHelper.setBackground(gameIcon, "assets://tvuoosdk/res/qidong_icondi.9.png", imageOptions, true);
		Drawable gameLogo = this.getApplicationInfo().loadIcon(
				this.getPackageManager());
		LayoutHelper.setImage(gameIcon, gameLogo);
		LayoutHelper.loadImage(gameIcon, ConnectorConfig.getInstance(this).iconUrl, imageOptions);
		
		gameName = (TextView) findViewById(LayoutHelper.getViewId(this, "tvuoosdk_gamename"));
		gameName.setText(getApplicationInfo().loadLabel(getPackageManager()).toString());
		LayoutHelper.setLayout(gameName, 400, 55, 45 + 56, 45 + 49 + 340 + 38, 0);
		LayoutHelper.setTextSize(gameName, 40);
		
		developerIcon = findViewById(LayoutHelper.getViewId(this, "tvuoosdk_cp_icon"));
		// The info rows land on the same coordinates as the pause screen despite different sums:
		// developer icon at 654, label at 651, divider at 690 and value at 695.
		LayoutHelper.setLayout(developerIcon, 30, 29, 45 + 56 + 35, 45 + 49 + 340 + 189 + 31, 0);
		LayoutHelper.setBackground(developerIcon, "assets://tvuoosdk/res/game_kaifashang.png", imageOptions, false);
		
		developerLabel = (TextView) findViewById(LayoutHelper.getViewId(this, "tvuoosdk_cp_txt1"));
		LayoutHelper.setLayout(developerLabel, -2, 35, 45 + 56 + 74, 45 + 49 + 340 + 189 + 31 - 3, 0);
		LayoutHelper.setTextSize(developerLabel, 28);
		
		developerDivider = findViewById(LayoutHelper.getViewId(this, "tvuoosdk_cp_line"));
		LayoutHelper.setLayout(developerDivider, 330, 3, 45 + 56 + 35, 45 + 49 + 340 + 189 + 31 + 36, 0);
		LayoutHelper.setBackground(developerDivider, "assets://tvuoosdk/res/line.png", imageOptions, false);
		
		developerValue = (TextView) findViewById(LayoutHelper.getViewId(this, "tvuoosdk_cp_txt2"));
		if (ConnectorConfig.getInstance(this).developer != null)
			developerValue.setText(ConnectorConfig.getInstance(this).developer);
		else
			developerValue.setText("互联网");
		LayoutHelper.setLayout(developerValue, -2, 35, 45 + 56 + 74, 45 + 49 + 340 + 189 + 31 + 41, 0);
		LayoutHelper.setTextSize(developerValue, 26);
		
		publisherIcon = findViewById(LayoutHelper.getViewId(this, "tvuoosdk_publish_icon"));
		// The publisher sums reduce to 773 for the icon, 770 for the label, 809 for the divider
		// and 814 for the value.
		LayoutHelper.setLayout(publisherIcon, 30, 29, 45 + 56 + 35, 45 + 49 + 340 + 123 + 29 + 31 + 156, 0);
		LayoutHelper.setBackground(publisherIcon, "assets://tvuoosdk/res/game_faxingshang.png", imageOptions, false);

		publisherLabel = (TextView) findViewById(LayoutHelper.getViewId(this, "tvuoosdk_publish_txt1"));
		LayoutHelper.setLayout(publisherLabel, -2, 35, 45 + 56 + 74, 45 + 49 + 340 + 123 + 29 + 36 + 148, 0);
		LayoutHelper.setTextSize(publisherLabel, 28);
		
		publisherDivider = findViewById(LayoutHelper.getViewId(this, "tvuoosdk_publish_line"));
		LayoutHelper.setLayout(publisherDivider, 400 - 70, 3, 45 + 56 + 35, 45 + 49 + 340 + 123  + 29 + 31 + 67 + 125, 0);
		LayoutHelper.setBackground(publisherDivider, "assets://tvuoosdk/res/line1.png", imageOptions, false);
		
		publisherValue = (TextView) findViewById(LayoutHelper.getViewId(this, "tvuoosdk_publish_txt2"));
		if (ConnectorConfig.getInstance(this).publisher != null)
			publisherValue.setText(ConnectorConfig.getInstance(this).publisher);
		else
			publisherValue.setText("互联网");
		LayoutHelper.setLayout(publisherValue, -2, 35, 45 + 56 + 74, 45 + 49 + 340 + 123  + 29 + 36 + 67 + 125, 0);
		LayoutHelper.setTextSize(publisherValue, 26);
		
		versionIcon = findViewById(LayoutHelper.getViewId(this, "tvuoosdk_ver_icon"));
		// The version sums reduce to 885 for the icon, 882 for the label, 921 for the divider and
		// 926 for the value.
		LayoutHelper.setLayout(versionIcon, 30, 29, 45 + 56 + 35, 45 + 49 + 190 + 569 + 32, 0);
		LayoutHelper.setBackground(versionIcon, "assets://tvuoosdk/res/game_banbenhao.png", imageOptions, false);

		versionLabel = (TextView) findViewById(LayoutHelper.getViewId(this, "tvuoosdk_ver_txt1"));
		LayoutHelper.setLayout(versionLabel, -2, 35, 45 + 56 + 74, 45 + 49 + 190 + 569 + 29, 0);
		LayoutHelper.setTextSize(versionLabel, 28);
		
		versionDivider = findViewById(LayoutHelper.getViewId(this, "tvuoosdk_ver_line"));
		LayoutHelper.setLayout(versionDivider, 330, 3, 45 + 56 + 35, 45 + 49 + 340 + 82 + 31 + 307 + 67, 0);
		LayoutHelper.setBackground(versionDivider, "assets://tvuoosdk/res/line2.png", imageOptions, false);
		
		versionValue = (TextView) findViewById(LayoutHelper.getViewId(this, "tvuoosdk_ver_txt2"));
		LayoutHelper.setLayout(versionValue, -2, 35, 45 + 56 + 74, 45 + 49 + 340 + 82 + 31 + 307 + 72, 0);
		LayoutHelper.setTextSize(versionValue, 26);

		// Same own-package version lookup and fixed fallback as the pause screen.
		try {
			PackageInfo info = this.getPackageManager().getPackageInfo(
					this.getPackageName(), 0);
			String version = info.versionName;
			versionValue.setText(version);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			versionValue.setText("v1.0");
		}
		
		logo = (TextView) findViewById(LayoutHelper.getViewId(this, "tvuoosdk_logo"));
		LayoutHelper.setBackground(logo, "assets://tvuoosdk/res/tingyoulogo.png", imageOptions, false);
		LayoutHelper.setLayout(logo, 202, 45, 45 + width - 45 - 252 + 50 + 5, 45 + 26, 0);
		
		
		hiIcon = findViewById(LayoutHelper.getViewId(this, "tvuoosdk_hi"));
		// The greeting icon sits at x = 101 + 400 + 109 = 610, y = 180. The text starts 20 pixels
		// right of the icon's 120-pixel width, at x = 750.
		LayoutHelper.setLayout(hiIcon, 120, 97, 45 + 56 + 400 + 109, 45 + 49 + 86, 0);
		LayoutHelper.setBackground(hiIcon, "assets://tvuoosdk/res/qidong_hi.png", imageOptions, false);

		hiText = (TextView) findViewById(LayoutHelper.getViewId(this, "tvuoosdk_hitxt"));
		LayoutHelper.setLayout(hiText, -2, 80, 45 + 56 + 400 + 109 + 120 + 20, 45 + 49 + 86 + 25, 0);
		LayoutHelper.setTextSize(hiText, 55);

		statementText = (TextView) findViewById(LayoutHelper.getViewId(this, "tvuoosdk_statement_txt1"));
		LayoutHelper.setLayout(statementText, 1371, 75, 45 + 56 + 400 + 3, 45 + height - 75, 0);
		LayoutHelper.setTextSize(statementText, 18);
		
		realModeButton = (Button) findViewById(LayoutHelper.getViewId(this, "tvuoosdk_mode_txt1"));
		// Both buttons are 485 by 385 with top 399. This one is at x = 568 + 42 = 610 and the
		// virtual one at 568 + 670 + 43 = 1281, which leaves a 186-pixel gap between them.
		LayoutHelper.setLayout(realModeButton, 485, 385, 45 + 56 + 400 + 67 + 42, 45 + 49 + 305, 0);
		LayoutHelper.setButtonImages(realModeButton, "assets://tvuoosdk/res/qidong_shoubing2.png", 
				"assets://tvuoosdk/res/qidong_shoubing1.png", 
				"assets://tvuoosdk/res/qidong_shoubing1.png", 
				"assets://tvuoosdk/res/qidong_shoubing2.png", imageOptions);
		
		// Both buttons must be focusable for requestFocus in onKeyDown to move focus onto them.
		realModeButton.setFocusable(true);
		
		virtualModeButton = (Button) findViewById(LayoutHelper.getViewId(this, "tvuoosdk_mode_txt2"));
		LayoutHelper.setLayout(virtualModeButton, 485, 385, 45 + 56 + 400 + 67 + 670 + 43, 45 + 49 + 305, 0);
		LayoutHelper.setButtonImages(virtualModeButton, "assets://tvuoosdk/res/qidong_xuni2.png", 
				"assets://tvuoosdk/res/qidong_xuni1.png", 
				"assets://tvuoosdk/res/qidong_xuni1.png", 
				"assets://tvuoosdk/res/qidong_xuni2.png", imageOptions);
		virtualModeButton.setFocusable(true);

		virtualModeTitle = (TextView) findViewById(LayoutHelper.getViewId(this, "tvuoosdk_mode_txt2__"));
		// x = 1528 - 106 = 1422 for the virtual title and 858 - 111 = 747 for the real one, both
		// at y = 700.
		LayoutHelper.setLayout(virtualModeTitle, -2, -2, 45 + 56 + 400 + 67 + 670 + 50 + 240 - (8 + 98), 45 + 49 + 606, 0);
		LayoutHelper.setTextSize(virtualModeTitle, 35);

		realModeTitle = (TextView) findViewById(LayoutHelper.getViewId(this, "tvuoosdk_mode_txt1__"));
		LayoutHelper.setLayout(realModeTitle, -2, -2, 45 + 56 + 400 + 67 + 50 + 240 - 111, 45 + 49 + 606, 0);
		LayoutHelper.setTextSize(realModeTitle, 35);

		// Each listener is its own object, constructed with this activity.
		realModeButton.setOnFocusChangeListener(new RealModeFocusListener(this));
		realModeButton.setOnClickListener(new RealModeClickListener(this));
		
		virtualModeButton.setOnFocusChangeListener(new VirtualModeFocusListener(this));
		virtualModeButton.setOnClickListener(new VirtualModeClickListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Undoes the ActivityTracker registration made in onCreate.
		ActivityTracker.remove(this);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_LEFT:
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			
			// Focus alternates no matter which of the two keys was pressed. When the flag is true,
			// the virtual button is focused and the flag flips to false; the next press focuses
			// the real button and flips it back.
			if (focusVirtualMode)
				virtualModeButton.requestFocus();
			else 
				realModeButton.requestFocus();
			
			focusVirtualMode = !focusVirtualMode;
			
			break;
		default:
			break;
		}

		// The event is still passed to Activity.onKeyDown, so this method does not report the
		// press as consumed itself.
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		LOG.log("HelloActivity onResume");
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		LOG.log("HelloActivity onStart");
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		
		// The dialog opens only when the window gains focus, no dialog has been shown yet, the
		// connection state is 1 and the mode is not 3. The boolean passed to the dialog is true
		// when the mode is 2.
		if (hasFocus && !dialogShown && ConnectionManager.getInstance().getState() == 1 
				&& ConnectionManager.getInstance().getMode() != 3) {
			// Set before show(), so regaining window focus after the dialog closes does not open
			// another one.
			dialogShown = true;
			
			ConnectDialog dialog = new ConnectDialog(this, ConnectionManager.getInstance().getMode() == 2);
			// Non-cancelable, so the back key does not dismiss the dialog.
			dialog.setCancelable(false);
			dialog.show();
		}
	}
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Gamepad X is rewrapped as an Enter event with the same action, down or up, and sent to
		// the focused view, then reported as consumed. With nothing focused, it falls through to
		// normal dispatch.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BUTTON_X) {
			Window window = this.getWindow();
			View view = window.getCurrentFocus();
			if (view != null) {
				view.dispatchKeyEvent(new KeyEvent(event.getAction(), KeyEvent.KEYCODE_ENTER));
				return true;
			}
		} else if (event.getKeyCode() == KeyEvent.KEYCODE_BUTTON_A) {
			// Button A notifies the scan service but is not consumed, so normal dispatch still
			// receives it.
			PelranorScanService.onButtonAPressed();
		}
		
		return super.dispatchKeyEvent(event);
	}

	@Override
	public boolean dispatchGenericMotionEvent(MotionEvent event) {
		// Returning true without calling super consumes every generic motion event, such as
		// joystick axes and hover, so none reaches the views.
		return true;
	}
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Touch input, unlike generic motion, still goes through normal dispatch.
		return super.dispatchTouchEvent(event);
	}

}
