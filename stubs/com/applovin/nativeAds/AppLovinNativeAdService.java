// Stand-in for the AppLovin SDK's native ad service (an ad service): answers with the ads asked for, or with
// errorCode when a test sets it (0: no error).
package com.applovin.nativeAds;

import java.util.ArrayList;
import java.util.List;

public class AppLovinNativeAdService {
	public static int errorCode = 0;

	public void loadNativeAds(int count, AppLovinNativeAdLoadListener listener) {
		if (errorCode != 0) {
			listener.onNativeAdsFailedToLoad(errorCode);
			return;
		}
		List<AppLovinNativeAd> ads = new ArrayList<AppLovinNativeAd>();
		for (int i = 1; i <= count; i++) {
			ads.add(new AppLovinNativeAd(i));
		}
		listener.onNativeAdsLoaded(ads);
	}
}
