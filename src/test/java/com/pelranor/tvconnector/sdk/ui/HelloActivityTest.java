package com.pelranor.tvconnector.sdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.StateListDrawable;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class HelloActivityTest {

	@Test
	public void showsTheGameAndGoesOnWithTheChosenMode() throws Exception {
		HelloActivity activity = Robolectric.buildActivity(HelloActivity.class).setup().get();
		assertEquals("Selbevel", ((TextView) Tv.view(activity, "tvuoosdk_cp_txt2")).getText().toString());
		assertEquals("melteVan", ((TextView) Tv.view(activity, "tvuoosdk_publish_txt2")).getText().toString());
		assertEquals("1.0", ((TextView) Tv.view(activity, "tvuoosdk_ver_txt2")).getText().toString());
		Button real = Tv.view(activity, "tvuoosdk_mode_txt1");
		Button phone = Tv.view(activity, "tvuoosdk_mode_txt2");
		// each mode button shows its state images (two and two the same image, loaded at once)
		assertTrue(Tv.waitFor(() -> real.getBackground() instanceof StateListDrawable));

		Tv.press(activity, KeyEvent.KEYCODE_DPAD_RIGHT);
		assertTrue(phone.isFocused());
		assertEquals(Color.parseColor("#ff18b4ed"), activity.virtualModeTitle.getCurrentTextColor());
		assertEquals(Color.parseColor("#ff979797"), activity.realModeTitle.getCurrentTextColor());
		Tv.press(activity, KeyEvent.KEYCODE_BUTTON_X);
		assertEquals(PelranorVHandle.class.getName(), Tv.nextStarted());

		Tv.press(activity, KeyEvent.KEYCODE_DPAD_LEFT);
		assertTrue(real.isFocused());
		assertEquals(Color.parseColor("#ff18b4ed"), activity.realModeTitle.getCurrentTextColor());
		real.performClick();
		assertEquals(ScanHandle.class.getName(), Tv.nextStarted());
	}

	// A phone already connected: the dialog says so, then the phone's screen comes (which starts the game)
	@Test
	public void connectDialogWhileAPhoneConnects() throws Exception {
		Tv.phone(true);
		try {
			HelloActivity activity = Robolectric.buildActivity(HelloActivity.class).setup().get();
			activity.onWindowFocusChanged(true);
			Dialog dialog = ShadowDialog.getLatestDialog();
			assertTrue(dialog instanceof ConnectDialog && dialog.isShowing());
			activity.onWindowFocusChanged(true);
			assertSame(dialog, ShadowDialog.getLatestDialog());

			ShadowLooper.idleMainLooper(ConnectDialog.SHOW_MS, TimeUnit.MILLISECONDS);
			assertFalse(dialog.isShowing());
			assertEquals(PelranorVHandle.class.getName(), Tv.nextStarted());
		} finally {
			Tv.phone(false);
		}
	}
}
