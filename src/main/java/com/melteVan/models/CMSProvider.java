package com.melteVan.models;

import android.content.Context;

import com.melteVan.CMSMain;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

/**
 * An ad provider: loads the ad types the CMS settings give it (2 interstitial, 4 native), tells CMSMain when its
 * readiness for one changes and when its full-screen ad is shown and closed.
 */
public class CMSProvider {
	protected Context context;
	private HashMap<String, String> options = new HashMap<String, String>();
	private HashSet<Integer> loaded = new HashSet<Integer>();
	private HashSet<Integer> ready = new HashSet<Integer>();

	public CMSProvider(Context context) {
		this.context = context;
	}

	public void setOptionValue(String id, String value) {
		options.put(id, value);
	}

	/**
	 * @return the settings' option (e.g. "206" placement, "207" native ads count), "" when absent
	 */
	public String getOptionValue(String id) {
		return options.containsKey(id) ? options.get(id) : "";
	}

	public void load(Context context, int adType) {
	}

	public void setLoadedForAdType(int adType, boolean isLoaded) {
		if (isLoaded) {
			loaded.add(adType);
		} else {
			loaded.remove(adType);
		}
	}

	public boolean isLoadedForAdType(int adType) {
		return loaded.contains(adType);
	}

	public void setIsReadyForAdType(int adType, boolean isReady) {
		if (isReady ? ready.add(adType) : ready.remove(adType)) {
			CMSMain.readyChanged(this, adType, isReady);
		}
	}

	public boolean isReadyForAdType(int adType) {
		return ready.contains(adType);
	}

	public ArrayList<CMSAd> nativeAd(Context context, String placement) {
		return new ArrayList<CMSAd>();
	}

	public void showInterstitial(Context context, String placement) {
	}

	public void fullScreenADdisplayedForActionID() {
		CMSMain.fullScreenADdisplayed();
	}

	public void fullScreenADclosedForActionID() {
		CMSMain.fullScreenADclosed();
	}
}
