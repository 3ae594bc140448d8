package com.selbevel.bobosepictale;

import android.app.AlarmManager;
import android.content.Context;

import com.flurry.android.FlurryAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/**
 * Plays the Unity engine's part: starts UnityPlayerActivity and calls its methods as the game's scripts do; the
 * UnityPlayer stand-in prints every UnitySendMessage. Action IDs as the bundled CMS settings (assets/cms/settings.xml)
 * give them: 1 interstitial, 2 exit interstitial, 3 start interstitial, 4 banner, 5 video reward, 6 cross-promotion.
 * Run: mvn -q test -Dtest=UnityExample
 */
@RunWith(RobolectricTestRunner.class)
public class UnityExample {

	@Test
	public void play() {
		UnityPlayerActivity game = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
		game.IsInterstitialAvailable("1");
		game.ShowInterstitial("1");
		ShadowLooper.idleMainLooper(); // the player closes the ad
		game.IsBannerAvailable("4");
		game.ShowBanner("4");
		game.HideBanner();
		game.IsVideoRewardAvailable("5");
		game.ShowVideoReward("5");
		ShadowLooper.idleMainLooper();
		game.IsStickeeAdsAvailable("6");
		game.IsADreadyForActionForID("1");
		game.PokrenutNivo("3");
		game.PredjenNivoIPoeni("3", "1200");
		game.PoslednjiOdigranNivo("3");
		game.FlurryEvents("Shop#item#banana");
		game.RejtovanaAplikacija("5");
		game.SendNotification("3600", "Bobo misses you!", 7);
		System.out.println("Flurry: " + FlurryAgent.log);
		AlarmManager alarms = (AlarmManager) game.getSystemService(Context.ALARM_SERVICE);
		System.out.println("Alarms set: " + Shadows.shadowOf(alarms).getScheduledAlarms().size());
		game.CancelNotification(7);
		System.out.println("Alarms set after CancelNotification: " + Shadows.shadowOf(alarms).getScheduledAlarms().size());
		game.ShowInterstitial("2");
		ShadowLooper.idleMainLooper();
		System.out.println("Game finished after the exit interstitial closed: " + game.isFinishing());
	}
}
