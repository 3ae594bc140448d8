package com.pelranor.tvconnector.sdk.ui;

import android.view.View;

// "重试" while the gamepad is being identified: the search starts over
class IdentifyRetryClickListener implements View.OnClickListener {
	private final ScanHandle handle;

	IdentifyRetryClickListener(ScanHandle handle) {
		this.handle = handle;
	}

	public void onClick(View v) {
		handle.showState(0);
		handle.startPolling();
	}
}
