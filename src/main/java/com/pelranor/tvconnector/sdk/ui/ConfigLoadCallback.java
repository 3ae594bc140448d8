package com.pelranor.tvconnector.sdk.ui;

import com.pelranor.tvconnector.sdk.MotionEventRouter;

// Told on the loading thread that the connector config is read; a failed load ends the wait as a time out does
class ConfigLoadCallback implements MotionEventRouter.LoadCallback {
	private final LoadCfgActivity activity;

	ConfigLoadCallback(LoadCfgActivity activity) {
		this.activity = activity;
	}

	public void onLoaded(boolean success) {
		if (success) {
			LoadCfgActivity.markConfigLoaded(activity);
		} else {
			LoadCfgActivity.markTimedOut(activity);
		}
		LoadCfgActivity.postUiUpdate(activity);
	}
}
