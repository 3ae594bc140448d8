package com.pelranor.tvconnector.sdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.hardware.SensorManager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

// The screens nothing starts: UnderLineActivity, GamePauseActivity and MainActivity
@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest {

	@Test
	public void showTheGamesInformation() {
		for (Class<? extends Activity> screen : new Class[] { UnderLineActivity.class, GamePauseActivity.class }) {
			Activity activity = Robolectric.buildActivity(screen).setup().get();
			assertEquals("Banana Island - Bobo's Epic Tale", text(activity, "tvuoosdk_gamename"));
			assertEquals("Selbevel", text(activity, "tvuoosdk_cp_txt2"));
			assertEquals("melteVan", text(activity, "tvuoosdk_publish_txt2"));
			assertEquals("1.0", text(activity, "tvuoosdk_ver_txt2"));
		}
	}

	@Test
	public void underLineShowsTheConnectDialogWhileAGamepadIsPlugged() {
		Tv.gamepad(true);
		try {
			UnderLineActivity activity = Robolectric.buildActivity(UnderLineActivity.class).setup().get();
			activity.onWindowFocusChanged(true);
			assertTrue(ShadowDialog.getLatestDialog() instanceof ConnectDialog);
		} finally {
			Tv.gamepad(false);
		}
	}

	@Test
	public void mainActivityRegistersItsSensorListener() {
		Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		SensorManager sensors = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
		assertTrue(Shadows.shadowOf(sensors).getListeners().get(0) instanceof SensorListener);
	}

	private static String text(Activity activity, String name) {
		return ((TextView) Tv.view(activity, name)).getText().toString();
	}
}
