package com.pelranor.tvconnector.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.hardware.SensorEvent;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.view.KeyEvent;
import android.view.Window;

import com.pelranor.tvconnector.sdk.hook.HookRegistry;
import com.pelranor.tvconnector.sdk.hook.PelranorYunosHook;
import com.pelranor.tvconnector.sdk.service.PelranorScanService;
import com.pelranor.tvconnector.sdk.utils.ConfigReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

/** Start-up through the manifest's application, the dialog window wrapper and the hooks. */
@RunWith(RobolectricTestRunner.class)
public class StartupTest {

	@Test
	public void applicationRunsInitSdk() {
		Application app = RuntimeEnvironment.getApplication();
		assertEquals("com.selbevel.bobosepictale.UnityPlayerActivity", ConfigReader.getValue("fclz"));
		assertTrue(com.nostra13.universalimageloader.core.ImageLoader.getInstance().isInited());
		assertEquals(PlatformDetector.PLATFORM_NONE, PlatformDetector.detect());
		assertFalse(PluginChecker.isInstalled(app));
		assertEquals(PelranorScanService.class.getName(),
				Shadows.shadowOf(app).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void hookedDialogIsWrappedOnceAndFiltersKeys() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		final List<KeyEvent> keys = new ArrayList<KeyEvent>();
		Dialog dialog = new Dialog(activity) {
			@Override
			public boolean dispatchKeyEvent(KeyEvent event) {
				keys.add(event);
				return true;
			}
		};
		HookRegistry.hook(Dialog.class, "show", new DialogShowListener());
		HookRegistry.callbackHooked("android.app.Dialog", "show", dialog);
		Window.Callback wrapper = dialog.getWindow().getCallback();
		assertTrue(wrapper instanceof DialogWindowCallback);
		PelranorYunosHook.callbackDialog(dialog);
		assertSame(wrapper, dialog.getWindow().getCallback());

		assertTrue(wrapper.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP)));
		// with a phone connected the filter swallows a gamepad's button
		PelranorConnectManager.connectByPhone(1, "id", "phone", 1080, 9);
		try {
			assertTrue(wrapper.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_A)));
		} finally {
			PelranorConnectManager.disconnectByPhone(9);
		}
		assertEquals(1, keys.size());
		assertEquals(KeyEvent.KEYCODE_DPAD_UP, keys.get(0).getKeyCode());
	}

	@Test
	public void yunosSensorHooksAddAndRemoveListeners() {
		SensorEventListener listener = new SensorEventListener() {
			public void onSensorChanged(SensorEvent event) {
			}

			public void onAccuracyChanged(Sensor sensor, int accuracy) {
			}
		};
		SensorRouter router = SensorRouter.getInstance();
		int before = router.getListenerCount();
		PelranorYunosHook.callbackSensorRl(listener);
		assertEquals(before + 1, router.getListenerCount());
		PelranorYunosHook.callbackUnregister(listener);
		assertEquals(before, router.getListenerCount());
	}
}
