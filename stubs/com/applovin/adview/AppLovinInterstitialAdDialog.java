// Stand-in for the AppLovin SDK's interstitial dialog (an ad service): showing an ad tells the display listener it
// was displayed, then, on the main looper as when the user closes it, that it was hidden.
package com.applovin.adview;

import android.os.Handler;
import android.os.Looper;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;

public class AppLovinInterstitialAdDialog {
	/** the placement of the last ad shown */
	public static String lastPlacement;
	private AppLovinAdDisplayListener listener;

	public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
		this.listener = listener;
	}

	public void showAndRender(AppLovinAd ad) {
		showAndRender(ad, null);
	}

	public void showAndRender(final AppLovinAd ad, String placement) {
		lastPlacement = placement;
		listener.adDisplayed(ad);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				listener.adHidden(ad);
			}
		});
	}
}
