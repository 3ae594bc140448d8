/*
 * Full-screen activity that walks the user through attaching a USB gamepad and shows one of four
 * status panels while a background task runs. onCreate finds every view by name through
 * LayoutHelper, sizes and skins it, attaches click listeners, then shows state 0 and starts a
 * ScanPollTask thread that holds this activity. showState changes the status title, hint and line,
 * picks which of the four equal-sized panels is visible, and starts or stops the spinner. It
 * touches views, so it has to run on the UI thread; a Handler bound to the main looper sits in the
 * package-visible handler field. Gamepad keys are remapped to Enter and Back, and left/right move
 * focus among the visible panel's buttons. showHint reports the attached device, ends the scan
 * session and replaces this screen with HintActivity.
 */
package com.pelranor.tvconnector.sdk.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelranor.tvconnector.sdk.MotionEventRouter;
import com.pelranor.tvconnector.sdk.connection.ConnectionManager;
import com.pelranor.tvconnector.sdk.connection.DeviceInfo;
import com.pelranor.tvconnector.sdk.image.options.ImageOptions;
import com.pelranor.tvconnector.sdk.image.options.ImageOptionsBuilder;
import com.pelranor.tvconnector.sdk.stats.report.StatReporter;
import com.pelranor.tvconnector.sdk.ui.layout.LayoutHelper;

public class ScanHandle extends Activity
{
	/**
	 * These are the four state panels. For states 0 to 3, showState makes exactly one of them
	 * visible. For any other value it leaves all four as they are.
	 */
	private RelativeLayout insertLayout;
	private RelativeLayout identifyLayout;
	private RelativeLayout networkErrorLayout;
	private RelativeLayout notSupportLayout;
	private View backgroundFrame;
	private View sideBar;
	/**
	 * These side-bar texts and lines are private, and only onCreate touches them, so they keep the
	 * size, text size and images set there.
	 */
	private TextView step1Text,step2Text,step3Text,step4Text,step5Text,step6Text,noticeText,linkText,hintText;
	private View step1Line,step2Line,step3Line;
	private TextView statusTitle,statusHint;
	private View statusLine,insertImage;
	private Button insertButton;
	
	private LinearLayout identifyImageLayout;
	private View identifyBg;
	private View identifyImage;
	private TextView identifyTitle,identifyHint;
	private Button identifyRetryButton;
	
	private View networkErrorImage;
	private TextView networkErrorTitle,networkErrorHint;
	private Button networkErrorButton1,networkErrorButton2;
	
	private View notSupportImage,notSupportLine;
	private TextView notSupportTitle,notSupportHint;
	private Button notSupportButton1,notSupportButton2;
	
	/**
	 * The animation is built once in onCreate before the first showState call. It is reused each
	 * time state 1 is shown and cleared by every other state.
	 */
	private RotateAnimation spinAnimation;
	
	/**
	 * onCreate creates this Handler on the UI thread, so anything posted to it runs on the main
	 * looper. It is package-private, so other classes in this package can reach it.
	 */
	Handler handler;
	/**
	 * Every LayoutHelper image call in this activity uses these options: reset the view before
	 * loading, cache in memory and on disk, decode as ARGB_8888.
	 */
	private ImageOptions imageOptions;
	/**
	 * Starts false and becomes true in onPause. It is public so code that holds this activity can
	 * check it.
	 */
	public boolean paused = false;
	/**
	 * Taken from the MotionEventRouter singleton in onCreate. showHint asks it for the device info
	 * to report.
	 */
	ConnectionManager connectionManager;
	
	/**
	 * Picks which of the two buttons the next left or right press focuses in states 2 and 3. Both
	 * states share this flag, and changing state does not reset it.
	 */
	boolean focusOnFirst = true;
	
	/**
	 * Each call starts a new thread. onCreate calls it once, after handler and connectionManager
	 * are assigned, and Thread.start makes those earlier writes visible to the new thread.
	 */
	final void startPolling() {
		new Thread(new ScanPollTask(ScanHandle.this)).start();
	}
	
	/**
	 * Only the synchronized showState writes this field, but onKeyDown reads it without taking
	 * that lock.
	 */
	private int state = 0;
	//0 初始状态，请插入USB.
	//1 插入USB状态，正在识别。
	//2 插入USB状态，识别结果：不支持。
	//3 插入USB状态，识别结果：网络异常。
	final synchronized void showState(int state) {
		
		// The value is stored before the switch, so an unknown value is still kept. For such a
		// value the default branch changes no views, and onKeyDown then moves no focus.
		this.state = state;
		switch(this.state) {
		case 0:
			statusTitle.setText("请在USB接口插入您的游戏手柄");
			statusTitle.setTextColor(Color.parseColor("#ff18b4ed"));
			LayoutHelper.setBackground(statusLine, "assets://tvuoosdk/res/line_blue.9.png", imageOptions, true);
			statusHint.setText("插入手柄系统将自动识别并开始自动运行游戏");
			
			// Each state shows one panel and sets the other three to GONE, so hidden panels take
			// no space and their buttons cannot take focus.
			insertLayout.setVisibility(View.VISIBLE);
			identifyLayout.setVisibility(View.GONE);
			networkErrorLayout.setVisibility(View.GONE);
			notSupportLayout.setVisibility(View.GONE);
			
			LayoutHelper.setBackground(insertImage, "assets://tvuoosdk/res/charuusb.png", imageOptions, false);
			// All four image arguments are the same asset. This replaces the two-asset set that
			// onCreate gave this button, so from here on it uses one image whichever one
			// LayoutHelper picks.
			LayoutHelper.setButtonImages(insertButton,
					"assets://tvuoosdk/res/chang.png",
					"assets://tvuoosdk/res/chang.png",
					"assets://tvuoosdk/res/chang.png",
					"assets://tvuoosdk/res/chang.png",
					imageOptions);
			// Stops the spinner that state 1 starts, so going back from state 1 to state 0 leaves
			// no rotation running.
			identifyBg.clearAnimation();
			break;
		case 1:
			statusTitle.setText("正在识别您接入的手柄");
			statusTitle.setTextColor(Color.parseColor("#ff18b4ed"));
			LayoutHelper.setBackground(statusLine, "assets://tvuoosdk/res/line_blue.9.png", imageOptions, true);
			statusHint.setText("如识别超过1分钟,请点击重试");
			
			insertLayout.setVisibility(View.GONE);
			identifyLayout.setVisibility(View.VISIBLE);
			networkErrorLayout.setVisibility(View.GONE);
			notSupportLayout.setVisibility(View.GONE);
			
			// onCreate builds spinAnimation before calling showState(0), so once onCreate has
			// finished this check always passes.
			if(spinAnimation !=null) {
				// Starts the endless rotation on identifyBg. States 0, 2 and 3 each clear it when
				// they are shown.
				identifyBg.startAnimation(spinAnimation);
			}
			
			// As in state 0, the retry button's two-asset images from onCreate give way to one
			// repeated asset.
			LayoutHelper.setButtonImages(identifyRetryButton,
					"assets://tvuoosdk/res/chang.png",
					"assets://tvuoosdk/res/chang.png",
					"assets://tvuoosdk/res/chang.png",
					"assets://tvuoosdk/res/chang.png",
					imageOptions);
			break;
		// Case 3 comes before case 2 here. The order has no effect, because every case ends in
		// break.
		case 3:
			statusTitle.setText("识别手柄失败,请重试");
			statusTitle.setTextColor(Color.parseColor("#ff18b4ed"));
			LayoutHelper.setBackground(statusLine, "assets://tvuoosdk/res/line_blue.9.png", imageOptions, true);
			statusHint.setText("请检查您的网络状态是否正常");
			
			insertLayout.setVisibility(View.GONE);
			identifyLayout.setVisibility(View.GONE);
			networkErrorLayout.setVisibility(View.VISIBLE);
			notSupportLayout.setVisibility(View.GONE);
			identifyBg.clearAnimation();
			
			LayoutHelper.setBackground(networkErrorImage, "assets://tvuoosdk/res/shibieshibai.png", imageOptions, false);
			// Sets the same image assets on both buttons that onCreate already gave them, each
			// time this state is shown.
			LayoutHelper.setButtonImages(networkErrorButton1,
					"assets://tvuoosdk/res/anniu2.png",
					"assets://tvuoosdk/res/anniu1.png",
					"assets://tvuoosdk/res/anniu1.png",
					"assets://tvuoosdk/res/anniu2.png",
					imageOptions);
			LayoutHelper.setButtonImages(networkErrorButton2,
					"assets://tvuoosdk/res/anniu2.png",
					"assets://tvuoosdk/res/anniu1.png",
					"assets://tvuoosdk/res/anniu1.png",
					"assets://tvuoosdk/res/anniu2.png",
					imageOptions);
			break;
		case 2:
			statusTitle.setText("接入未经过适配支持手柄");
			// Only state 2 uses a different title colour and status-line asset. States 0, 1 and 3
			// each restore the blue line, so leaving state 2 always resets them.
			statusTitle.setTextColor(Color.parseColor("#ffe07b18"));
			LayoutHelper.setBackground(statusLine, "assets://tvuoosdk/res/line_orange.9.png", imageOptions, true);
			statusHint.setText("您可以继续游戏,但可能会使用异常");
			insertLayout.setVisibility(View.GONE);
			identifyLayout.setVisibility(View.GONE);
			networkErrorLayout.setVisibility(View.GONE);
			notSupportLayout.setVisibility(View.VISIBLE);
			
			identifyBg.clearAnimation();
			// Sets the same separator asset that onCreate gave this line.
			LayoutHelper.setBackground(notSupportLine, "assets://tvuoosdk/res/line_black.9.png", imageOptions, true);
			
			LayoutHelper.setBackground(notSupportImage, "assets://tvuoosdk/res/buzhichi.png", imageOptions, false);
			LayoutHelper.setButtonImages(notSupportButton1,
					"assets://tvuoosdk/res/anniu2.png",
					"assets://tvuoosdk/res/anniu1.png",
					"assets://tvuoosdk/res/anniu1.png",
					"assets://tvuoosdk/res/anniu2.png",
					imageOptions);
			LayoutHelper.setButtonImages(notSupportButton2,
					"assets://tvuoosdk/res/anniu2.png",
					"assets://tvuoosdk/res/anniu1.png",
					"assets://tvuoosdk/res/anniu1.png",
					"assets://tvuoosdk/res/anniu2.png",
					imageOptions);
			break;
		default:
		}
	}
	
	//上报手柄信息后跳转到提示界面
	static void showHint(ScanHandle handle) {
		// getDeviceInfo can return null here. In that case the report below sends "0" in place of
		// both ids.
		DeviceInfo info = handle.connectionManager.getDeviceInfo();
		if (info == null) {
			// Same event code as the branch below, with placeholder zero ids, so a report is sent
			// whether or not a device is known.
			StatReporter.getInstance().report("6", "0", "0");
		} else {
			// The ids are sent as decimal strings; for example, a vendorId of 4660 is sent as
			// "4660".
			StatReporter.getInstance().report("6", String.valueOf(info.vendorId), String.valueOf(info.productId));
		}
		// The report and session end come before the screen switch, while handle is still alive.
		// finish removes this activity, so Back from HintActivity does not land here.
		ScanSession.end();
		handle.startActivity(new Intent(handle, HintActivity.class));
		handle.finish();
	}
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// X works as a confirm key. It becomes an Enter event sent straight to the focused view,
		// so a focused Button handles it as a click.
		if(event.getKeyCode() == KeyEvent.KEYCODE_BUTTON_X)
		{
			View view = this.getWindow().getCurrentFocus();
			// If nothing has focus, the X event is not remapped and falls through to the default
			// dispatch below.
			if (view != null)
			{
				// Only the action and key code carry over from the original event. Returning true
				// stops the X event from being dispatched any further.
				view.dispatchKeyEvent(new KeyEvent(event.getAction(), KeyEvent.KEYCODE_ENTER)); 
				return true;
			}
		}
		else if(event.getKeyCode() == KeyEvent.KEYCODE_BUTTON_A || event.getKeyCode() == KeyEvent.KEYCODE_BUTTON_SELECT){
			// A and Select both act as Back. The new event goes through the normal Activity
			// dispatch, so it reaches onKeyDown and the standard Back handling.
			return super.dispatchKeyEvent(new KeyEvent(event.getAction(), KeyEvent.KEYCODE_BACK));	
		}
		
		return super.dispatchKeyEvent(event);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// This must come before setContentView, because Android throws if a window feature is
		// requested after the content is set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		imageOptions = new ImageOptionsBuilder()
		.resetViewBeforeLoading(true)
		.cacheInMemory()
		.cacheOnDisk()
		.bitmapConfig(Bitmap.Config.ARGB_8888)
		.build();
		// Runs before every other LayoutHelper call in this method.
		LayoutHelper.init(ScanHandle.this);
		// Layout and view ids are looked up by name at runtime. findViewById returns null for an
		// id that is not in the inflated layout, so each name below must match the layout file.
		setContentView(LayoutHelper.getLayoutId(this, "tvuoosdk_scan_handle"));
		
		backgroundFrame = this.findViewById(LayoutHelper.getViewId(this, "tvuoosdk_dibaikuang"));
		LayoutHelper.setLayout(backgroundFrame, 1830, 990, 45, 45, 0);
		LayoutHelper.setBackground(backgroundFrame, "assets://tvuoosdk/res/di_baikuang.9.png", imageOptions, true);
		
		sideBar = this.findViewById(LayoutHelper.getViewId(this, "tvuoosdk_di_celan"));
		LayoutHelper.setLayout(sideBar, 400, 1025, 101, 29, 0);
		LayoutHelper.setBackground(sideBar, "assets://tvuoosdk/res/di_celan.9.png", imageOptions, true);
		
		step1Text = (TextView)this.findViewById(LayoutHelper.getViewId(this, "tvuoosdk_txt1"));
		LayoutHelper.setLayout(step1Text, 400, 45, 101, 91, 0);
		LayoutHelper.setTextSize(step1Text, 35);
		step1Line = this.findViewById(LayoutHelper.getViewId(this, "tvuoosdk_line1"));
		LayoutHelper.setLayout(step1Line, 330, 3, 136, 145, 0);
		LayoutHelper.setBackground(step1Line, "assets://tvuoosdk/res/line.png", imageOptions, false);
		
		step2Text = (TextView)this.findViewById(LayoutHelper.getViewId(this, "tvuoosdk_txt2"));
		LayoutHelper.setLayout(step2Text, 360, WindowManager.LayoutParams.WRAP_CONTENT, 121, 164, 0);
		LayoutHelper.setTextSize(step2Text, 25);
		
		step3Text = (TextView)this.findViewById(LayoutHelper.getViewId(this, "tvuoosdk_txt3"));
		LayoutHelper.setLayout(step3Text, 400, 45, 101, 334, 0);
		LayoutHelper.setTextSize(step3Text, 35);
		step2Line = this.findViewById(LayoutHelper.getViewId(this, "tvuoosdk_line2"));
		LayoutHelper.setLayout(step2Line, 330, 3, 136, 388, 0);
		LayoutHelper.setBackground(step2Line, "assets://tvuoosdk/res/line1.png", imageOptions, false);
		
		step4Text = (TextView)this.findViewById(LayoutHelper.getViewId(this, "tvuoosdk_txt4"));
		LayoutHelper.setLayout(step4Text, 360, WindowManager.LayoutParams.WRAP_CONTENT, 121, 407, 0);
		LayoutHelper.setTextSize(step4Text, 25);
		
		step5Text = (TextView)this.findViewById(LayoutHelper.getViewId(this, "tvuoosdk_txt5"));
		LayoutHelper.setLayout(step5Text, 400, 45, 101, 570, 0);
		LayoutHelper.setTextSize(step5Text, 35);
		step3Line = this.findViewById(LayoutHelper.getViewId(this, "tvuoosdk_line3"));
		LayoutHelper.setLayout(step3Line, 330, 3, 136, 624, 0);
		LayoutHelper.setBackground(step3Line, "assets://tvuoosdk/res/line2.png", imageOptions, false);
		
		step6Text = (TextView)this.findViewById(LayoutHelper.getViewId(this, "tvuoosdk_txt6"));
		LayoutHelper.setLayout(step6Text, 360, WindowManager.LayoutParams.WRAP_CONTENT, 121, 643, 0);
		LayoutHelper.setTextSize(step6Text, 25);
		
		noticeText = (TextView)this.findViewById(LayoutHelper.getViewId(this, "tvuoosdk_txt7"));
		LayoutHelper.setLayout(noticeText, 400, 45, 101, 834, 0);
		LayoutHelper.setTextSize(noticeText, 35);
		
		linkText = (TextView)this.findViewById(LayoutHelper.getViewId(this, "tvuoosdk_txt8"));
		LayoutHelper.setLayout(linkText, 360, 70, 121, 900, 0);
		LayoutHelper.setBackground(linkText, "assets://tvuoosdk/res/wangzhidi.9.png", imageOptions, true);
		LayoutHelper.setTextSize(linkText, 28);
		// setFlags replaces the paint's whole flag set, so after this call only the underline flag
		// stays set on this text.
		linkText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		
		hintText = (TextView)this.findViewById(LayoutHelper.getViewId(this, "tvuoosdk_txt9"));
		LayoutHelper.setLayout(hintText, 400, 45, 101, 980, 0);
		LayoutHelper.setTextSize(hintText, 25);
		
		statusTitle = (TextView)this.findViewById(LayoutHelper.getViewId(this, "tvuoosdk_txt10"));
		LayoutHelper.setLayout(statusTitle, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, 600, 128, 0);
		LayoutHelper.setTextSize(statusTitle, 60);
		statusLine = this.findViewById(LayoutHelper.getViewId(this, "tvuoosdk_line4"));
		LayoutHelper.setLayout(statusLine, 1000, 2, 600, 209, 0);
		// Starting line asset. showState swaps it in state 2 and puts it back in every other
		// state.
		LayoutHelper.setBackground(statusLine, "assets://tvuoosdk/res/line_blue.9.png", imageOptions, true);

		statusHint = (TextView)this.findViewById(LayoutHelper.getViewId(this, "tvuoosdk_txt11"));
		LayoutHelper.setLayout(statusHint, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, 610, 212, 0);
		LayoutHelper.setTextSize(statusHint, 34);
		
		insertLayout = (RelativeLayout)this.findViewById(LayoutHelper.getViewId(this, "tvuoosdk_layout_insert_handle"));
		// The four state panels get identical setLayout arguments, so they share one slot on
		// screen. showState chooses among them only through visibility.
		LayoutHelper.setLayout(insertLayout, 1374, 785, 501, 250, 0);
		
		insertImage = this.findViewById(LayoutHelper.getViewId(this, "tvuoosdk_imgview"));
		LayoutHelper.setLayout(insertImage, 951, 486, 175, 70, 0);
		LayoutHelper.setBackground(insertImage, "assets://tvuoosdk/res/charuusb.png", imageOptions, false);

		insertButton = (Button)this.findViewById(LayoutHelper.getViewId(this, "tvuoosdk_btn1"));
		LayoutHelper.setLayout(insertButton, 1153, 125, 110, 602, 0);
		LayoutHelper.setTextSize(insertButton, 40);
		LayoutHelper.setTextColors(insertButton,
				Color.parseColor("#ff979797"),
				Color.parseColor("#ff18b4ed"),
				Color.parseColor("#ff18b4ed"),
				Color.parseColor("#ff979797"));
		// These images last only until showState(0), at the end of onCreate, swaps in a single
		// repeated asset.
		LayoutHelper.setButtonImages(insertButton,
				"assets://tvuoosdk/res/anniu2.png",
				"assets://tvuoosdk/res/anniu1.png",
				"assets://tvuoosdk/res/anniu1.png",
				"assets://tvuoosdk/res/anniu2.png",
				imageOptions);
		insertButton.setOnClickListener(new InsertClickListener(this));
		
		identifyLayout = (RelativeLayout)this.findViewById(LayoutHelper.getViewId(this, "tvuoosdk_layout_identify_handle"));
		LayoutHelper.setLayout(identifyLayout, 1374, 785, 501, 250, 0);
		
		identifyImageLayout = (LinearLayout)this.findViewById(LayoutHelper.getViewId(this, "tvuoosdk_imgview2_layout"));
		LayoutHelper.setLayout(identifyImageLayout, 440, 440, 255, 65, 0);
		identifyBg = this.findViewById(LayoutHelper.getViewId(this, "tvuoosdk_imgview2bg"));
		
		LayoutHelper.setBackground(identifyBg, "assets://tvuoosdk/res/shibiezhong.png", imageOptions, false);
		spinAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);//绕自身中心旋转
		// One full turn takes 1500 ms. The linear interpolator keeps the speed constant, so the
		// spin does not slow or speed up at each restart.
		spinAnimation.setDuration(1500);
		spinAnimation.setInterpolator(new LinearInterpolator());
		spinAnimation.setRepeatCount(Animation.INFINITE);//动画重复执行的次数，无限次
		
		identifyImage = this.findViewById(LayoutHelper.getViewId(this, "tvuoosdk_imgview2"));
		LayoutHelper.setLayout(identifyImage, 293, 201, 327, 179, 0);
		LayoutHelper.setBackground(identifyImage, "assets://tvuoosdk/res/shibie.png", imageOptions, false);
		
		identifyTitle = (TextView)this.findViewById(LayoutHelper.getViewId(this, "tvuoosdk_identify_txt1"));
		LayoutHelper.setLayout(identifyTitle, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, 773, 228, 0);
		LayoutHelper.setTextSize(identifyTitle, 55);
		
		identifyHint = (TextView)this.findViewById(LayoutHelper.getViewId(this, "tvuoosdk_identify_txt2"));
		LayoutHelper.setLayout(identifyHint, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, 813, 310, 0);
		LayoutHelper.setTextSize(identifyHint, 35);
		
		identifyRetryButton = (Button)this.findViewById(LayoutHelper.getViewId(this, "tvuoosdk_identify_btn1"));
		LayoutHelper.setLayout(identifyRetryButton, 1153, 125, 110, 602, 0);
		LayoutHelper.setTextSize(identifyRetryButton, 40);
		LayoutHelper.setTextColors(identifyRetryButton,
				Color.parseColor("#ff18b4ed"),
				Color.parseColor("#ff18b4ed"),
				Color.parseColor("#ff18b4ed"),
				Color.parseColor("#ff18b4ed"));
		// Replaced by one repeated asset whenever showState(1) runs.
		LayoutHelper.setButtonImages(identifyRetryButton,
				"assets://tvuoosdk/res/anniu2.png",
				"assets://tvuoosdk/res/anniu1.png",
				"assets://tvuoosdk/res/anniu1.png",
				"assets://tvuoosdk/res/anniu2.png",
				imageOptions);
		identifyRetryButton.setOnClickListener(new IdentifyRetryClickListener(this));
		
		networkErrorLayout = (RelativeLayout)this.findViewById(LayoutHelper.getViewId(this, "tvuoosdk_layout_network_error"));
		LayoutHelper.setLayout(networkErrorLayout, 1374, 785, 501, 250, 0);
		
		networkErrorImage = this.findViewById(LayoutHelper.getViewId(this, "tvuoosdk_network_error_imgview"));
		LayoutHelper.setLayout(networkErrorImage, 408, 408, 272, 80, 0);
		LayoutHelper.setBackground(networkErrorImage, "assets://tvuoosdk/res/shibieshibai.png", imageOptions, false);
		
		networkErrorTitle = (TextView)this.findViewById(LayoutHelper.getViewId(this, "tvuoosdk_network_error_txt1"));
		LayoutHelper.setLayout(networkErrorTitle, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, 773, 228, 0);
		LayoutHelper.setTextSize(networkErrorTitle, 55);
		
		networkErrorHint = (TextView)this.findViewById(LayoutHelper.getViewId(this, "tvuoosdk_network_error_txt2"));
		LayoutHelper.setLayout(networkErrorHint, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, 813, 310, 0);
		LayoutHelper.setTextSize(networkErrorHint, 35);
		
		networkErrorButton1 = (Button)this.findViewById(LayoutHelper.getViewId(this, "tvuoosdk_network_error_btn1"));
		LayoutHelper.setLayout(networkErrorButton1, 543, 125, 110, 602, 0);
		LayoutHelper.setTextSize(networkErrorButton1, 40);
		LayoutHelper.setTextColors(networkErrorButton1,
				Color.parseColor("#ff979797"),
				Color.parseColor("#ff18b4ed"),
				Color.parseColor("#ff18b4ed"),
				Color.parseColor("#ff979797"));
		LayoutHelper.setButtonImages(networkErrorButton1,
				"assets://tvuoosdk/res/anniu2.png",
				"assets://tvuoosdk/res/anniu1.png",
				"assets://tvuoosdk/res/anniu1.png",
				"assets://tvuoosdk/res/anniu2.png",
				imageOptions);
		networkErrorButton1.setOnClickListener(new NetworkErrorFirstClickListener(this));
		
		networkErrorButton2 = (Button)this.findViewById(LayoutHelper.getViewId(this, "tvuoosdk_network_error_btn2"));
		// Each two-button panel uses two half-width buttons with the same arguments except one
		// position value: 110 for the first and 720 for the second.
		LayoutHelper.setLayout(networkErrorButton2, 543, 125, 720, 602, 0);
		LayoutHelper.setTextSize(networkErrorButton2, 40);
		LayoutHelper.setTextColors(networkErrorButton2,
				Color.parseColor("#ff979797"),
				Color.parseColor("#ff18b4ed"),
				Color.parseColor("#ff18b4ed"),
				Color.parseColor("#ff979797"));
		LayoutHelper.setButtonImages(networkErrorButton2,
				"assets://tvuoosdk/res/anniu2.png",
				"assets://tvuoosdk/res/anniu1.png",
				"assets://tvuoosdk/res/anniu1.png",
				"assets://tvuoosdk/res/anniu2.png",
				imageOptions);
		networkErrorButton2.setOnClickListener(new NetworkErrorSecondClickListener(this));
	
		notSupportLayout = (RelativeLayout)this.findViewById(LayoutHelper.getViewId(this, "tvuoosdk_layout_not_support"));
		LayoutHelper.setLayout(notSupportLayout, 1374, 785, 501, 250, 0);
		
		notSupportTitle = (TextView)this.findViewById(LayoutHelper.getViewId(this, "tvuoosdk_not_support_txt1"));
		LayoutHelper.setLayout(notSupportTitle, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, 158, 158, 0);
		LayoutHelper.setTextSize(notSupportTitle, 40);
		
		notSupportLine = this.findViewById(LayoutHelper.getViewId(this, "tvuoosdk_not_support_line"));
		LayoutHelper.setLayout(notSupportLine, 565, 2, 159, 220, 0);
		LayoutHelper.setBackground(notSupportLine, "assets://tvuoosdk/res/line_black.9.png", imageOptions, true);
		
		notSupportHint = (TextView)this.findViewById(LayoutHelper.getViewId(this, "tvuoosdk_not_support_txt2"));
		LayoutHelper.setLayout(notSupportHint, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, 158, 280, 0);
		LayoutHelper.setTextSize(notSupportHint, 35);
	
		notSupportImage = this.findViewById(LayoutHelper.getViewId(this, "tvuoosdk_not_support_imgview"));
		LayoutHelper.setLayout(notSupportImage, 408, 408, 774, 107, 0);
		LayoutHelper.setBackground(notSupportImage, "assets://tvuoosdk/res/buzhichi.png", imageOptions, false);
		
		notSupportButton1 = (Button)this.findViewById(LayoutHelper.getViewId(this, "tvuoosdk_not_support_btn1"));
		LayoutHelper.setLayout(notSupportButton1, 543, 125, 110, 602, 0);
		LayoutHelper.setTextSize(notSupportButton1, 40);
		LayoutHelper.setTextColors(notSupportButton1,
				Color.parseColor("#ff979797"),
				Color.parseColor("#ff18b4ed"),
				Color.parseColor("#ff18b4ed"),
				Color.parseColor("#ff979797"));
		LayoutHelper.setButtonImages(notSupportButton1,
				"assets://tvuoosdk/res/anniu2.png",
				"assets://tvuoosdk/res/anniu1.png",
				"assets://tvuoosdk/res/anniu1.png",
				"assets://tvuoosdk/res/anniu2.png",
				imageOptions);
		notSupportButton1.setOnClickListener(new NotSupportFirstClickListener(this));
		
		notSupportButton2 = (Button)this.findViewById(LayoutHelper.getViewId(this, "tvuoosdk_not_support_btn2"));
		LayoutHelper.setLayout(notSupportButton2, 543, 125, 720, 602, 0);
		LayoutHelper.setTextSize(notSupportButton2, 40);
		LayoutHelper.setTextColors(notSupportButton2,
				Color.parseColor("#ff979797"),
				Color.parseColor("#ff18b4ed"),
				Color.parseColor("#ff18b4ed"),
				Color.parseColor("#ff979797"));
		LayoutHelper.setButtonImages(notSupportButton2,
				"assets://tvuoosdk/res/anniu2.png",
				"assets://tvuoosdk/res/anniu1.png",
				"assets://tvuoosdk/res/anniu1.png",
				"assets://tvuoosdk/res/anniu2.png",
				imageOptions);
		notSupportButton2.setOnClickListener(new NotSupportSecondClickListener(this));
		
		
		// Read from the MotionEventRouter singleton each time the activity is created. showHint
		// later calls getDeviceInfo on this reference.
		connectionManager = MotionEventRouter.getInstance().getConnectionManager();
		// A Handler made with no arguments binds to the calling thread's looper, which here is the
		// main thread.
		handler = new Handler();
		// State 0 also swaps the insert button to its single-asset images and clears any spinner
		// before polling starts.
		showState(0);
		startPolling();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Left and right share one branch, so the direction does not matter. States 0 and 1 each
		// have one button to focus, while states 2 and 3 alternate between two.
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_RIGHT:
		case KeyEvent.KEYCODE_DPAD_LEFT:
			if(state == 0) {
				insertButton.requestFocus();
			}
			else if(state == 1) {
				identifyRetryButton.requestFocus();
			}
			else if(state == 2) {
				// For example, in state 2 with focusOnFirst true: RIGHT focuses button 1 and sets
				// the flag to false, then LEFT focuses button 2 and sets it back to true.
				if(focusOnFirst) {
					notSupportButton1.requestFocus();
				}
				else {
					notSupportButton2.requestFocus();
				}
				focusOnFirst = !focusOnFirst;
			}
			else if(state == 3) {
				// Same alternation on the same flag as state 2. So after an odd number of presses
				// in state 2, the first press after switching here focuses button 2.
				if(focusOnFirst) {
					networkErrorButton1.requestFocus();
				}
				else {
					networkErrorButton2.requestFocus();
				}
				focusOnFirst = !focusOnFirst;
			}
			break;
		}
		// The event is always passed on, so the default handling still runs after the focus
		// change, and its result is what gets returned.
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Set after super.onPause. Nothing in this class sets it back to false.
		paused = true;
	}
}
