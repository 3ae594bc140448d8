// Stand-in for the AppLovin SDK's AppLovinNativeAdLoadListener (an ad service).
package com.applovin.nativeAds;

import java.util.List;

public interface AppLovinNativeAdLoadListener {
	void onNativeAdsLoaded(List ads);

	void onNativeAdsFailedToLoad(int errorCode);
}
