package com.pelranor.tvconnector.sdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.pelranor.tvconnector.sdk.MotionEventRouter;
import com.pelranor.tvconnector.sdk.bean.ConnectorConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
public class HintActivityTest {

	// The bundled config steers by the stick (mode 0); by the D-pad (mode 1) the D-pad's hints show instead
	@Test
	public void showsTheConfigsHintsThenAnyKeyStartsTheGame() throws Exception {
		CountDownLatch loaded = new CountDownLatch(1);
		MotionEventRouter.getInstance().loadConfig(RuntimeEnvironment.getApplication(), success -> loaded.countDown());
		loaded.await();
		ConnectorConfig config = MotionEventRouter.getInstance().getConfig();

		HintActivity activity = Robolectric.buildActivity(HintActivity.class).setup().get();
		assertHint(activity, "tvuoosdk_hinttxt4", "暂停");
		assertHint(activity, "tvuoosdk_hinttxt6", "摇杆控制波波移动");
		assertEquals(View.GONE, Tv.view(activity, "tvuoosdk_hinttxt12").getVisibility());

		config.mode = 1;
		try {
			activity = Robolectric.buildActivity(HintActivity.class).setup().get();
		} finally {
			config.mode = 0;
		}
		assertHint(activity, "tvuoosdk_hinttxt12", "向上爬");
		assertHint(activity, "tvuoosdk_hinttxt15", "向右走");
		assertEquals(View.GONE, Tv.view(activity, "tvuoosdk_hinttxt6").getVisibility());

		Tv.press(activity, KeyEvent.KEYCODE_BUTTON_B);
		assertTrue(activity.isFinishing());
		assertEquals(PelranorVHandleTest.GAME, Tv.nextStarted());
		Tv.press(activity, KeyEvent.KEYCODE_BUTTON_B);
		assertNull(Tv.nextStarted());
	}

	private static void assertHint(HintActivity activity, String name, String text) {
		TextView view = Tv.view(activity, name);
		assertEquals(View.VISIBLE, view.getVisibility());
		assertEquals(text, view.getText().toString());
	}
}
