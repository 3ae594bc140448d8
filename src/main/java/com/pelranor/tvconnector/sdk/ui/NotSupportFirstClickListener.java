package com.pelranor.tvconnector.sdk.ui;

import android.view.View;

// "继续游戏" with a gamepad not adapted ("您可以继续游戏,但可能会使用异常"): on to the key hints
class NotSupportFirstClickListener implements View.OnClickListener {
	private final ScanHandle handle;

	NotSupportFirstClickListener(ScanHandle handle) {
		this.handle = handle;
	}

	public void onClick(View v) {
		ScanHandle.showHint(handle);
	}
}
