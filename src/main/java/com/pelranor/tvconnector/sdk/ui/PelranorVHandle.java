/*
 * Shows a full-screen pairing screen with a QR code image, instruction texts, pictures and a start
 * button, and leaves it for a configured activity once a connection exists. onCreate builds every
 * view through LayoutHelper with one shared ImageOptions. onResume either launches at once when
 * PelranorConnectManager.hasCnt() is true or registers a PhoneConnectCallback, and onPause removes
 * that callback, so it is registered only while this screen is resumed. launchTargetActivity is
 * the exit path: it reports a stat, closes the activities held by ActivityTracker, stops
 * ActivityWatcher and starts the class named by the "fclz" config value.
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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelranor.tvconnector.sdk.ActivityWatcher;
import com.pelranor.tvconnector.sdk.PelranorConnectManager;
import com.pelranor.tvconnector.sdk.connect.core.QrCodeInfo;
import com.pelranor.tvconnector.sdk.stats.report.StatReporter;
import com.pelranor.tvconnector.sdk.image.options.ImageOptions;
import com.pelranor.tvconnector.sdk.image.options.ImageOptionsBuilder;
import com.pelranor.tvconnector.sdk.ui.layout.LayoutHelper;
import com.pelranor.tvconnector.sdk.utils.ConfigReader;

public class PelranorVHandle extends Activity {
    private TextView titleText;
    private View divider;
    private TextView subtitleText;
    private View qrCode;
    private TextView hintText;
    private TextView linkText;
    private TextView tipText;
    private View blueLine;
    private TextView noteText;
    private TextView labelLeft;
    private View notInstalledImage;
    private TextView labelRight;
    private View installedImage;
    private Button startButton;

    private View scanImage;
    private TextView installedText;
    private View backgroundFrame;
    private View sideBar;
    /**
     * Built once in onCreate and passed to every background and image load on this screen, with
     * memory and disk caching and ARGB_8888 bitmaps.
     */
    private ImageOptions imageOptions;
    private Handler handler;

    /**
     * Set by the first launchTargetActivity call that reaches the guard, so the activity start
     * happens at most once per instance, whichever caller comes first.
     */
    private boolean launched = false;

    /**
     * May be called more than once, for example from onResume and again later. The report,
     * finishAll and stop steps run on every call, and only the steps after the guard are limited
     * to the first call.
     */
    final void launchTargetActivity() {
        StatReporter.getInstance().report("3", "0", "0");
        ActivityTracker.finishAll();
        ActivityWatcher.getInstance().stop();
        if (!launched) {
            launched = true;
        }else {
            return;
        }
        // The target is looked up by class name from config. When the key is absent nothing is
        // started and this screen stays open.
        String targetActivity = ConfigReader.getValue("fclz");
        if (targetActivity != null) {
            try {
                // finish() runs before Class.forName, so if the named class cannot be found this
                // screen still closes and the exception is only printed.
                finish();
                Intent intent = new Intent(this, Class.forName(targetActivity));
                // The MAIN action plus the LAUNCHER category make this look like a launcher start,
                // while the explicit class still decides which activity opens.
                intent.addCategory("android.intent.category.LAUNCHER");
                intent.setAction("android.intent.action.MAIN");
                startActivity(intent);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }

        }
    }

    // Gamepad X acts as enter on the focused view; A and select act as back
    public boolean dispatchKeyEvent(KeyEvent event) {
        // An X press with a focused view becomes an ENTER event with the same action, sent
        // straight to that view and consumed. With no focus, the original X event falls through to
        // super unchanged.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BUTTON_X) {
            View focusedView = getWindow().getCurrentFocus();
            if (focusedView != null) {
                focusedView.dispatchKeyEvent(new KeyEvent(event.getAction(), KeyEvent.KEYCODE_ENTER));
                return true;
            }
        }else if(event.getKeyCode() == KeyEvent.KEYCODE_BUTTON_A || event.getKeyCode() == KeyEvent.KEYCODE_BUTTON_SELECT ){
            // The replacement keeps only the action and key code, so super sees a plain BACK down
            // or up and applies the activity's usual back handling.
            event = new KeyEvent(event.getAction(), KeyEvent.KEYCODE_BACK);
        }

        return super.dispatchKeyEvent(event);

    }


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        imageOptions = new ImageOptionsBuilder().resetViewBeforeLoading(true).cacheInMemory().cacheOnDisk().bitmapConfig(Bitmap.Config.ARGB_8888).build();
        // init is called before setContentView and before any other LayoutHelper call in this
        // method.
        LayoutHelper.init(this);

        this.setContentView(LayoutHelper.getLayoutId(this, "tvuoosdk_vhandle"));
        //背景框
        backgroundFrame = this.findViewById(LayoutHelper.getViewId(this, "tvuoosdk_dibaikuang"));
        LayoutHelper.setLayout(backgroundFrame, 1830, 990, 45, 45, 0);
        LayoutHelper.setBackground(backgroundFrame, "assets://tvuoosdk/res/di_baikuang.9.png", imageOptions, true);
        //侧栏
        sideBar = this.findViewById(LayoutHelper.getViewId(this, "tvuoosdk_di_celan"));
        LayoutHelper.setLayout(sideBar, 400, 1025, 101, 29, 0);
        LayoutHelper.setBackground(sideBar, "assets://tvuoosdk/res/di_celan.9.png", imageOptions, true);

        // The title shares the values 400 and 101 with the side bar, so it spans the side bar's
        // full width.
        titleText = this.findViewById(LayoutHelper.getViewId(this, "tvuoosdk_txt1"));
        LayoutHelper.setLayout(titleText, 400, 45, 101, 91, 0);
        LayoutHelper.setTextSize(titleText, 35);
        //分割线
        divider = this.findViewById(LayoutHelper.getViewId(this, "tvuoosdk_line1"));
        // 330 wide at 136 leaves 35 on each side inside the 400-wide column starting at 101: 136 -
        // 101 = 35, and 35 + 330 + 35 = 400.
        LayoutHelper.setLayout(divider, 330, 3, 136, 145, 0);
        LayoutHelper.setBackground(divider, "assets://tvuoosdk/res/line.png", imageOptions, false);


        //说明
        subtitleText = this.findViewById(LayoutHelper.getViewId(this, "tvuoosdk_txt2"));
        // Centred the same way as the divider: 121 - 101 = 20, and 20 + 360 + 20 = 400. The height
        // follows the wrapped text.
        LayoutHelper.setLayout(subtitleText, 360, LinearLayout.LayoutParams.WRAP_CONTENT, 121, 164, 0);
        LayoutHelper.setTextSize(subtitleText, 25);
        //二维码
        qrCode = this.findViewById(LayoutHelper.getViewId(this, "tvuoosdk_erweima"));
        LayoutHelper.setLayout(qrCode, 370, 370, 115, 307, 0);
        // The asset background is set first, and loadImage then gets the URI held by the
        // QrCodeInfo singleton. That URI is read only here in onCreate, so a URI set later is not
        // picked up by this instance.
        LayoutHelper.setBackground(qrCode, "assets://tvuoosdk/res/erweima.png", imageOptions, false);
        //二维码图片
        LayoutHelper.loadImage(qrCode, QrCodeInfo.getInstance().qrCodeUri, imageOptions);
        //提示1
        hintText = this.findViewById(LayoutHelper.getViewId(this, "tvuoosdk_txt7"));
        LayoutHelper.setLayout(hintText, 400, 45, 101, 765, 0);
        LayoutHelper.setTextSize(hintText, 35);

        //提示2
        linkText = this.findViewById(LayoutHelper.getViewId(this, "tvuoosdk_txt8"));
        LayoutHelper.setLayout(linkText, 360, 70, 121, 835, 0);
        LayoutHelper.setBackground(linkText, "assets://tvuoosdk/res/wangzhidi.9.png", imageOptions, true);
        LayoutHelper.setTextSize(linkText, 28);
        // setFlags replaces the whole paint flag set, leaving only the underline flag on.
        linkText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        //提示信息
        tipText = this.findViewById(LayoutHelper.getViewId(this, "tvuoosdk_txt10"));
        LayoutHelper.setLayout(tipText, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 600, 128, 0);
        LayoutHelper.setTextSize(tipText, 60);
        //分割线
        blueLine = this.findViewById(LayoutHelper.getViewId(this, "tvuoosdk_line4"));
        LayoutHelper.setLayout(blueLine, 1000, 2, 600, 209, 0);
        LayoutHelper.setBackground(blueLine, "assets://tvuoosdk/res/line_blue.9.png", imageOptions, true);

        noteText = this.findViewById(LayoutHelper.getViewId(this, "tvuoosdk_txt11"));
        LayoutHelper.setLayout(noteText, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 610, 212, 0);
        LayoutHelper.setTextSize(noteText, 34);

        labelLeft = this.findViewById(LayoutHelper.getViewId(this, "tvuoosdk_txt12"));
        LayoutHelper.setLayout(labelLeft, 244, 47, 673, 303, 0);
        LayoutHelper.setTextSize(labelLeft, 35);
        LayoutHelper.setBackground(labelLeft, "assets://tvuoosdk/res/landi.9.png", imageOptions, true);

        notInstalledImage = this.findViewById(LayoutHelper.getViewId(this, "tvuoosdk_img1"));
        LayoutHelper.setLayout(notInstalledImage, 303, 303, 609, 393, 0);
        LayoutHelper.setBackground(notInstalledImage, "assets://tvuoosdk/res/weianzhuang.png", imageOptions, false);

        labelRight = this.findViewById(LayoutHelper.getViewId(this, "tvuoosdk_txt13"));
        LayoutHelper.setLayout(labelRight, 244, 47, 1333, 303, 0);
        LayoutHelper.setTextSize(labelRight, 35);
        LayoutHelper.setBackground(labelRight, "assets://tvuoosdk/res/landi.9.png", imageOptions, true);

        //已安装的文本
        installedText = this.findViewById(LayoutHelper.getViewId(this, "tvuoosdk_txt14"));
        LayoutHelper.setLayout(installedText, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1290, 355, 0);
        LayoutHelper.setTextSize(installedText, 30);
        //已安装图片
        installedImage = this.findViewById(LayoutHelper.getViewId(this, "tvuoosdk_img2"));
        LayoutHelper.setLayout(installedImage, 392, 346, 1254, 441, 0);
        LayoutHelper.setBackground(installedImage, "assets://tvuoosdk/res/yianzhuang.png", imageOptions, false);

        //扫一扫图片
        scanImage = this.findViewById(LayoutHelper.getViewId(this, "tvuoosdk_img3"));
        LayoutHelper.setLayout(scanImage, 256, 77, 667, 714, 0);
        LayoutHelper.setBackground(scanImage, "assets://tvuoosdk/res/sao.png", imageOptions, false);


        startButton = (Button) findViewById(LayoutHelper.getViewId(this, "tvuoosdk_btn1"));
        LayoutHelper.setLayout(startButton, 1153, 125, 611, 852, 0);
        LayoutHelper.setTextSize(startButton, 40);
        // All four colour slots and all four image slots get the same value, so the button looks
        // the same in whichever state each slot serves.
        LayoutHelper.setTextColors(startButton, Color.parseColor("#ff18b4ed"), Color.parseColor("#ff18b4ed"), Color.parseColor("#ff18b4ed"), Color.parseColor("#ff18b4ed"));
        LayoutHelper.setButtonImages(startButton, "assets://tvuoosdk/res/chang.png", "assets://tvuoosdk/res/chang.png", "assets://tvuoosdk/res/chang.png",
                "assets://tvuoosdk/res/chang.png", imageOptions);
        startButton.setOnClickListener(new StartButtonClickListener(this));

        handler = new Handler();
    }

    protected void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, so the connect callback exists only while this
        // screen is in the foreground.
        PelranorConnectManager.removeCallback();
    }

    protected void onResume() {
        super.onResume();
        // If a connection already exists when the screen resumes, the target launches at once and
        // no callback is registered.
        if (PelranorConnectManager.hasCnt()) {
            launchTargetActivity();
        } else {
            PelranorConnectManager.setConnectCallback(new PhoneConnectCallback(this));
        }
    }
}
