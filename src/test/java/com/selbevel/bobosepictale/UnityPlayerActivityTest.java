package com.selbevel.bobosepictale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.applovin.sdk.AppLovinPostbackService;
import com.flurry.android.FlurryAgent;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

/** The game's calls into UnityPlayerActivity and what the game is told back. */
@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest {
	private ActivityController<UnityPlayerActivity> controller;
	private UnityPlayerActivity game;

	@Before
	public void startGame() {
		UnityPlayer.messages.clear();
		FlurryAgent.log.clear();
		controller = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
		game = controller.get();
	}

	private void assertSent(String... messages) {
		ShadowLooper.idleMainLooper();
		for (String message : messages) {
			assertTrue(message + " in " + UnityPlayer.messages, UnityPlayer.messages.contains("WebelinxCMS." + message));
		}
	}

	@Test
	public void startTellsCmsReadyAndPassesEventsToPlayer() {
		assertSent("OnCMSReady(true)");
		assertEquals(Arrays.asList("init", "onStartSession"), FlurryAgent.log);
		UnityPlayer.calls.clear();
		controller.pause().resume();
		game.onWindowFocusChanged(true);
		game.onConfigurationChanged(new Configuration());
		assertEquals(Arrays.asList("pause", "resume", "windowFocusChanged(true)", "configurationChanged"), UnityPlayer.calls);
		KeyEvent key = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_A);
		game.dispatchKeyEvent(key);
		assertSame(key, UnityPlayer.lastEvent);
		MotionEvent touch = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0);
		game.onTouchEvent(touch);
		assertSame(touch, UnityPlayer.lastEvent);
		controller.stop();
		assertEquals("onEndSession", FlurryAgent.log.get(FlurryAgent.log.size() - 1));
	}

	@Test
	public void interstitialsShowAndExitTakeoverEndsGame() {
		// action 3 is the start interstitial, shown once the CMS offers it
		assertSent("ShowMessage(Prikazan je start interstitial sa ID-jem 3)");
		game.IsInterstitialAvailable("1");
		game.ShowInterstitial("1");
		game.ShowInterstitial("9");
		assertSent("InterstitialStatus(Ready#1)", "ShowMessage(Prikazan je interstitial sa ID-jem 1)",
				"InterstitialStatus(NotReady#9)");
		assertFalse(game.isFinishing());
		game.ShowInterstitial("2");
		ShadowLooper.idleMainLooper();
		assertTrue(game.isFinishing());
	}

	@Test
	public void bannerFromNativeAdShowsOpensAndHides() {
		AppLovinPostbackService.dispatched.clear();
		game.IsBannerAvailable("4");
		game.ShowBanner("4");
		game.ShowBanner("4");
		assertSent("BannerStatus(Ready)");
		ViewGroup top = (ViewGroup) game.mUnityPlayer.getChildAt(0);
		assertEquals(1, top.getChildCount());
		assertEquals(1, AppLovinPostbackService.dispatched.size());
		top.getChildAt(0).performClick();
		assertEquals(Intent.ACTION_VIEW, shadowOf(game).getNextStartedActivity().getAction());
		game.HideBanner();
		assertEquals(0, top.getChildCount());
	}

	@Test
	public void videoRewardRewardsWhenClosed() {
		game.IsVideoRewardAvailable("5");
		game.ShowVideoReward("5");
		assertSent("VideoRewardStatus(Ready#5)", "ShowMessage(Prikazan je VideoReward sa ID-jem 5)",
				"VideoRewardStatus(Reward#5)");
	}

	@Test
	public void adStatusAnswersForAction() {
		game.IsStickeeAdsAvailable("6");
		game.IsADreadyForActionForID("1");
		game.IsADreadyForActionForID("7");
		assertSent("StickeeStatus(Ready#6)", "ADstatus(Ready#1)", "ADstatus(NotReady#7)");
	}

	@Test
	public void analyticsReachFlurry() {
		FlurryAgent.log.clear();
		game.FlurryEvents("Shop#item#banana");
		game.FlurryEvents("Shop#item#");
		game.FlurryEvents("Shop#item");
		game.RejtovanaAplikacija("5");
		game.PokrenutNivo("3");
		game.PoslednjiOdigranNivo("3");
		game.PredjenNivoIPoeni("3", "120");
		assertEquals(Arrays.asList("Shop {item=banana}", "Shop {item=}", "Rejtovanje aplikacije {Rejtovanje - Dogadjaji na klik=5}",
				"Level 3 {Startovan nivo=Startovan}", "Level 3 {Poslednji Predjeni Nivo=Poslednji_Predjen}",
				"Level 3 {Zavrsen nivo=120}"), FlurryAgent.log);
	}

	@Test
	public void notificationAlarmPostsAndCancels() {
		ShadowAlarmManager alarms = shadowOf((AlarmManager) game.getSystemService(Context.ALARM_SERVICE));
		long now = System.currentTimeMillis();
		game.SendNotification("60", "Bobo misses you", 7);
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
		assertTrue(alarm.getTriggerAtMs() >= now + 60000);
		alarms.fireAlarm(alarm);
		ShadowLooper.idleMainLooper();
		Notification notification = shadowOf((NotificationManager) game.getSystemService(Context.NOTIFICATION_SERVICE))
				.getNotification(1250);
		assertEquals("Bobo misses you", shadowOf(notification).getContentText());
		assertEquals(UnityPlayerActivity.class.getName(),
				shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
		game.SendNotification("60", "Bobo misses you", 7);
		game.CancelNotification(7);
		assertTrue(alarms.getScheduledAlarms().isEmpty());
		game.SendNotification("2592000", "Bobo misses you", 8);
		assertTrue(alarms.peekNextScheduledAlarm().getTriggerAtMs() >= now + 2592000000L);
	}
}
