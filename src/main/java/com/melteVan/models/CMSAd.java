package com.melteVan.models;

import android.app.Activity;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * An ad a provider serves for native ads and banners: its name, call to action and creatives by type
 * ("icon", "splashH", "splashV", "gif", "custom1", "custom2").
 */
public abstract class CMSAd {
	private String adID;
	private String name;
	private String callToAction;
	private HashMap<String, ArrayList<CMSCreative>> creatives = new HashMap<String, ArrayList<CMSCreative>>();

	/**
	 * Tracks the ad's impression and opens its target when the view is clicked.
	 */
	public abstract void registerViewForInteraction(Activity context, View view);

	public void setAdID(String adID) {
		this.adID = adID;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCallToAction() {
		return callToAction;
	}

	public void setCallToAction(String callToAction) {
		this.callToAction = callToAction;
	}

	public void addCreative(CMSCreative creative, String type) {
		creativesFor(type).add(creative);
	}

	private ArrayList<CMSCreative> creativesFor(String type) {
		if (!creatives.containsKey(type)) {
			creatives.put(type, new ArrayList<CMSCreative>());
		}
		return creatives.get(type);
	}

	public ArrayList<CMSCreative> getCreativesForIcon() {
		return creativesFor("icon");
	}

	public ArrayList<CMSCreative> getCreativesForSplashH() {
		return creativesFor("splashH");
	}

	public ArrayList<CMSCreative> getCreativesForSplashV() {
		return creativesFor("splashV");
	}

	public ArrayList<CMSCreative> getCreativesForGif() {
		return creativesFor("gif");
	}

	public ArrayList<CMSCreative> getCreativesForCustom1() {
		return creativesFor("custom1");
	}

	public ArrayList<CMSCreative> getCreativesForCustom2() {
		return creativesFor("custom2");
	}
}
