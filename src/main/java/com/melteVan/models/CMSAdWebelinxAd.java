package com.melteVan.models;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.util.ArrayList;

/**
 * An ad from the CMS's own ads list (cross-promotion, in-house, paid), as CMSAdsParser reads it.
 */
public class CMSAdWebelinxAd extends CMSAd {
	private String identityID;
	private String minOs;
	private String maxOs;
	private String link;
	private String location;
	private String trackingPixel;
	private String advertisingID;
	private String uuid;
	private String identity;
	private String placement;
	private String SHA1advertisingID;
	private String SHA1uuid;
	private String MD5advertisingID;
	private String MD5uuid;
	private String creative;
	private String ad;
	private String identityAndAdAndCreative;
	private String identityAndAd;
	private String adAndCreative;
	private ArrayList<Integer> adTypes = new ArrayList<Integer>();

	/**
	 * A click opens the ad's link (its store page).
	 */
	@Override
	public void registerViewForInteraction(final Activity context, View view) {
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
			}
		});
	}

	public void addForAdType(Integer adType) {
		adTypes.add(adType);
	}

	public boolean isForAdType(int adType) {
		return adTypes.contains(adType);
	}

	public String getIdentityID() {
		return identityID;
	}

	public void setIdentityID(String identityID) {
		this.identityID = identityID;
	}

	public String getMinOs() {
		return minOs;
	}

	public void setMinOs(String minOs) {
		this.minOs = minOs;
	}

	public String getMaxOs() {
		return maxOs;
	}

	public void setMaxOs(String maxOs) {
		this.maxOs = maxOs;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public void setTrackingPixel(String trackingPixel) {
		this.trackingPixel = trackingPixel;
	}

	public void setAdvertisingID(String advertisingID) {
		this.advertisingID = advertisingID;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public void setIdentity(String identity) {
		this.identity = identity;
	}

	public void setPlacement(String placement) {
		this.placement = placement;
	}

	public void setSHA1advertisingID(String SHA1advertisingID) {
		this.SHA1advertisingID = SHA1advertisingID;
	}

	public void setSHA1uuid(String SHA1uuid) {
		this.SHA1uuid = SHA1uuid;
	}

	public void setMD5advertisingID(String MD5advertisingID) {
		this.MD5advertisingID = MD5advertisingID;
	}

	public void setMD5uuid(String MD5uuid) {
		this.MD5uuid = MD5uuid;
	}

	public void setCreative(String creative) {
		this.creative = creative;
	}

	public void setAd(String ad) {
		this.ad = ad;
	}

	public void setIdentityAndAdAndCreative(String identityAndAdAndCreative) {
		this.identityAndAdAndCreative = identityAndAdAndCreative;
	}

	public void setIdentityAndAd(String identityAndAd) {
		this.identityAndAd = identityAndAd;
	}

	public void setAdAndCreative(String adAndCreative) {
		this.adAndCreative = adAndCreative;
	}
}
