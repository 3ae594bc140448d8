// Stand-in for the AppLovin SDK's AppLovinNativeAd (an ad service): a made-up ad whose click target opens a view.
package com.applovin.nativeAds;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class AppLovinNativeAd {
	private final long adId;

	public AppLovinNativeAd(long adId) {
		this.adId = adId;
	}

	public long getAdId() {
		return adId;
	}

	public String getTitle() {
		return "AppLovin ad " + adId;
	}

	public String getCtaText() {
		return "Install";
	}

	public String getIconUrl() {
		return "applovin://ad/" + adId + "/icon.png";
	}

	public String getImageUrl() {
		return "applovin://ad/" + adId + "/image.png";
	}

	public String getImpressionTrackingUrl() {
		return "applovin://ad/" + adId + "/impression";
	}

	public void launchClickTarget(Context context) {
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.ad" + adId)));
	}
}
