/*
 * Builds a full-screen hint screen. A frame, a gamepad picture and a bottom bar are placed at
 * fixed coordinates through LayoutHelper. Each callout is an image plus a text, and it is placed
 * and made visible only when the shared ConnectorConfig gives text for it. The config comes from
 * the MotionEventRouter singleton in onCreate, and getHintText looks up callout text by key code.
 * Which callouts are tried depends on config.mode. Every key event is consumed, and the first key
 * release closes this screen and starts the class stored under "fclz" as a launcher entry, when
 * such a name exists.
 */
package com.pelranor.tvconnector.sdk.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.pelranor.tvconnector.sdk.ActivityWatcher;
import com.pelranor.tvconnector.sdk.MotionEventRouter;
import com.pelranor.tvconnector.sdk.bean.ConnectorConfig;
import com.pelranor.tvconnector.sdk.bean.HintEntry;
import com.pelranor.tvconnector.sdk.bean.HintItem;
import com.pelranor.tvconnector.sdk.image.options.ImageOptions;
import com.pelranor.tvconnector.sdk.image.options.ImageOptionsBuilder;
import com.pelranor.tvconnector.sdk.ui.layout.LayoutHelper;
import com.pelranor.tvconnector.sdk.utils.ConfigReader;

public class HintActivity extends Activity {
    /**
     * Callout views are looked up only when their text is present, so any of these image and text
     * fields stays null when the config has no text for it.
     */
    private View hintImage5;
    private TextView hintText9;

    private View hintImage7;
    private TextView hintText10;

    private View hintImage8;
    private TextView hintText11;
    private View hintImage9;
    private TextView hintText12;
    private View hintImage10;
    private TextView hintText13;
    private View hintImage11;
    private TextView hintText14;
    private View hintImage12;
    private TextView hintText15;

    /**
     * Built once in onCreate and passed to every setBackground call, so all images here share the
     * same memory and disk caching.
     */
    private ImageOptions displayOptions;
    /**
     * Shared config from MotionEventRouter; getHintText tolerates null and then returns null for
     * every key code.
     */
    private ConnectorConfig config;

    private View frameBackground;
    private View bottomBar;
    private TextView titleText;
    private View line1;
    private View gamepadImage;
    private View backimg;
    private TextView backText;
    private View homeimg;
    private TextView startText;
    private View startimg;
	private View hintImage1;
	private View hintImage2;
	private TextView logo;
	private TextView hintText4;
	private View hintImage3;
	private TextView hintText5;
	private TextView hintText6;
	private TextView hintText7;
	private View hintImage4;
	private View hintImage6;
	private TextView hintText8;
	/**
	 * The first three hint texts are positioned in onCreate but never given text, so they show
	 * whatever the layout resource holds.
	 */
	private TextView hintText1;
	private TextView hintText2;
	private TextView hintText3;

    // Looks up the configured hint text for a key code, first in the hint items, then in the hint entries
    private String getHintText(int keyCode) {
        // Without a config no callout text exists, so every key-code lookup ends with null.
        if (config == null) {
            return null;
        }

        // The first match wins and hintItems are searched first: if both lists hold key code 102,
        // the hintItems text is returned and hintEntries is never read.
        for (HintItem item : config.hintItems) {
            if (item.keyCode == keyCode) {
                return item.text;
            }
        }

        for (HintEntry entry : config.hintEntries) {
            if (entry.keyCode == keyCode) {
                return entry.text;
            }
        }

        // Null tells callers to leave that callout's views untouched.
        return null;
    }

    /**
     * Set on the first key release and never cleared, so the exit path below runs at most once per
     * instance.
     */
    private boolean exitHandled = false;
    /**
     * Returns true for every event, down or up, so no key reaches the views or the default
     * handling, back included; the screen leaves only through the release path.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
    	if (event.getAction() == KeyEvent.ACTION_UP) {
    		// The watcher hears about every release, including those after the exit path has
    		// already run.
    		ActivityWatcher.getInstance().notifyKeyUp();
    		if (!exitHandled) {
    			exitHandled = true;
    			// When no class name is stored the flag is still set, so this screen stays open
    			// and later releases only notify the watcher.
    			String fclz = ConfigReader.getValue("fclz");
    			if (fclz != null) {
    				try {
    					// finish() only schedules the close, so this context can still start the
    					// next activity right after.
    					finish();
    					// If the name can't be resolved, the catch below only prints the trace;
    					// finish() has already run, so the screen closes with nothing started in
    					// its place.
    					Intent intent = new Intent(this, Class.forName(fclz));
    					// Gives the intent the same action and category that a start from the
    					// launcher carries.
    					intent.addCategory("android.intent.category.LAUNCHER");
    		    		intent.setAction("android.intent.action.MAIN");
    		    		startActivity(intent);
    				} catch (ClassNotFoundException e) {
    					e.printStackTrace();
    				}
    			}
    		}
    	}
    	return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView, so this must
        // stay ahead of the layout call.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Keeps the previous background while an image loads instead of clearing it, caches in
        // memory and on disk, and decodes at ARGB_8888.
        displayOptions = new ImageOptionsBuilder().resetViewBeforeLoading(false).cacheInMemory().cacheOnDisk().bitmapConfig(Bitmap.Config.ARGB_8888).build();

        // Read before any callout is built, since every callout below depends on it.
        config = MotionEventRouter.getInstance().getConfig();

        // init runs before any other LayoutHelper call here; the layout and every view id are then
        // resolved by resource name at runtime rather than through generated R constants.
        LayoutHelper.init(this);
        this.setContentView(LayoutHelper.getLayoutId(this, "tvuoosdk_hint"));


        frameBackground = findViewById(LayoutHelper.getViewId(this, "tvuoosdk_dibaikuang"));
        LayoutHelper.setLayout(frameBackground, 1830, 990, 45, 45, 0);
        // The last setBackground argument is true for each .9.png asset in this method and false
        // for every plain image.
        LayoutHelper.setBackground(frameBackground, "assets://tvuoosdk/res/di_baikuang.9.png", displayOptions, true);

        bottomBar = findViewById(LayoutHelper.getViewId(this, "tvuoosdk_di_dilan"));
        LayoutHelper.setLayout(bottomBar, 1830, 75, 45, 960, 0);
        LayoutHelper.setBackground(bottomBar, "assets://tvuoosdk/res/di_dilan.9.png", displayOptions, true);

        titleText = (TextView) findViewById(LayoutHelper.getViewId(this, "tvuoosdk_txt1"));
        // Text views get -2 for the first two setLayout values where images get explicit sizes,
        // and their text size is set by a separate call.
        LayoutHelper.setLayout(titleText, -2, -2, 115, 81, 0);
        LayoutHelper.setTextSize(titleText, 50);

        line1 = findViewById(LayoutHelper.getViewId(this, "tvuoosdk_line1"));
        LayoutHelper.setLayout(line1, 421, 4, 113, 148, 0);
        LayoutHelper.setBackground(line1, "assets://tvuoosdk/res/line_gray.9.png", displayOptions, true);

        gamepadImage = findViewById(LayoutHelper.getViewId(this, "tvuoosdk_tishishoubin"));
        LayoutHelper.setLayout(gamepadImage, 1189, 703, 480, 180, 0);
        LayoutHelper.setBackground(gamepadImage, "assets://tvuoosdk/res/tishi_shoubing.png", displayOptions, false);

        backimg = findViewById(LayoutHelper.getViewId(this, "tvuoosdk_backimg"));
        LayoutHelper.setLayout(backimg, 93, 34, 113, 979, 0);
        LayoutHelper.setBackground(backimg, "assets://tvuoosdk/res/tishi_back.png", displayOptions, false);

        backText = (TextView) findViewById(LayoutHelper.getViewId(this, "tvuoosdk_txt2"));
        LayoutHelper.setLayout(backText, -2, -2, 213, 970, 0);
        LayoutHelper.setTextSize(backText, 35);

        homeimg = findViewById(LayoutHelper.getViewId(this, "tvuoosdk_homeimg"));
        LayoutHelper.setLayout(homeimg, 103, 34, 343, 979, 0);
        LayoutHelper.setBackground(homeimg, "assets://tvuoosdk/res/tishi_start.png", displayOptions, false);

        startText = (TextView) findViewById(LayoutHelper.getViewId(this, "tvuoosdk_txt3"));
        LayoutHelper.setLayout(startText, -2, -2, 453, 970, 0);
        LayoutHelper.setTextSize(startText, 35);

        startimg = findViewById(LayoutHelper.getViewId(this, "tvuoosdk_startimg"));
        LayoutHelper.setLayout(startimg, 333, 90, 780, 771, 0);
        LayoutHelper.setBackground(startimg, "assets://tvuoosdk/res/tishi_kaishi.png", displayOptions, false);

    	logo = (TextView) this.findViewById(LayoutHelper.getViewId(this, "tvuoosdk_logo"));
        // The logo is a TextView used only for its background image.
        LayoutHelper.setBackground(logo, "assets://tvuoosdk/res/tingyoulogo.png", displayOptions, false);
        LayoutHelper.setLayout(logo, 202, 45, 1633, 71, 0);
        
    	hintText1 = (TextView) this.findViewById(LayoutHelper.getViewId(this, "tvuoosdk_hinttxt1"));
        LayoutHelper.setLayout(hintText1, -2, -2, 1502, 678, 0);
        LayoutHelper.setTextSize(hintText1, 30);
        
        hintText2 = (TextView) this.findViewById(LayoutHelper.getViewId(this, "tvuoosdk_hinttxt2"));
        LayoutHelper.setLayout(hintText2, -2, -2, 479, 337, 0);
        LayoutHelper.setTextSize(hintText2, 30);
        
        hintText3 = (TextView) this.findViewById(LayoutHelper.getViewId(this, "tvuoosdk_hinttxt3"));
        LayoutHelper.setLayout(hintText3, -2, -2, 969, 185, 0);
        LayoutHelper.setTextSize(hintText3, 30);
        
        // Each callout follows one pattern: look up the text, and only if it exists find, place
        // and fill the image and text views and make both visible. When the text is null, the
        // views are not touched and keep their state from the layout.
        String text = getHintText(102);
        if (text != null) {
            hintImage1 = findViewById(LayoutHelper.getViewId(this, "tvuoosdk_hintimg1"));
            LayoutHelper.setLayout(hintImage1, 440, 95, 317, 217, 0);
            LayoutHelper.setBackground(hintImage1, "assets://tvuoosdk/res/tishi_1.png", displayOptions, false);

            hintText4 = (TextView) this.findViewById(LayoutHelper.getViewId(this, "tvuoosdk_hinttxt4"));
            hintText4.setText(text);
            LayoutHelper.setLayout(hintText4, -2, -2, 317, 223, 0);
            LayoutHelper.setTextSize(hintText4, 30);

            hintImage1.setVisibility(View.VISIBLE);
            hintText4.setVisibility(View.VISIBLE);
        }

        // Taken from the first hintDetails entry rather than by key code; a null config or an
        // empty list leaves it null and skips this callout.
        String text2 = null;
        if (config != null && config.hintDetails.size() > 0) {
            text2 = config.hintDetails.get(0).text;
        }
        if (text2 != null) {
            hintImage2 = findViewById(LayoutHelper.getViewId(this, "tvuoosdk_hintimg2"));
            LayoutHelper.setLayout(hintImage2, 611, 156, 162, 348, 0);
            LayoutHelper.setBackground(hintImage2, "assets://tvuoosdk/res/tishi_2.png", displayOptions, false);


            hintText5 = (TextView) this.findViewById(LayoutHelper.getViewId(this, "tvuoosdk_hinttxt5"));
            hintText5.setText(text2);
            LayoutHelper.setLayout(hintText5, -2, -2, 159, 510, 0);
            LayoutHelper.setTextSize(hintText5, 30);

            hintImage2.setVisibility(View.VISIBLE);
            hintText5.setVisibility(View.VISIBLE);
        }

        // Mode 0 shows at most one extra callout, and the four key-code callouts are tried only
        // for any other mode; for example, mode 1 tries key codes 19, 21, 20 and 22 in that order,
        // each on its own.
        if (config.mode == 0) {
            if (config.hasExtraHint()) {
                hintImage3 = findViewById(LayoutHelper.getViewId(this, "tvuoosdk_hintimg3"));
                LayoutHelper.setLayout(hintImage3, 680, 201, 217, 508, 0);
                LayoutHelper.setBackground(hintImage3, "assets://tvuoosdk/res/tishi_3b.png", displayOptions, false);

                hintText6 = (TextView) this.findViewById(LayoutHelper.getViewId(this, "tvuoosdk_hinttxt6"));
                // Shows the same text as hintText5; when text2 is null, TextView.setText(null)
                // leaves the view empty while the image still appears.
                hintText6.setText(text2);
                LayoutHelper.setLayout(hintText6, -2, -2, 216, 717, 0);
                LayoutHelper.setTextSize(hintText6, 30);
                
                hintImage3.setVisibility(View.VISIBLE);
                hintText6.setVisibility(View.VISIBLE);
            }
        } else {
            String text9 = getHintText(19);
            if (text9 != null) {
                hintImage9 = findViewById(LayoutHelper.getViewId(this, "tvuoosdk_hintimg9"));
                LayoutHelper.setLayout(hintImage9, 548, 58, 274, 521, 0);
                // Asset numbers do not follow view numbers here (hintImage9 shows tishi_12.png),
                // so match views to assets by the strings, not by the suffixes.
                LayoutHelper.setBackground(hintImage9, "assets://tvuoosdk/res/tishi_12.png", displayOptions, false);

                hintText12 = (TextView) this.findViewById(LayoutHelper.getViewId(this, "tvuoosdk_hinttxt12"));
                hintText12.setText(text9);
                LayoutHelper.setLayout(hintText12, -2, -2, 274, 581, 0);
                LayoutHelper.setTextSize(hintText12, 30);

                hintImage9.setVisibility(View.VISIBLE);
                hintText12.setVisibility(View.VISIBLE);
            }

            String text10 = getHintText(21);
            if (text10 != null) {
                hintImage10 = findViewById(LayoutHelper.getViewId(this, "tvuoosdk_hintimg10"));
                LayoutHelper.setLayout(hintImage10, 608, 62, 158, 589, 0);
                LayoutHelper.setBackground(hintImage10, "assets://tvuoosdk/res/tishi_9.png", displayOptions, false);
                                  
                hintText13 = (TextView) this.findViewById(LayoutHelper.getViewId(this, "tvuoosdk_hinttxt13"));
                hintText13.setText(text10);
                LayoutHelper.setLayout(hintText13, -2, -2, 156, 656, 0);
                LayoutHelper.setTextSize(hintText13, 30);
                
                hintImage10.setVisibility(View.VISIBLE);
                hintText13.setVisibility(View.VISIBLE);
            }

            String text11 = getHintText(20);
            if (text11 != null) {
                hintImage11= findViewById(LayoutHelper.getViewId(this, "tvuoosdk_hintimg11"));
                LayoutHelper.setLayout(hintImage11, 612, 74, 218, 634, 0);
                LayoutHelper.setBackground(hintImage11, "assets://tvuoosdk/res/tishi_10.png", displayOptions, false);

                hintText14 = (TextView) this.findViewById(LayoutHelper.getViewId(this, "tvuoosdk_hinttxt14"));
                hintText14.setText(text11);
                LayoutHelper.setLayout(hintText14, -2, -2, 216, 715, 0);
                LayoutHelper.setTextSize(hintText14, 30);

                hintImage11.setVisibility(View.VISIBLE);
                hintText14.setVisibility(View.VISIBLE);
            }

            String text12 = getHintText(22);
            if (text12 != null) {
                hintImage12 = findViewById(LayoutHelper.getViewId(this, "tvuoosdk_hintimg12"));
                LayoutHelper.setLayout(hintImage12, 577, 192, 316, 582, 0);
                LayoutHelper.setBackground(hintImage12, "assets://tvuoosdk/res/tishi_11.png", displayOptions, false);

                hintText15 = (TextView) this.findViewById(LayoutHelper.getViewId(this, "tvuoosdk_hinttxt15"));
                hintText15.setText(text12);
                LayoutHelper.setLayout(hintText15, -2, -2, 318, 778, 0);
                LayoutHelper.setTextSize(hintText15, 30);

                hintImage12.setVisibility(View.VISIBLE);
                hintText15.setVisibility(View.VISIBLE);
            }
        }

            // Shown whatever the config holds, with a fixed label instead of looked-up text.
            hintImage4 = findViewById(LayoutHelper.getViewId(this, "tvuoosdk_hintimg4"));
            LayoutHelper.setLayout(hintImage4, 581, 96, 1136, 216, 0);
            LayoutHelper.setBackground(hintImage4, "assets://tvuoosdk/res/tishi_4.png", displayOptions, false);
           
            hintText7 = (TextView) this.findViewById(LayoutHelper.getViewId(this, "tvuoosdk_hinttxt7"));
            hintText7.setText("鼠标确认选中");
            LayoutHelper.setLayout(hintText7, -2, -2, 1640, 221, 0);
            LayoutHelper.setTextSize(hintText7, 30);

            hintImage4.setVisibility(View.VISIBLE);
            hintText7.setVisibility(View.VISIBLE);
        

        // The same local is reused for key codes 99, 100, 97 and 96; each lookup overwrites it, so
        // nothing carries over between callouts.
        text = getHintText(99);
        if (text != null) {
        	hintImage5 = findViewById(LayoutHelper.getViewId(this, "tvuoosdk_hintimg5"));
            LayoutHelper.setLayout(hintImage5, 79, 294, 1091, 155, 0);
            LayoutHelper.setBackground(hintImage5, "assets://tvuoosdk/res/tishi_5.png", displayOptions, false);
                                
            hintText8 = (TextView) this.findViewById(LayoutHelper.getViewId(this, "tvuoosdk_hinttxt8"));
            hintText8.setText(text);
            LayoutHelper.setLayout(hintText8, -2, -2, 1140, 151, 0);
            LayoutHelper.setTextSize(hintText8, 30);

            hintImage5.setVisibility(View.VISIBLE);
            hintText8.setVisibility(View.VISIBLE);
        }

        text = getHintText(100);
        if (text != null) {
        	hintImage6 = findViewById(LayoutHelper.getViewId(this, "tvuoosdk_hintimg6"));
            LayoutHelper.setLayout(hintImage6, 314, 92, 1147, 302, 0);
            LayoutHelper.setBackground(hintImage6, "assets://tvuoosdk/res/tishi_6.png", displayOptions, false);
        
            hintText9 = (TextView) this.findViewById(LayoutHelper.getViewId(this, "tvuoosdk_hinttxt9"));
            hintText9.setText(text);
            LayoutHelper.setLayout(hintText9, -2, -2, 1372, 312, 0);
            LayoutHelper.setTextSize(hintText9, 30);

            hintImage6.setVisibility(View.VISIBLE);
            hintText9.setVisibility(View.VISIBLE);
        }

        text = getHintText(97);
        if (text != null) {
            hintImage7 = findViewById(LayoutHelper.getViewId(this, "tvuoosdk_hintimg7"));
            LayoutHelper.setLayout(hintImage7, 409, 124, 1203, 370, 0);
            LayoutHelper.setBackground(hintImage7, "assets://tvuoosdk/res/tishi_7.png", displayOptions, false);

            hintText10 = (TextView) this.findViewById(LayoutHelper.getViewId(this, "tvuoosdk_hinttxt10"));
            hintText10.setText(text);
            LayoutHelper.setLayout(hintText10, -2, -2, 1526, 501, 0);
            LayoutHelper.setTextSize(hintText10, 30);

            hintImage7.setVisibility(View.VISIBLE);
            hintText10.setVisibility(View.VISIBLE);
        }

        text = getHintText(96);
        if (text != null) {
            hintImage8 = findViewById(LayoutHelper.getViewId(this, "tvuoosdk_hintimg8"));
            LayoutHelper.setLayout(hintImage8, 392, 159, 1145, 426, 0);
            LayoutHelper.setBackground(hintImage8, "assets://tvuoosdk/res/tishi_8.png", displayOptions, false);

            hintText11 = (TextView) this.findViewById(LayoutHelper.getViewId(this, "tvuoosdk_hinttxt11"));
            hintText11.setText(text);
            LayoutHelper.setLayout(hintText11, -2, -2, 1479, 595, 0);
            LayoutHelper.setTextSize(hintText11, 30);

            hintImage8.setVisibility(View.VISIBLE);
            hintText11.setVisibility(View.VISIBLE);
        }

    }
}
