package com.pelranor.tvconnector.sdk.ui;

// Counts down, on the screen, the seconds the config may take to load; when they run out the load has timed out
class CountdownThread extends Thread {
	static final int SECONDS = 10;
	// what the screen shows
	static volatile int secondsLeft = SECONDS;

	private final LoadCfgActivity activity;

	CountdownThread(LoadCfgActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			for (secondsLeft = SECONDS; secondsLeft > 0; secondsLeft--) {
				if (activity.paused || activity.configLoaded) {
					return;
				}
				LoadCfgActivity.postUiUpdate(activity);
				Thread.sleep(1000);
			}
		} catch (InterruptedException e) {
			return;
		}
		LoadCfgActivity.markTimedOut(activity);
		LoadCfgActivity.postUiUpdate(activity);
	}
}
