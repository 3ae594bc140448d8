/*
 * Builds a fullscreen, absolutely positioned info screen for the host app: a framed background, a
 * side panel with the app icon, name, developer, publisher and version, a logo, a title, a
 * statement bar and a description area. All work happens in onCreate, in a fixed order: window
 * flags, image options, LayoutHelper.init, the content layout, and then one lookup per view
 * followed by its size, position and background or text-size calls. Each view is found by a
 * resource name resolved through LayoutHelper and placed with hard-coded pixel numbers offset from
 * the frame at 45,45. One ImageOptions object with memory and disk caching serves every
 * setBackground and loadImage call.
 */
package com.pelranor.tvconnector.sdk.ui;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelranor.tvconnector.sdk.bean.ConnectorConfig;
import com.pelranor.tvconnector.sdk.image.options.ImageOptions;
import com.pelranor.tvconnector.sdk.image.options.ImageOptionsBuilder;
import com.pelranor.tvconnector.sdk.ui.layout.LayoutHelper;

/**
 * Only onCreate is overridden, so key, focus and touch handling fall back to the Activity
 * defaults.
 */
public class GamePauseActivity extends Activity {

	// 相应布局的背景图
	private View frameBackground;
	private View bottomBar;
	private View iconBackground;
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
	private View divider;
	private TextView descriptionText;
	private TextView titleText;
	private TextView statementText;
	private View sideBar;
	/**
	 * Built once in onCreate and passed to every LayoutHelper call that takes options; on this
	 * screen in-memory caching is on.
	 */
	private ImageOptions imageOptions;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView or Android throws; the fullscreen
		// flag hides the status bar.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		imageOptions = new ImageOptionsBuilder().cacheInMemory(true).cacheOnDisk()
				.considerExifParams().bitmapConfig(Bitmap.Config.ARGB_8888).build();
		// Called before getLayoutId and before every other LayoutHelper call in this method.
		LayoutHelper.init(this);

		setContentView(LayoutHelper.getLayoutId(this, "tvuoosdk_pgame"));

		// Frame size in pixels. The frame sits at 45,45, so its right edge is 45 + 1830 = 1875,
		// and later right-aligned items are derived from these two values.
		int width = 1830;
		int height = 990;

		frameBackground = findViewById(LayoutHelper.getViewId(this, "tvuoosdk_dibaikuang"));
		LayoutHelper.setLayout(frameBackground, width, height, 45, 45, 0);
		LayoutHelper.setBackground(frameBackground, "assets://tvuoosdk/res/di_baikuang.9.png", imageOptions, true);

		bottomBar = findViewById(LayoutHelper.getViewId(this, "tvuoosdk_di_dilan"));
		// The top is height - 30 = 960, the same row the statement text uses further down, so that
		// text sits on this bar.
		LayoutHelper.setLayout(bottomBar, width, 75, 45, height - 30, 0);
		LayoutHelper.setBackground(bottomBar, "assets://tvuoosdk/res/di_dilan.9.png", imageOptions, true);

		// Side panel left edge, 45 + 56 = 101; each side-panel item below adds its own offset to
		// it.
		int sideBarLeft = 45 + 56;
		sideBar = findViewById(LayoutHelper.getViewId(this, "tvuoosdk_di_celan"));
		LayoutHelper.setLayout(sideBar, 400, 1025, sideBarLeft, 45 - 16, 0);
		LayoutHelper.setBackground(sideBar, "assets://tvuoosdk/res/di_celan.9.png", imageOptions, true);
		iconBackground = findViewById(LayoutHelper.getViewId(this, "tvuoosdk_qidong_icondi"));
		// This view gets the same size, position and image as the side panel.
		LayoutHelper.setLayout(iconBackground, 400, 1025, sideBarLeft, 45 - 16, 0);
		LayoutHelper.setBackground(iconBackground, "assets://tvuoosdk/res/di_celan.9.png", imageOptions, true);

		gameIcon = (ImageView) findViewById(LayoutHelper.getViewId(this, "tvuoosdk_gameicon"));
		LayoutHelper.setLayout(gameIcon, 340, 340, sideBarLeft + 27, 45 + 49, 0);
		LayoutHelper.setBackground(gameIcon, "assets://tvuoosdk/res/qidong_icondi.9.png", imageOptions, true);
		// The installed app icon is set at once, and then loadImage is given ConnectorConfig's
		// iconUrl with the shared options.
		Drawable gameLogo = this.getApplicationInfo().loadIcon(this.getPackageManager());
		LayoutHelper.setImage(gameIcon, gameLogo);
		LayoutHelper.loadImage(gameIcon, ConnectorConfig.getInstance(this).iconUrl, imageOptions);

		gameName = (TextView) findViewById(LayoutHelper.getViewId(this, "tvuoosdk_gamename"));
		gameName.setText(getApplicationInfo().loadLabel(getPackageManager()).toString());
		// The top is 45 + 49 + 340 + 38 = 472, just below the 340-pixel icon that starts at 94.
		LayoutHelper.setLayout(gameName, 400, 55, sideBarLeft, 45 + 49 + 340 + 38, 0);
		LayoutHelper.setTextSize(gameName, 40);
		
		// 开发商
		developerIcon = findViewById(LayoutHelper.getViewId(this, "tvuoosdk_cp_icon"));
		// Each info row uses one base height b: the icon at b + 31, the label at b + 28, the
		// divider at b + 67 and the value at b + 72. For the developer row b = 434 + 189 = 623,
		// which puts the icon top at 654.
		LayoutHelper.setLayout(developerIcon, 30, 29, sideBarLeft + 35, 45 + 49 + 340 + 189 + 31, 0);
		LayoutHelper.setBackground(developerIcon, "assets://tvuoosdk/res/game_kaifashang.png", imageOptions, false);
		developerLabel = (TextView) findViewById(LayoutHelper.getViewId(this, "tvuoosdk_cp_txt1"));
		LayoutHelper.setLayout(developerLabel, -2, 35, sideBarLeft + 74, 45 + 49 + 340 + 189 + 28, 0);
		LayoutHelper.setTextSize(developerLabel, 28);
		
		developerDivider = findViewById(LayoutHelper.getViewId(this, "tvuoosdk_cp_line"));
		LayoutHelper.setLayout(developerDivider, 330, 3, sideBarLeft + 35, 45 + 49 + 340 + 189 + 67, 0);
		LayoutHelper.setBackground(developerDivider, "assets://tvuoosdk/res/line.png", imageOptions, false);
		developerValue = (TextView) findViewById(LayoutHelper.getViewId(this, "tvuoosdk_cp_txt2"));
		// A null developer falls back to a fixed string. The config singleton is fetched again on
		// each access rather than held in a local.
		if (ConnectorConfig.getInstance(this).developer != null)
			developerValue.setText(ConnectorConfig.getInstance(this).developer);
		else
			developerValue.setText("互联网");
		LayoutHelper.setLayout(developerValue, -2, 35, sideBarLeft + 74, 45 + 49 + 340 + 189 + 72, 0);
		LayoutHelper.setTextSize(developerValue, 26);
		
		// 发行商
		publisherIcon = findViewById(LayoutHelper.getViewId(this, "tvuoosdk_publish_icon"));
		// The publisher base is 434 + 123 + 37 + 148 = 742, so the icon top is 773, which is 119
		// pixels below the developer icon.
		LayoutHelper.setLayout(publisherIcon, 30, 29, sideBarLeft + 35, 45 + 49 + 340 + 123 + 37 + 31 + 148, 0);
		LayoutHelper.setBackground(publisherIcon, "assets://tvuoosdk/res/game_faxingshang.png", imageOptions, false);
		publisherLabel = (TextView) findViewById(LayoutHelper.getViewId(this, "tvuoosdk_publish_txt1"));
		LayoutHelper.setLayout(publisherLabel, -2, 35, sideBarLeft + 74, 45 + 49 + 340 + 123 + 37 + 28 + 148, 0);
		LayoutHelper.setTextSize(publisherLabel, 28);
		
		publisherDivider = findViewById(LayoutHelper.getViewId(this, "tvuoosdk_publish_line"));
		LayoutHelper.setLayout(publisherDivider, 330, 3, sideBarLeft + 35, 45 + 49 + 340 + 123 + 37 + 67 + 148, 0);
		LayoutHelper.setBackground(publisherDivider, "assets://tvuoosdk/res/line1.png", imageOptions, false);
		publisherValue = (TextView) findViewById(LayoutHelper.getViewId(this, "tvuoosdk_publish_txt2"));
		if (ConnectorConfig.getInstance(this).publisher != null)
			publisherValue.setText(ConnectorConfig.getInstance(this).publisher);
		else
			publisherValue.setText("互联网");
		LayoutHelper.setLayout(publisherValue, -2, 35, sideBarLeft + 74, 45 + 49 + 340 + 123 + 37 + 72 + 148, 0);
		LayoutHelper.setTextSize(publisherValue, 26);

		// 版本号
		versionIcon = findViewById(LayoutHelper.getViewId(this, "tvuoosdk_ver_icon"));
		// The version base is 434 + 82 + 338 = 854, so the icon top is 885.
		LayoutHelper.setLayout(versionIcon, 30, 29, sideBarLeft + 35, 45 + 49 + 340 + 82 + 338 + 31, 0);
		LayoutHelper.setBackground(versionIcon, "assets://tvuoosdk/res/game_banbenhao.png", imageOptions, false);
		versionLabel = (TextView) findViewById(LayoutHelper.getViewId(this, "tvuoosdk_ver_txt1"));
		LayoutHelper.setLayout(versionLabel, -2, 35, sideBarLeft + 74, 45 + 49 + 340 + 82 + 338 + 28, 0);
		LayoutHelper.setTextSize(versionLabel, 28);
		
		versionDivider = findViewById(LayoutHelper.getViewId(this, "tvuoosdk_ver_line"));
		LayoutHelper.setLayout(versionDivider, 330, 3, sideBarLeft + 35, 45 + 49 + 340 + 82 + 338 + 67, 0);
		LayoutHelper.setBackground(versionDivider, "assets://tvuoosdk/res/line2.png", imageOptions, false);
		versionValue = (TextView) findViewById(LayoutHelper.getViewId(this, "tvuoosdk_ver_txt2"));
		LayoutHelper.setLayout(versionValue, -2, 35, sideBarLeft + 74, 45 + 49 + 340 + 82 + 338 + 72, 0);
		LayoutHelper.setTextSize(versionValue, 26);
		// The version name is read from this app's own package info. If the lookup throws
		// NameNotFoundException, the stack trace is printed and a fixed fallback is shown instead.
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
		// The left edge is 45 + 1830 - 45 - 252 + 50 + 5 = 1633, so the 202-wide logo ends at
		// 1835, 40 pixels inside the frame's right edge at 1875.
		LayoutHelper.setLayout(logo, 202, 45, 45 + width - 45 - 252 + 50 + 5, 45 + 26, 0);

		
		titleText = (TextView) findViewById(LayoutHelper.getViewId(this, "tvuoosdk_txt1"));
		// The title column starts right of the panel, at 101 + 400 + 87 = 588, and the divider and
		// description below share that left edge. The value -2 equals Android's WRAP_CONTENT
		// constant.
		LayoutHelper.setLayout(titleText, -2, -2, sideBarLeft + 400 + 87, 45 + 117, 0);
		LayoutHelper.setTextSize(titleText, 60);
		
		statementText = (TextView) findViewById(LayoutHelper.getViewId(this, "tvuoosdk_statement_txt1"));
		// x = 101 + 403 = 504 with width 1371 ends exactly at the frame's right edge, 1875. y = 45
		// + 990 - 75 = 960 matches the bottom bar.
		LayoutHelper.setLayout(statementText, 1371, 75, sideBarLeft + 403, 45 + height - 75, 0);
		LayoutHelper.setTextSize(statementText, 18);
		
		divider = findViewById(LayoutHelper.getViewId(this, "tvuoosdk_line"));
		// The top is 45 + 117 + 88 = 250, between the title at 162 and the description.
		LayoutHelper.setLayout(divider, 1200, 4, sideBarLeft + 400 + 87, 45 + 117 + 88, 0);
		LayoutHelper.setBackground(divider, "assets://tvuoosdk/res/line_gray.9.png", imageOptions, true);

		descriptionText = (TextView) findViewById(LayoutHelper.getViewId(this, "tvuoosdk_txt2"));
		// The top is 45 + 117 + 117 + 22 + 59 + 31 = 391, below the divider at 250.
		LayoutHelper.setLayout(descriptionText, 1200, -2, sideBarLeft + 400 + 87, 45 + 117 + 117 + 22 + 59 + 31, 0);
		LayoutHelper.setTextSize(descriptionText, 34);
	}

	private boolean initialized = true;

}
