package com.selbevel.bobosepictale;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * Starts the app as Android would, under Robolectric: the manifest's application (PelranorApplication, which runs
 * EnvInit.initSdk) and the service it starts, then the launcher activity, then each activity that a screen starts by
 * itself, printing every screen that comes up: its activity and the texts it shows. Run: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent service = Shadows.shadowOf(app).getNextStartedService();
		Robolectric.buildService(Class.forName(service.getComponent().getClassName()).asSubclass(Service.class), service)
				.create().startCommand(0, 1);
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		while (intent != null) {
			Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
			System.out.println("== " + screen.getName());
			printTexts(activity.getWindow().getDecorView());
			intent = nextStartedActivity(app);
		}
		System.out.println("== no screen started within 10 s: the app waits for its user");
	}

	// Runs the main looper and the app's own threads for up to 10 s, until an activity is started
	private static Intent nextStartedActivity(Application app) throws InterruptedException {
		for (int i = 0; i < 100; i++) {
			Thread.sleep(100);
			ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
			Intent next = Shadows.shadowOf(app).getNextStartedActivity();
			if (next != null) {
				return next;
			}
		}
		return null;
	}

	static void printTexts(View view) {
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("   " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
