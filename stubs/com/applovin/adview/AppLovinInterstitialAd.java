// Stand-in for the AppLovin SDK's AppLovinInterstitialAd (an ad service): makes the interstitial dialog.
package com.applovin.adview;

import android.app.Activity;

import com.applovin.sdk.AppLovinSdk;

public class AppLovinInterstitialAd {
	public static AppLovinInterstitialAdDialog create(AppLovinSdk sdk, Activity activity) {
		return new AppLovinInterstitialAdDialog();
	}
}
