package com.pelranor.tvconnector.sdk.ui;

import android.app.Activity;
import android.content.Intent;
import android.hardware.input.InputManager;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.View;

import com.pelranor.tvconnector.sdk.PelranorConnectManager;
import com.pelranor.tvconnector.sdk.ui.layout.LayoutHelper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Method;
import java.util.concurrent.Callable;

// What a TV's user, and the connector's device layer, do to the screens
class Tv {
	static <T extends View> T view(Activity activity, String name) {
		return activity.findViewById(LayoutHelper.getViewId(activity, name));
	}

	static void press(Activity activity, int keyCode) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
	}

	// The device layer's call when a phone connects (true) or leaves
	static void phone(boolean connects) throws Exception {
		Method call = connects
				? PelranorConnectManager.class.getDeclaredMethod("connectByPhone", int.class, String.class, String.class, int.class, int.class)
				: PelranorConnectManager.class.getDeclaredMethod("disconnectByPhone", int.class);
		call.setAccessible(true);
		call.invoke(null, connects ? new Object[] { 0, "id", "phone", 1920, 7 } : new Object[] { 7 });
	}

	// A USB gamepad plugged into the TV (true) or unplugged
	static void gamepad(boolean plugged) {
		if (plugged) {
			gamepad(1118, 654);
		} else {
			Shadows.shadowOf(RuntimeEnvironment.getApplication().getSystemService(InputManager.class)).removeInputDevice(5);
		}
	}

	static void gamepad(int vendorId, int productId) {
		Shadows.shadowOf(RuntimeEnvironment.getApplication().getSystemService(InputManager.class)).addInputDevice(new InputDevice.Builder()
				.setId(5).setName("pad").setVendorId(vendorId).setProductId(productId).setSources(InputDevice.SOURCE_GAMEPAD).build());
	}

	// Runs the main looper while the app's threads work, until it holds (5 s at most)
	static boolean waitFor(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 100 && !condition.call(); i++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
		}
		return condition.call();
	}

	static String nextStarted() {
		Intent intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		return intent == null ? null : intent.getComponent().getClassName();
	}
}
