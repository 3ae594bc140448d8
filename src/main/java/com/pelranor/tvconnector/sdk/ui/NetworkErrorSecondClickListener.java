package com.pelranor.tvconnector.sdk.ui;

// "继续游戏" after the gamepad could not be identified (network error): on to the key hints, as with a gamepad not adapted
class NetworkErrorSecondClickListener extends NotSupportFirstClickListener {
	NetworkErrorSecondClickListener(ScanHandle handle) {
		super(handle);
	}
}
