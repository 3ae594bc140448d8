package com.pelranor.tvconnector.sdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LoadCfgActivityTest {

	@Test
	public void spinsWhileTheConfigLoadsThenGoesOnToHello() throws Exception {
		LoadCfgActivity activity = Robolectric.buildActivity(LoadCfgActivity.class).setup().get();
		assertNotNull(Tv.view(activity, "tvuoosdk_loading").getAnimation());
		assertTrue(Tv.waitFor(() -> activity.isFinishing()));
		assertEquals(HelloActivity.class.getName(), Tv.nextStarted());
		assertNull(Tv.nextStarted());
	}

	// Counting down; timed out (or failed): the spinner stops and the screen says so; a load after that still goes on
	@Test
	public void countdownAndTimeout() {
		LoadCfgActivity activity = Robolectric.buildActivity(LoadCfgActivity.class).create().get();
		TextView text = Tv.view(activity, "tvuoosdk_txt2");
		new UiUpdateTask(activity).run();
		assertEquals("正在加载 " + CountdownThread.secondsLeft, text.getText().toString());

		LoadCfgActivity.markTimedOut(activity);
		new UiUpdateTask(activity).run();
		assertEquals("配置加载失败", text.getText().toString());
		assertNull(Tv.nextStarted());

		new ConfigLoadCallback(activity).onLoaded(true);
		ShadowLooper.idleMainLooper();
		assertEquals(HelloActivity.class.getName(), Tv.nextStarted());
	}
}
