package com.pelranor.tvconnector.sdk.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.Window;

import com.pelranor.tvconnector.sdk.ui.HelloActivity;
import com.pelranor.tvconnector.sdk.ui.HintActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** The scan service: worker, window wrapper, what is in front, finishing. */
@RunWith(RobolectricTestRunner.class)
public class PelranorScanServiceTest {

	@After
	public void reset() {
		PelranorScanService.stopScanWorkers();
		PelranorScanService.activityRecords.clear();
		PelranorScanService.clearCurrentRecord();
		PelranorScanService.scanning = false;
		PelranorScanService.clearScanPending();
	}

	@Test
	public void startedServiceAttachesResumedGameAndOpensConnector() throws Exception {
		Activity game = Robolectric.buildActivity(Activity.class).setup().get();
		Robolectric.buildService(PelranorScanService.class).create().startCommand(0, 1);
		for (int i = 0; i < 100 && PelranorScanService.currentRecord == null; i++) {
			Thread.sleep(20);
			ShadowLooper.idleMainLooper();
		}
		assertSame(game, PelranorScanService.currentRecord.activity);
		assertTrue(game.getWindow().getCallback() instanceof WindowCallbackWrapper);
		// no controller with the game in front: the connector's first screen opens, and no more scans meanwhile
		assertEquals(HelloActivity.class.getName(),
				Shadows.shadowOf(game).getNextStartedActivity().getComponent().getClassName());
		assertTrue(PelranorScanService.scanning);
	}

	@Test
	public void attachedWindowIsWrappedOnceAndPassesKeysOn() {
		Activity game = Robolectric.buildActivity(Activity.class).setup().get();
		PelranorScanService.attachActivity(game);
		Window.Callback wrapper = game.getWindow().getCallback();
		assertTrue(wrapper instanceof WindowCallbackWrapper);
		PelranorScanService.attachActivity(game);
		assertSame(wrapper, game.getWindow().getCallback());
		wrapper.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		wrapper.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(game.isFinishing());
	}

	@Test
	public void reattachedActivityLeavesTheOthersInactive() {
		Activity game = Robolectric.buildActivity(Activity.class).setup().get();
		Activity other = Robolectric.buildActivity(Activity.class).setup().get();
		PelranorScanService.attachActivity(game);
		PelranorScanService.attachActivity(other);
		PelranorScanService.attachActivity(game);
		assertFalse(PelranorScanService.activityRecords.get(1).active);
		assertTrue(PelranorScanService.currentRecord.active);
	}

	@Test
	public void queriesFollowTheFrontActivityAndNoScanOverSdkScreens() {
		Activity game = Robolectric.buildActivity(Activity.class).setup().get();
		PelranorScanService.attachActivity(game);
		assertFalse(PelranorScanService.isPelranorActivity() || PelranorScanService.isScanActivity());
		PelranorScanService.currentRecord.activity = new HintActivity();
		assertTrue(PelranorScanService.isPelranorActivity() && PelranorScanService.isScanActivity()
				&& PelranorScanService.isHintActivityShown());
		PelranorScanService.currentRecord.activity = new HelloActivity();
		assertTrue(PelranorScanService.isPelranorActivity());
		assertFalse(PelranorScanService.isScanActivity() || PelranorScanService.isHintActivityShown());
		new ScanTask().run();
		assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	@Test
	public void buttonAFinishesEveryKnownActivity() {
		Activity first = Robolectric.buildActivity(Activity.class).setup().get();
		Activity second = Robolectric.buildActivity(Activity.class).setup().get();
		PelranorScanService.attachActivity(first);
		PelranorScanService.attachActivity(second);
		PelranorScanService.scanning = true;
		PelranorScanService.onButtonAPressed();
		assertTrue(first.isFinishing() && second.isFinishing());
		assertFalse(PelranorScanService.scanning);
	}
}
