package com.melteVan.models;

import android.app.Activity;
import android.view.View;

import com.applovin.nativeAds.AppLovinNativeAd;
import com.applovin.sdk.AppLovinPostbackListener;
import com.applovin.sdk.AppLovinSdk;

public class CMSAdAppLovin extends CMSAd {
	AppLovinNativeAd mNativeAd;
	boolean impresionSubmited = false;

	@Override
	public void registerViewForInteraction(final Activity context, View view) {
		if (mNativeAd != null && view != null && context != null) {
			// impresion Tracking
			if (!impresionSubmited) {
				AppLovinSdk appLovinSdk = AppLovinSdk.getInstance(context);
				if (appLovinSdk != null) {
					String impressionUrl = mNativeAd.getImpressionTrackingUrl();
					appLovinSdk.getPostbackService().dispatchPostbackAsync(impressionUrl, new AppLovinPostbackListener() {
						@Override
						public void onPostbackFailure(String url, int error) {
						}

						@Override
						public void onPostbackSuccess(String url) {
							impresionSubmited = true;
						}
					});
				}
			}
			// Set on click listener
			view.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (mNativeAd != null && context != null) {
						mNativeAd.launchClickTarget(context);
						return;
					}
				}
			});
		}

	}

	public void setNativeAd(AppLovinNativeAd nativeAd) {
		mNativeAd = nativeAd;
		this.setAdID(String.valueOf(mNativeAd.getAdId()));
		this.setName(mNativeAd.getTitle());
		this.setCallToAction(mNativeAd.getCtaText());
		if (mNativeAd.getIconUrl() != null && mNativeAd.getIconUrl().length() > 0)
			this.addCreative(new CMSCreative(mNativeAd.getIconUrl()), "icon");
		if (mNativeAd.getImageUrl() != null && mNativeAd.getImageUrl().length() > 0)
			this.addCreative(new CMSCreative(mNativeAd.getImageUrl()), "splashH");
	}
}
