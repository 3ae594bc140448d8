package com.melteVan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.nativeAds.AppLovinNativeAdService;
import com.applovin.sdk.AppLovinAdService;
import com.melteVan.helpers.CMSVersionAndr;
import com.melteVan.models.CMSAppLovinProvider;
import com.melteVan.models.CMSAdWebelinxAd;
import com.melteVan.parsers.CMSAdsParser;
import com.selbevel.bobosepictale.UnityPlayerActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The CMS's rules: version order, the ads list's filtering, AppLovin's retries and options, routing by action. */
@RunWith(RobolectricTestRunner.class)
public class CMSTest {
	private final Activity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();

	@After
	public void resetAppLovin() {
		AppLovinAdService.errorCodes.clear();
		AppLovinNativeAdService.errorCode = 0;
	}

	@Test
	public void versionsCompareByNumbers() {
		assertTrue(new CMSVersionAndr("4.0.3").compareTo(new CMSVersionAndr("15")) < 0);
		assertTrue(new CMSVersionAndr("4.10").compareTo(new CMSVersionAndr("4.9")) > 0);
		assertEquals(0, new CMSVersionAndr("5.0").compareTo(new CMSVersionAndr("5")));
	}

	private static String names(List<CMSAdWebelinxAd> ads) {
		List<String> names = new ArrayList<String>();
		for (CMSAdWebelinxAd ad : ads) {
			names.add(ad.getName() + "/" + ad.getCallToAction());
		}
		return names.toString();
	}

	@Test
	public void adsParserLeavesOutInstalledAndOtherOsAds() {
		// the bundled cms/ads.xml: this game's own ad, one for minOs 99 and one for maxOs 4.4 are left out
		CMSAdsParser parser = new CMSAdsParser(RuntimeEnvironment.getApplication());
		parser.getAds();
		assertEquals("[Jungle Run/Play now]", names(parser.getCrossPromotionAds()));
		assertEquals("[Monkey Puzzle/Solve it]", names(parser.getInHouseAds()));
		assertEquals("[Island Deluxe/Get it]", names(parser.getPaidAds()));
	}

	@Test
	public void appLovinProviderRetriesAndLoadsNativeCount() {
		CMSAppLovinProvider provider = new CMSAppLovinProvider(activity);
		// -102 and -103 retry uncounted; other errors retry until the fifth in a row
		AppLovinAdService.errorCodes.addAll(Arrays.asList(-102, -1, -103, -1, -1, -1, -1, -1));
		provider.load(activity, 2);
		assertEquals(1, AppLovinAdService.errorCodes.size());
		assertFalse(provider.isReadyForAdType(2));

		provider.setOptionValue("207", "3");
		provider.load(activity, 4);
		assertEquals(3, provider.nativeAd(activity, "").size());
		AppLovinNativeAdService.errorCode = -1;
		provider.load(activity, 4);
		assertFalse(provider.isReadyForAdType(4));
	}

	@Test
	public void cmsRoutesActionsAndTellsListener() {
		final List<String> heard = new ArrayList<String>();
		CMSMain.CMSMainInterface listener = (CMSMain.CMSMainInterface) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { CMSMain.CMSMainInterface.class }, new InvocationHandler() {
					public Object invoke(Object proxy, Method method, Object[] args) {
						heard.add(method.getName() + (args == null ? "" : " " + args[0]));
						return null;
					}
				});
		CMSMain.startCMS(false, false);
		CMSMain.resume(activity, listener);
		assertEquals(Arrays.asList("startInterstitialAvaiableForActionID 3", "videoRewardedAvaiableForActionID 5",
				"bannerAvaiableForActionID 4", "optionsReady"), heard);
		// without cross-promotion, action 6 has no provider
		assertFalse(CMSMain.isADreadyForActionID(activity, "6"));
		assertEquals(null, CMSMain.bannerViewForActionID(activity, "1"));

		heard.clear();
		assertTrue(CMSMain.showVideoRewardlForActionID(activity, "5"));
		ShadowLooper.idleMainLooper();
		assertEquals("game_interstitial", AppLovinInterstitialAdDialog.lastPlacement);
		assertEquals(Arrays.asList("startInterstitialUnavaiableForActionID 3", "videoRewardedUnavaiableForActionID 5",
				"takeoverADdisplayedForActionID 5", "startInterstitialAvaiableForActionID 3",
				"videoRewardedAvaiableForActionID 5", "takeoverADhiddenForActionID 5", "videoRewardedForActionID 5"),
				heard);
	}
}
