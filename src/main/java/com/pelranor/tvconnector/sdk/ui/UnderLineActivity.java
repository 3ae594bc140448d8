/*
 * Shows a full-screen information screen for the host app. It displays the app's icon and label
 * from the package manager, a remote icon from ConnectorConfig, developer and publisher names from
 * the "cp" and "publish" config keys, and the package version name. It adds itself to
 * ActivityTracker in onCreate and removes itself in onDestroy, so a finishAll on the tracker can
 * close it. Generic motion events are swallowed, and whenever the window gains focus while
 * ConnectionManager reports state 1, a non-cancelable ConnectDialog is shown over it.
 */
package com.pelranor.tvconnector.sdk.ui;

import android.app.Activity;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelranor.tvconnector.sdk.bean.ConnectorConfig;
import com.pelranor.tvconnector.sdk.connection.ConnectionManager;
import com.pelranor.tvconnector.sdk.image.options.ImageOptions;
import com.pelranor.tvconnector.sdk.image.options.ImageOptionsBuilder;
import com.pelranor.tvconnector.sdk.ui.layout.LayoutHelper;
import com.pelranor.tvconnector.sdk.utils.ConfigReader;

public class UnderLineActivity extends Activity {
    private ImageView gameIcon;
    private TextView gameNameText;
    private TextView developerLabel;
    private TextView publisherLabel;
    private TextView versionLabel;
    private TextView developerNameText;
    private TextView publisherNameText;
    private TextView versionText;
    private TextView logoText;
    private TextView statementText;
    private View developerIcon;
    private View publisherIcon;
    private View versionIcon;
    private View developerLine;
    private View publisherLine;
    private View versionLine;
    private View bottomPanel;
    private View backgroundFrame;

    private Button leftButton;
    private Button rightButton;
    private View iconPanel;
    private View sideBar;
    /**
     * Built in onCreate with resetViewBeforeLoading(false) and shared by every background and
     * image load on this screen.
     */
    private ImageOptions imageOptions;

    boolean ready = false;
    /**
     * Records which of the two buttons holds focus, so the next left or right press moves away
     * from it. Starts on the left one.
     */
    private boolean leftFocused = true;


    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent ev) {
        // Returning true without calling super marks every generic motion event, such as joystick
        // or hover input, as handled, so none reach the views.
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Registration comes right after super.onCreate, so this screen is tracked before its
        // views exist. onDestroy removes it again.
        ActivityTracker.add(this);
        imageOptions = new ImageOptionsBuilder().resetViewBeforeLoading(false).cacheInMemory().cacheOnDisk().bitmapConfig(Bitmap.Config.ARGB_8888).build();
        LayoutHelper.init(this);
        // init runs before setContentView and before any other LayoutHelper call here.
        this.setContentView(LayoutHelper.getLayoutId(this, "tvuoosdk_underline"));

        //背景框
        backgroundFrame = this.findViewById(LayoutHelper.getViewId(this, "tvuoosdk_dibaikuang"));
        LayoutHelper.setLayout(backgroundFrame, 1830, 990, 45, 45, 0);
        LayoutHelper.setBackground(backgroundFrame, "assets://tvuoosdk/res/di_baikuang.9.png", imageOptions, true);
        //底栏
        bottomPanel = this.findViewById(LayoutHelper.getViewId(this, "tvuoosdk_di_dilan"));
        // Shares its width and left value with the frame and ends where the frame ends: 45 + 990
        // and 960 + 75 both give 1035.
        LayoutHelper.setLayout(bottomPanel, 1830, 75, 45, 960, 0);
        LayoutHelper.setBackground(bottomPanel, "assets://tvuoosdk/res/di_dilan.9.png", imageOptions, true);
        //侧栏
        sideBar = this.findViewById(LayoutHelper.getViewId(this, "tvuoosdk_di_celan"));
        LayoutHelper.setLayout(sideBar, 400, 1025, 101, 29, 0);
        LayoutHelper.setBackground(sideBar, "assets://tvuoosdk/res/di_celan.9.png", imageOptions, true);



        iconPanel = this.findViewById(LayoutHelper.getViewId(this, "tvuoosdk_qidong_icondi"));
        // Uses the same values and background as the side bar, so the two views cover the same
        // area.
        LayoutHelper.setLayout(iconPanel, 400, 1025, 101, 29, 0);
        LayoutHelper.setBackground(iconPanel, "assets://tvuoosdk/res/di_celan.9.png", imageOptions, true);


        // 游戏图标
        gameIcon = (ImageView) findViewById(LayoutHelper.getViewId(this, "tvuoosdk_gameicon"));
        LayoutHelper.setLayout(gameIcon, 340, 340, 128, 94, 0);
        // Three layers go on one view: an asset background, the app's own icon set as the image,
        // then loadImage with ConnectorConfig's iconUrl. setImage runs before loadImage, so the
        // view holds the app icon first.
        LayoutHelper.setBackground(gameIcon, "assets://tvuoosdk/res/qidong_icondi.9.png", imageOptions, true);
        Drawable appIcon = getApplicationInfo().loadIcon(getPackageManager());
        LayoutHelper.setImage(gameIcon, appIcon);
        LayoutHelper.loadImage(gameIcon, ConnectorConfig.getInstance(this).iconUrl, imageOptions);
        // 游戏名
        gameNameText = (TextView) findViewById(LayoutHelper.getViewId(this, "tvuoosdk_gamename"));
        // The label comes from the application info, so it shows the host app's own name rather
        // than a configured value.
        String gameName = getApplicationInfo().loadLabel(getPackageManager()).toString();
        gameNameText.setText(gameName);
        LayoutHelper.setLayout(gameNameText, 400, 55, 101, 472, 0);
        LayoutHelper.setTextSize(gameNameText, 40);
        // 开发商图标
        developerIcon = this.findViewById(LayoutHelper.getViewId(this, "tvuoosdk_cp_icon"));
        LayoutHelper.setLayout(developerIcon, 30, 29, 136, 654, 0);
        LayoutHelper.setBackground(developerIcon, "assets://tvuoosdk/res/game_kaifashang.png", imageOptions, false);

        //开发商文字
        developerLabel = (TextView) findViewById(LayoutHelper.getViewId(this, "tvuoosdk_cp_txt1"));
        LayoutHelper.setLayout(developerLabel, LinearLayout.LayoutParams.WRAP_CONTENT, 35, 175, 651, 0);
        LayoutHelper.setTextSize(developerLabel, 28);

        //开发商分割线
        developerLine = this.findViewById(LayoutHelper.getViewId(this, "tvuoosdk_cp_line"));
        LayoutHelper.setLayout(developerLine, 330, 3, 136, 690, 0);
        LayoutHelper.setBackground(developerLine, "assets://tvuoosdk/res/line.png", imageOptions, false);

        //开发商名称
        developerNameText = (TextView) findViewById(LayoutHelper.getViewId(this, "tvuoosdk_cp_txt2"));
        // When "cp" is absent, whatever text the view already has stays. The value is read twice,
        // once for the check and once to set it.
        if (ConfigReader.getValue("cp") != null) {
            developerNameText.setText(ConfigReader.getValue("cp"));
        }
        LayoutHelper.setLayout(developerNameText, LinearLayout.LayoutParams.WRAP_CONTENT, 35, 175, 695, 0);
        LayoutHelper.setTextSize(developerNameText, 26);

        //发行商图标
        publisherIcon = findViewById(LayoutHelper.getViewId(this, "tvuoosdk_publish_icon"));
        LayoutHelper.setLayout(publisherIcon, 30, 29, 136, 773, 0);
        LayoutHelper.setBackground(publisherIcon, "assets://tvuoosdk/res/game_faxingshang.png", imageOptions, false);

        //发行商文字
        publisherLabel = (TextView) findViewById(LayoutHelper.getViewId(this, "tvuoosdk_publish_txt1"));
        LayoutHelper.setLayout(publisherLabel, LinearLayout.LayoutParams.WRAP_CONTENT, 35, 175, 770, 0);
        LayoutHelper.setTextSize(publisherLabel, 28);

        //发行商分割线
        publisherLine = findViewById(LayoutHelper.getViewId(this, "tvuoosdk_publish_line"));
        LayoutHelper.setLayout(publisherLine, 330, 3, 136, 809, 0);
        LayoutHelper.setBackground(publisherLine, "assets://tvuoosdk/res/line1.png", imageOptions, false);

        //发行商名称
        publisherNameText = (TextView) findViewById(LayoutHelper.getViewId(this, "tvuoosdk_publish_txt2"));
        // Same pattern with "publish": with no value, the view keeps its current text.
        if (ConfigReader.getValue("publish") != null) {
            publisherNameText.setText(ConfigReader.getValue("publish"));
        }

        LayoutHelper.setLayout(publisherNameText, LinearLayout.LayoutParams.WRAP_CONTENT, 35, 175, 814, 0);
        LayoutHelper.setTextSize(publisherNameText, 26);

        //版本图标
        versionIcon = findViewById(LayoutHelper.getViewId(this, "tvuoosdk_ver_icon"));
        LayoutHelper.setLayout(versionIcon, 30, 29, 136, 885, 0);
        LayoutHelper.setBackground(versionIcon, "assets://tvuoosdk/res/game_banbenhao.png", imageOptions, false);

        //版本文字
        versionLabel = (TextView) findViewById(LayoutHelper.getViewId(this, "tvuoosdk_ver_txt1"));
        LayoutHelper.setLayout(versionLabel, LinearLayout.LayoutParams.WRAP_CONTENT, 35, 175, 882, 0);
        LayoutHelper.setTextSize(versionLabel, 28);

        //版本分割线
        versionLine = this.findViewById(LayoutHelper.getViewId(this, "tvuoosdk_ver_line"));
        LayoutHelper.setLayout(versionLine, 330, 3, 136, 921, 0);
        LayoutHelper.setBackground(versionLine, "assets://tvuoosdk/res/line2.png", imageOptions, false);

        //版本名称
        versionText = (TextView) findViewById(LayoutHelper.getViewId(this, "tvuoosdk_ver_txt2"));
        LayoutHelper.setLayout(versionText, LinearLayout.LayoutParams.WRAP_CONTENT, 35, 175, 926, 0);
        LayoutHelper.setTextSize(versionText, 26);
        try {
            // Flag 0 asks only for basic package info. versionName is read from this app's own
            // package.
            String versionStr = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            versionText.setText(versionStr);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            versionText.setText("v1.0");
        }


        logoText = (TextView) findViewById(LayoutHelper.getViewId(this, "tvuoosdk_logo"));
        LayoutHelper.setBackground(logoText, "assets://tvuoosdk/res/tingyoulogo.png", imageOptions, false);
        LayoutHelper.setLayout(logoText, 202, 45, 1633, 71, 0);
        statementText = (TextView) findViewById(LayoutHelper.getViewId(this, "tvuoosdk_statement_txt1"));
        // Shares the bottom bar's top of 960 and height of 75, so it sits inside the bar. It
        // starts at 504, just past the side column, which ends at 101 + 400 = 501.
        LayoutHelper.setLayout(statementText, 1371, 75, 504, 960, 0);
        LayoutHelper.setTextSize(statementText, 18);
    }


    protected void onDestroy() {
        super.onDestroy();
        // Balances the ActivityTracker.add in onCreate.
        ActivityTracker.remove(this);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Left and right act the same: each press swaps focus to the other button and flips
        // leftFocused, and the key still goes on to super.
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                // The buttons are never bound in this activity
                if (leftButton != null && rightButton != null) {
                    if (leftFocused) {
                        rightButton.requestFocus();
                    } else {
                        leftButton.requestFocus();
                    }
                    leftFocused = !leftFocused;
                }
                break;
        }
        return super.onKeyDown(keyCode, event);

    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The state is re-checked on every gain of window focus, so a new dialog is created each
        // time focus returns while the state is still 1.
        if (hasFocus) {
            ConnectionManager manager = ConnectionManager.getInstance();
            if (manager.getState() == 1) {
                // The second argument is true only when the manager's mode is 2.
                // setCancelable(false) keeps back presses and outside touches from dismissing the
                // dialog.
                ConnectDialog dialog = new ConnectDialog(this, manager.getMode() == 2);
                dialog.setCancelable(false);
                dialog.show();
            }
        }
    }
}
