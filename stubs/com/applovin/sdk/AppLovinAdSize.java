// Stand-in for the AppLovin SDK's AppLovinAdSize (an ad service).
package com.applovin.sdk;

public class AppLovinAdSize {
	public static final AppLovinAdSize INTERSTITIAL = new AppLovinAdSize();
}
