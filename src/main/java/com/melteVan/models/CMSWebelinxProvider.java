package com.melteVan.models;

import android.content.Context;

import com.melteVan.CMSMain;

import java.util.ArrayList;

/**
 * The CMS's own provider: serves the cross-promotion ads of the ads list as native ads (type 4), those whose
 * types name it.
 */
public class CMSWebelinxProvider extends CMSProvider {
	private ArrayList<CMSAd> nativeAds = new ArrayList<CMSAd>();

	public CMSWebelinxProvider(Context context, ArrayList<CMSAdWebelinxAd> ads) {
		super(context);
		for (CMSAdWebelinxAd ad : ads) {
			if (ad.isForAdType(CMSMain.NATIVE)) {
				nativeAds.add(ad);
			}
		}
	}

	@Override
	public void load(Context context, int adType) {
		super.load(context, adType);
		setLoadedForAdType(adType, true);
		setIsReadyForAdType(adType, adType == CMSMain.NATIVE && !nativeAds.isEmpty());
	}

	@Override
	public ArrayList<CMSAd> nativeAd(Context context, String placement) {
		return nativeAds;
	}
}
