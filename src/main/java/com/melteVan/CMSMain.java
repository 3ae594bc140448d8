package com.melteVan;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melteVan.models.CMSAd;
import com.melteVan.models.CMSAppLovinProvider;
import com.melteVan.models.CMSProvider;
import com.melteVan.models.CMSWebelinxProvider;
import com.melteVan.parsers.CMSAdsParser;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.util.HashMap;
import java.util.LinkedHashMap;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * The ad CMS: its settings say which provider and ad type serve each action ID the game asks for. The CMS server
 * can't be had: the settings bundled in assets (SETTINGS_XML) stand in for its answer, and, with cross-promotion,
 * the bundled ads list (CMSParser.ADS_XML) for its ads.
 */
public class CMSMain {
	public static final String SETTINGS_XML = "cms/settings.xml";

	/** Ad types of the settings' actions; providers load 2 and 4. */
	public static final int BANNER = 1, INTERSTITIAL = 2, START_INTERSTITIAL = 3, NATIVE = 4, VIDEO_REWARD = 5;

	public interface CMSMainInterface {
		void optionsReady();

		void takeoverADdisplayedForActionID(String actionID);

		void takeoverADhiddenForActionID(String actionID);

		void nativeAvaiableForActionID(String actionID);

		void nativeUnavaiableForActionID(String actionID);

		void bannerAvaiableForActionID(String actionId);

		void bannerUnavaibleForActionID(String actionId);

		void startInterstitialAvaiableForActionID(String actionId);

		void startInterstitialUnavaiableForActionID(String actionId);

		void videoRewardedForActionID(String actionId);

		void videoRewardedAvaiableForActionID(String actionId);

		void videoRewardedUnavaiableForActionID(String actionId);
	}

	static class Action {
		CMSProvider provider;
		int type;
	}

	private static boolean fromServer, crossPromotion, settingsRead, startInterstitialShown;
	private static CMSMainInterface listener;
	private static LinkedHashMap<String, Action> actions = new LinkedHashMap<String, Action>();
	private static String shownActionID;

	public static void startCMS(boolean fromServer, boolean crossPromotion) {
		CMSMain.fromServer = fromServer;
		CMSMain.crossPromotion = crossPromotion;
		settingsRead = false;
		startInterstitialShown = false;
		actions = new LinkedHashMap<String, Action>();
	}

	/**
	 * The first time: reads the settings, makes their providers, loads the ad types they name, then tells the
	 * listener the options are ready.
	 */
	public static void resume(Activity activity, CMSMainInterface listener) {
		CMSMain.listener = listener;
		if (settingsRead) {
			return;
		}
		settingsRead = true;
		if (fromServer) {
			Log.i("CMS", "the CMS server can't be had: " + SETTINGS_XML + " stands in for its answer");
		}
		try {
			Document settings = DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(activity.getAssets().open(SETTINGS_XML));
			HashMap<String, CMSProvider> providers = new HashMap<String, CMSProvider>();
			NodeList list = settings.getElementsByTagName("provider");
			for (int i = 0; i < list.getLength(); i++) {
				Element element = (Element) list.item(i);
				CMSProvider provider = makeProvider(activity, element.getAttribute("name"));
				if (provider == null) {
					continue;
				}
				NodeList options = element.getElementsByTagName("option");
				for (int j = 0; j < options.getLength(); j++) {
					Element option = (Element) options.item(j);
					provider.setOptionValue(option.getAttribute("id"), option.getTextContent().trim());
				}
				providers.put(element.getAttribute("name"), provider);
			}
			list = settings.getElementsByTagName("action");
			for (int i = 0; i < list.getLength(); i++) {
				Element element = (Element) list.item(i);
				Action action = new Action();
				action.provider = providers.get(element.getAttribute("provider"));
				action.type = Integer.parseInt(element.getAttribute("type"));
				if (action.provider != null) {
					actions.put(element.getAttribute("id"), action);
				}
			}
		} catch (Exception e) {
			Log.e("CMS", "can't read " + SETTINGS_XML, e);
		}
		for (Action action : actions.values()) {
			if (!action.provider.isLoadedForAdType(providerType(action.type))) {
				action.provider.load(activity, providerType(action.type));
			}
		}
		listener.optionsReady();
	}

	private static CMSProvider makeProvider(Activity activity, String name) {
		if (name.equalsIgnoreCase("AppLovin")) {
			return new CMSAppLovinProvider(activity);
		}
		if (name.equalsIgnoreCase("Webelinx") && crossPromotion) {
			CMSAdsParser parser = new CMSAdsParser(activity);
			parser.getAds();
			return new CMSWebelinxProvider(activity, parser.getCrossPromotionAds());
		}
		return null;
	}

	/**
	 * The provider's ad type for an action's type: start interstitials and video rewards are full-screen ads (a
	 * video reward is a rewarded interstitial: closing it rewards), banners are made from native ads.
	 */
	static int providerType(int type) {
		if (type == START_INTERSTITIAL || type == VIDEO_REWARD) {
			return INTERSTITIAL;
		}
		return type == BANNER ? NATIVE : type;
	}

	public static void pause(Activity activity) {
		// the providers here keep their ads while the game is paused
	}

	public static boolean isADreadyForActionID(Activity activity, String actionID) {
		Action action = actions.get(actionID);
		return action != null && action.provider.isReadyForAdType(providerType(action.type));
	}

	public static boolean showInterstitialForActionID(Activity activity, String actionID) {
		Action action = actions.get(actionID);
		if (action == null || providerType(action.type) != INTERSTITIAL || !isADreadyForActionID(activity, actionID)) {
			return false;
		}
		shownActionID = actionID;
		action.provider.showInterstitial(activity, actionID);
		return true;
	}

	/**
	 * Shows the start interstitial once.
	 */
	public static boolean showStartInterstitialForActionID(Activity activity, String actionID) {
		if (startInterstitialShown || !isADreadyForActionID(activity, actionID)) {
			return false;
		}
		startInterstitialShown = true;
		return showInterstitialForActionID(activity, actionID);
	}

	public static boolean showVideoRewardlForActionID(Activity activity, String actionID) {
		return showInterstitialForActionID(activity, actionID);
	}

	/**
	 * @return a banner made from the action's first native ad (its name and call to action), null when there is none
	 */
	public static ViewGroup bannerViewForActionID(Activity activity, String actionID) {
		Action action = actions.get(actionID);
		if (action == null || action.type != BANNER || action.provider.nativeAd(activity, actionID).isEmpty()) {
			return null;
		}
		CMSAd ad = action.provider.nativeAd(activity, actionID).get(0);
		LinearLayout banner = new LinearLayout(activity);
		TextView name = new TextView(activity);
		name.setText(ad.getName());
		banner.addView(name);
		TextView callToAction = new TextView(activity);
		callToAction.setText(ad.getCallToAction());
		banner.addView(callToAction);
		ad.registerViewForInteraction(activity, banner);
		return banner;
	}

	/**
	 * Tells the listener of each action that the provider's readiness for the ad type changed (the start
	 * interstitial is offered until it is shown).
	 */
	public static void readyChanged(CMSProvider provider, int adType, boolean ready) {
		for (String actionID : actions.keySet()) {
			Action action = actions.get(actionID);
			if (action.provider != provider || providerType(action.type) != adType) {
				continue;
			}
			switch (action.type) {
			case BANNER:
				if (ready) {
					listener.bannerAvaiableForActionID(actionID);
				} else {
					listener.bannerUnavaibleForActionID(actionID);
				}
				break;
			case START_INTERSTITIAL:
				if (!ready) {
					listener.startInterstitialUnavaiableForActionID(actionID);
				} else if (!startInterstitialShown) {
					listener.startInterstitialAvaiableForActionID(actionID);
				}
				break;
			case NATIVE:
				if (ready) {
					listener.nativeAvaiableForActionID(actionID);
				} else {
					listener.nativeUnavaiableForActionID(actionID);
				}
				break;
			case VIDEO_REWARD:
				if (ready) {
					listener.videoRewardedAvaiableForActionID(actionID);
				} else {
					listener.videoRewardedUnavaiableForActionID(actionID);
				}
				break;
			default:
				break;
			}
		}
	}

	public static void fullScreenADdisplayed() {
		listener.takeoverADdisplayedForActionID(shownActionID);
	}

	/**
	 * The shown ad was closed; closing a video reward rewards the player.
	 */
	public static void fullScreenADclosed() {
		String actionID = shownActionID;
		listener.takeoverADhiddenForActionID(actionID);
		if (actions.get(actionID).type == VIDEO_REWARD) {
			listener.videoRewardedForActionID(actionID);
		}
	}
}
