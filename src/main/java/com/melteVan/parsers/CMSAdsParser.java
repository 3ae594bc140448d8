package com.melteVan.parsers;

import android.content.Context;

import com.melteVan.R;
import com.melteVan.helpers.CMSHelperFunctions;
import com.melteVan.helpers.CMSVersionAndr;
import com.melteVan.models.CMSAdWebelinxAd;
import com.melteVan.models.CMSCreative;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CMSAdsParser extends CMSParser {

	int currentTypeOfAd = 0;
	ArrayList<CMSAdWebelinxAd> crossPromotionAds = new ArrayList<CMSAdWebelinxAd>();
	ArrayList<CMSAdWebelinxAd> inHouseAds = new ArrayList<CMSAdWebelinxAd>();
	ArrayList<CMSAdWebelinxAd> paidAds = new ArrayList<CMSAdWebelinxAd>();
	CMSAdWebelinxAd mCurrentCmsAdWebelinxAd;

	public CMSAdsParser(Context context) {
		super(context);
	}

	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {
		super.endElement(uri, localName, qName);

		if (localName.equalsIgnoreCase("ad")) {
			// let's check if app is already installed on device
			// we display adds only for not existed apps
			if (!CMSHelperFunctions.isAppInstaled(context, mCurrentCmsAdWebelinxAd.getIdentityID())) {

				// need to check min os version
				// in case we don't have setting in XML, just return true
				boolean canShow = true;
				if (mCurrentCmsAdWebelinxAd.getMinOs() != null) {
					CMSVersionAndr appVersionMin = new CMSVersionAndr(android.os.Build.VERSION.RELEASE);
					CMSVersionAndr adVersionMin = new CMSVersionAndr(mCurrentCmsAdWebelinxAd.getMinOs());
					if (appVersionMin.compareTo(adVersionMin) < 0) {
						canShow = false;
					}
				}

				if (canShow && mCurrentCmsAdWebelinxAd.getMaxOs() != null) {
					CMSVersionAndr appVersionMax = new CMSVersionAndr(android.os.Build.VERSION.RELEASE);
					CMSVersionAndr adVersionMax = new CMSVersionAndr(mCurrentCmsAdWebelinxAd.getMaxOs());
					if (appVersionMax.compareTo(adVersionMax) > 0) {
						canShow = false;
					}
				}

				if (canShow) {
					switch (this.currentTypeOfAd) {
					case 0:
						crossPromotionAds.add(mCurrentCmsAdWebelinxAd);
						break;
					case 1:
						inHouseAds.add(mCurrentCmsAdWebelinxAd);
						break;
					case 2:
						paidAds.add(mCurrentCmsAdWebelinxAd);
						break;

					default:
						break;
					}
				}
			}
		} else if (localName.equalsIgnoreCase("type")) {
			mCurrentCmsAdWebelinxAd.addForAdType(Integer.valueOf(this.getCurrentValue().toString()));
		}
	}

	@Override
	public void getAds() {
		super.getAds();
	}

	public ArrayList<CMSAdWebelinxAd> getCrossPromotionAds() {
		return crossPromotionAds;
	}

	public ArrayList<CMSAdWebelinxAd> getInHouseAds() {
		return inHouseAds;
	}

	public ArrayList<CMSAdWebelinxAd> getPaidAds() {
		return paidAds;
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
		super.startElement(uri, localName, qName, attributes);
		if (localName.equalsIgnoreCase("crossPromotion")) {
			currentTypeOfAd = 0;
		} else if (localName.equalsIgnoreCase("crossPromotion")) {
			currentTypeOfAd = 0;
		} else if (localName.equalsIgnoreCase("inHouse")) {
			currentTypeOfAd = 1;
		} else if (localName.equalsIgnoreCase("paid")) {
			currentTypeOfAd = 2;
		} else if (localName.equalsIgnoreCase("ad")) {
			mCurrentCmsAdWebelinxAd = new CMSAdWebelinxAd();
			mCurrentCmsAdWebelinxAd.getCreativesForIcon().clear();
			mCurrentCmsAdWebelinxAd.getCreativesForCustom1().clear();
			mCurrentCmsAdWebelinxAd.getCreativesForCustom2().clear();
			mCurrentCmsAdWebelinxAd.getCreativesForGif().clear();
			mCurrentCmsAdWebelinxAd.getCreativesForSplashH().clear();
			mCurrentCmsAdWebelinxAd.getCreativesForSplashV().clear();
			if (attributes.getValue("identityID") != null) {
				mCurrentCmsAdWebelinxAd.setIdentityID(attributes.getValue("identityID"));
			}
			if (attributes.getValue("minOs") != null) {
				mCurrentCmsAdWebelinxAd.setMinOs(attributes.getValue("minOs"));
			}
			if (attributes.getValue("maxOs") != null) {
				mCurrentCmsAdWebelinxAd.setMaxOs(attributes.getValue("maxOs"));
			}
			if (attributes.getValue("link") != null) {
				mCurrentCmsAdWebelinxAd.setLink(attributes.getValue("link"));
			}
			if (attributes.getValue("location") != null) {
				mCurrentCmsAdWebelinxAd.setLocation(attributes.getValue("location"));
			}
			if (attributes.getValue("id") != null) {
				mCurrentCmsAdWebelinxAd.setAdID(attributes.getValue("id"));
			}
			if (attributes.getValue("name") != null) {
				if (attributes.getValue("name").length() > 2) {
					mCurrentCmsAdWebelinxAd.setName(attributes.getValue("name"));
				} else {
					// just if we don't have a name, put some default value
					mCurrentCmsAdWebelinxAd.setName("Ad");
				}

			}
			if (attributes.getValue("callToAction") != null) {
				if (attributes.getValue("callToAction").length() > 2) {
					mCurrentCmsAdWebelinxAd.setCallToAction(attributes.getValue("callToAction"));
				} else {
					// just if we don't have a callToAction, put some default value
					mCurrentCmsAdWebelinxAd.setCallToAction(context.getString(R.string.banner_get_it));
				}
			} else {
				mCurrentCmsAdWebelinxAd.setCallToAction(context.getString(R.string.banner_get_it));
			}
			if (attributes.getValue("trackingPixel") != null) {
				mCurrentCmsAdWebelinxAd.setTrackingPixel(attributes.getValue("trackingPixel"));
			}

			if (attributes.getValue("advertisingID") != null) {
				mCurrentCmsAdWebelinxAd.setAdvertisingID(attributes.getValue("advertisingID"));
			}

			if (attributes.getValue("uuid") != null) {
				mCurrentCmsAdWebelinxAd.setUuid(attributes.getValue("uuid"));
			}

			if (attributes.getValue("identity") != null) {
				mCurrentCmsAdWebelinxAd.setIdentity(attributes.getValue("identity"));
			}

			if (attributes.getValue("placement") != null) {
				mCurrentCmsAdWebelinxAd.setPlacement(attributes.getValue("placement"));
			}

			if (attributes.getValue("SHA1advertisingID") != null) {
				mCurrentCmsAdWebelinxAd.setSHA1advertisingID(attributes.getValue("SHA1advertisingID"));
			}
			if (attributes.getValue("SHA1uuid") != null) {
				mCurrentCmsAdWebelinxAd.setSHA1uuid(attributes.getValue("SHA1uuid"));
			}
			if (attributes.getValue("MD5advertisingID") != null) {
				mCurrentCmsAdWebelinxAd.setMD5advertisingID(attributes.getValue("MD5advertisingID"));
			}
			if (attributes.getValue("MD5uuid") != null) {
				mCurrentCmsAdWebelinxAd.setMD5uuid(attributes.getValue("MD5uuid"));
			}

			if (attributes.getValue("Creative") != null) {
				mCurrentCmsAdWebelinxAd.setCreative(attributes.getValue("Creative"));
			}
			if (attributes.getValue("ad") != null) {
				mCurrentCmsAdWebelinxAd.setAd(attributes.getValue("ad"));
			}
			if (attributes.getValue("identityAndAdAndCreative") != null) {
				mCurrentCmsAdWebelinxAd.setIdentityAndAdAndCreative(attributes.getValue("identityAndAdAndCreative"));
			}
			if (attributes.getValue("identityAndAd") != null) {
				mCurrentCmsAdWebelinxAd.setIdentityAndAd(attributes.getValue("identityAndAd"));
			}
			if (attributes.getValue("adAndCreative") != null) {
				mCurrentCmsAdWebelinxAd.setAdAndCreative(attributes.getValue("adAndCreative"));
			}

		} else if (localName.equalsIgnoreCase("creative")) {
			if (attributes.getValue("type") != null) {
				if (attributes.getValue("link") != null) {
					if (attributes.getValue("creativeID") != null) {
						CMSCreative creative = new CMSCreative(attributes.getValue("creativeID"),attributes.getValue("link"));
						mCurrentCmsAdWebelinxAd.addCreative(creative, attributes.getValue("type"));
					} else {
						CMSCreative creative = new CMSCreative(attributes.getValue("link"));
						mCurrentCmsAdWebelinxAd.addCreative(creative, attributes.getValue("type"));
					}
				}
			}
		}
	}
}
