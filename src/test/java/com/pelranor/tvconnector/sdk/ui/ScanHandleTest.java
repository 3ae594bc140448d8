package com.pelranor.tvconnector.sdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ScanHandleTest {

	@Test
	public void recognisesAPluggedGamepadThenShowsTheHints() throws Exception {
		ActivityController<ScanHandle> controller = Robolectric.buildActivity(ScanHandle.class).setup();
		ScanHandle handle = controller.get();
		assertEquals("请在USB接口插入您的游戏手柄", ((TextView) Tv.view(handle, "tvuoosdk_txt10")).getText().toString());
		assertEquals(View.VISIBLE, Tv.view(handle, "tvuoosdk_layout_insert_handle").getVisibility());
		Tv.gamepad(true);
		try {
			assertTrue(Tv.waitFor(() -> Tv.view(handle, "tvuoosdk_layout_identify_handle").getVisibility() == View.VISIBLE));
			assertEquals("正在识别您接入的手柄", ((TextView) Tv.view(handle, "tvuoosdk_txt10")).getText().toString());
			// a retry starts the search over: the gamepad is found again, and the hints still come once
			Tv.view(handle, "tvuoosdk_identify_btn1").performClick();
			assertEquals(View.VISIBLE, Tv.view(handle, "tvuoosdk_layout_insert_handle").getVisibility());
			assertTrue(Tv.waitFor(() -> handle.isFinishing()));
			assertEquals(HintActivity.class.getName(), Tv.nextStarted());
			Thread.sleep(ScanPollTask.IDENTIFY_MS);
			ShadowLooper.idleMainLooper();
			assertNull(Tv.nextStarted());
			assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.endsWith("report 6 1118 654")));
		} finally {
			Tv.gamepad(false);
			controller.pause();
		}
	}

	// A gamepad not on the adapted list (gamepads.txt): not supported, and "continue" goes on to the hints
	@Test
	public void anUnlistedGamepadIsNotSupported() throws Exception {
		ActivityController<ScanHandle> controller = Robolectric.buildActivity(ScanHandle.class).setup();
		ScanHandle handle = controller.get();
		Tv.gamepad(11720, 24577);
		try {
			assertTrue(Tv.waitFor(() -> Tv.view(handle, "tvuoosdk_layout_not_support").getVisibility() == View.VISIBLE));
			assertEquals("接入未经过适配支持手柄", ((TextView) Tv.view(handle, "tvuoosdk_txt10")).getText().toString());
			Tv.view(handle, "tvuoosdk_not_support_btn1").performClick();
			assertEquals(HintActivity.class.getName(), Tv.nextStarted());
			assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.endsWith("report 6 11720 24577")));
		} finally {
			Tv.gamepad(false);
			controller.pause();
		}
	}

	// Not supported: back. Network error: retry (the search starts over) / continue.
	@Test
	public void stateButtons() {
		ScanHandle handle = open();
		handle.showState(2);
		Tv.view(handle, "tvuoosdk_not_support_btn2").performClick();
		assertTrue(handle.isFinishing());

		handle = open();
		handle.showState(3);
		Tv.press(handle, KeyEvent.KEYCODE_DPAD_RIGHT);
		assertTrue(Tv.view(handle, "tvuoosdk_network_error_btn1").isFocused());
		Tv.press(handle, KeyEvent.KEYCODE_DPAD_LEFT);
		assertTrue(Tv.view(handle, "tvuoosdk_network_error_btn2").isFocused());
		Tv.view(handle, "tvuoosdk_network_error_btn1").performClick();
		assertEquals(View.VISIBLE, Tv.view(handle, "tvuoosdk_layout_insert_handle").getVisibility());
		handle.showState(3);
		Tv.view(handle, "tvuoosdk_network_error_btn2").performClick();
		assertEquals(HintActivity.class.getName(), Tv.nextStarted());
		assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.endsWith("report 6 0 0")));

		handle = open();
		Tv.view(handle, "tvuoosdk_btn1").performClick();
		assertTrue(handle.isFinishing());
	}

	private static ScanHandle open() {
		// paused: no search runs meanwhile
		return Robolectric.buildActivity(ScanHandle.class).setup().pause().get();
	}
}
