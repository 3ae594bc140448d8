package com.pelranor.tvconnector.sdk.ui;

import android.view.View;

// "返回" while ScanHandle waits for a gamepad: back to choosing the mode
class InsertClickListener implements View.OnClickListener {
	private final ScanHandle handle;

	InsertClickListener(ScanHandle handle) {
		this.handle = handle;
	}

	public void onClick(View v) {
		handle.finish();
	}
}
