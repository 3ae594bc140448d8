// Stand-in for the AppLovin SDK (an ad service that can't be had here): hands out its services.
package com.applovin.sdk;

import android.content.Context;

import com.applovin.nativeAds.AppLovinNativeAdService;

public class AppLovinSdk {
	private static final AppLovinSdk sdk = new AppLovinSdk();
	private final AppLovinAdService adService = new AppLovinAdService();
	private final AppLovinNativeAdService nativeAdService = new AppLovinNativeAdService();
	private final AppLovinPostbackService postbackService = new AppLovinPostbackService();

	public static AppLovinSdk getInstance(Context context) {
		return sdk;
	}

	public AppLovinAdService getAdService() {
		return adService;
	}

	public AppLovinNativeAdService getNativeAdService() {
		return nativeAdService;
	}

	public AppLovinPostbackService getPostbackService() {
		return postbackService;
	}
}
