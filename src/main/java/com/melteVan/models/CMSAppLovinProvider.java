package com.melteVan.models;

import android.app.Activity;
import android.content.Context;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.nativeAds.AppLovinNativeAd;
import com.applovin.nativeAds.AppLovinNativeAdLoadListener;
import com.applovin.nativeAds.AppLovinNativeAdService;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;
import com.melteVan.CMSMain;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.Timer;
import java.util.TimerTask;

public class CMSAppLovinProvider extends CMSProvider {

	/**
	 * The app lovin dialog, used to present full screen interstitial ads.
	 */
	private AppLovinInterstitialAdDialog interstitialAdDialog;

	/**
	 * The current Ad about to be shown to the user.
	 */
	private AppLovinAd currentAd;

	private ArrayList<CMSAd> mNativeAds = new ArrayList<CMSAd>();

	private Timer nativeLoad;
	private int numberOfNativeAdToLoad = 10;

	// consecutive interstitial load failures, shared across retries
	private int numberOfFailed = 0;

	public CMSAppLovinProvider(Context context) {
		super(context);

	}

	private void loadNativeAd(final Context context) {
		if (context != null) {

			mNativeAds.clear();

			if (nativeLoad != null) {
				nativeLoad.cancel();
				nativeLoad = null;
			}
			nativeLoad = new Timer();
			TimerTask task = new TimerTask() {
				public void run() {
					setIsReadyForAdType(CMSMain.NATIVE, false);
				}
			};

			if (getOptionValue("207").length() != 0 && !getOptionValue("207").equalsIgnoreCase("0")) {
				try {
					numberOfNativeAdToLoad = Integer.valueOf(getOptionValue("207"));
				} catch (Exception e) {
					numberOfNativeAdToLoad = 10;
				}
			}

			AppLovinNativeAdService nativeAdService = AppLovinSdk.getInstance(context).getNativeAdService();
			nativeAdService.loadNativeAds(numberOfNativeAdToLoad, new AppLovinNativeAdLoadListener() {
				@Override
				public void onNativeAdsLoaded(List ads) {
					ListIterator iterator = ads.listIterator();

					while (iterator.hasNext() && mNativeAds.size() < numberOfNativeAdToLoad) {
						CMSAdAppLovin nad = new CMSAdAppLovin();
						nad.setNativeAd((AppLovinNativeAd) iterator.next());
						mNativeAds.add(nad);

					}
					if (nativeLoad != null) {
						nativeLoad.cancel();
						nativeLoad = null;
					}
					setIsReadyForAdType(CMSMain.NATIVE, true);
				}

				@Override
				public void onNativeAdsFailedToLoad(final int errorCode) {
					if (nativeLoad != null) {
						nativeLoad.cancel();
						nativeLoad = null;
					}
					setIsReadyForAdType(CMSMain.NATIVE, false);
				}
			});
			if (nativeLoad != null && task != null) {
				nativeLoad.schedule(task, 3500);
			}
		}
	}

	/**
	 * @param context
	 *            should be activity for correct work of applovin sdk..
	 * @param adType
	 */
	@Override
	public void load(Context context, int adType) {
		super.load(context, adType);

		if (adType == CMSMain.INTERSTITIAL) {

			interstitialAdDialog = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(context), (Activity) context);
			interstitialAdDialog.setAdDisplayListener(new AppLovinAdDisplayListener() {
				@Override
				public void adDisplayed(AppLovinAd ad) {
				}

				@Override
				public void adHidden(AppLovinAd ad) {
					fullScreenADclosedForActionID();
				}
			});
			loadInterstitial(context);
			setLoadedForAdType(adType, true);
		} else if (adType == CMSMain.NATIVE) {
			loadNativeAd(context);
			setLoadedForAdType(adType, true);
		}
	}

	@Override
	public ArrayList<CMSAd> nativeAd(Context context, String placement) {
		return mNativeAds;
	}

	@Override
	public void showInterstitial(Context context, String placement) {
		super.showInterstitial(context, placement);
		if (interstitialAdDialog != null && currentAd != null) {
			setIsReadyForAdType(CMSMain.INTERSTITIAL, false);
			if (this.getOptionValue("206").length() > 0) {
				interstitialAdDialog.showAndRender(currentAd, getOptionValue("206"));
			} else {
				interstitialAdDialog.showAndRender(currentAd);
			}
			fullScreenADdisplayedForActionID();
			this.loadInterstitial(context);
		}

	}

	private void loadInterstitial(final Context mContext) {

		if (mContext != null && mContext instanceof Activity) {

			AppLovinSdk.getInstance(mContext).getAdService().loadNextAd(AppLovinAdSize.INTERSTITIAL, new AppLovinAdLoadListener() {

				@Override
				public void failedToReceiveAd(int errorCode) {
					setIsReadyForAdType(CMSMain.INTERSTITIAL, false);
					if (errorCode == -102 || errorCode == -103) {
						loadInterstitial(mContext);
					} else {
						numberOfFailed++;
						if (numberOfFailed < 5) {
							loadInterstitial(mContext);
						}
					}

				}

				@Override
				public void adReceived(AppLovinAd ad) {
					if (ad != null) {
						currentAd = ad;
						setIsReadyForAdType(CMSMain.INTERSTITIAL, true);
						numberOfFailed = 0;
					}
				}
			});
		}
	}

}
