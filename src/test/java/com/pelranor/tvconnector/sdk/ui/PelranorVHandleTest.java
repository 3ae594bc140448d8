package com.pelranor.tvconnector.sdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PelranorVHandleTest {
	static final String GAME = "com.selbevel.bobosepictale.UnityPlayerActivity";

	// The QR code shows; a phone connects from the device's thread: the game starts, once, closing the SDK's screens
	@Test
	public void aPhoneConnectingStartsTheGameOnce() throws Exception {
		HelloActivity hello = Robolectric.buildActivity(HelloActivity.class).setup().get();
		PelranorVHandle handle = Robolectric.buildActivity(PelranorVHandle.class).setup().get();
		ImageView qrCode = Tv.view(handle, "tvuoosdk_erweima");
		assertTrue(Tv.waitFor(() -> qrCode.getDrawable() != null));
		Tv.nextStarted();
		Thread device = new Thread(() -> {
			try {
				Tv.phone(true);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		device.start();
		device.join();
		try {
			assertTrue(Tv.waitFor(() -> handle.isFinishing()));
			assertTrue(hello.isFinishing());
			assertEquals(GAME, Tv.nextStarted());
			Tv.view(handle, "tvuoosdk_btn1").performClick();
			assertNull(Tv.nextStarted());
			assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.endsWith("report 3 0 0")));
		} finally {
			Tv.phone(false);
		}
	}

	@Test
	public void startButtonStartsTheGameAndAActsAsBack() {
		PelranorVHandle handle = Robolectric.buildActivity(PelranorVHandle.class).setup().get();
		Tv.press(handle, KeyEvent.KEYCODE_BUTTON_X);
		assertEquals(GAME, Tv.nextStarted());

		handle = Robolectric.buildActivity(PelranorVHandle.class).setup().get();
		Tv.press(handle, KeyEvent.KEYCODE_BUTTON_A);
		assertTrue(handle.isFinishing());
	}
}
