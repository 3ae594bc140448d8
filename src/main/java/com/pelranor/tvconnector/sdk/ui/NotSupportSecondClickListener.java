package com.pelranor.tvconnector.sdk.ui;

// "返回" with a gamepad not adapted: back to choosing the mode, as while waiting for a gamepad
class NotSupportSecondClickListener extends InsertClickListener {
	NotSupportSecondClickListener(ScanHandle handle) {
		super(handle);
	}
}
