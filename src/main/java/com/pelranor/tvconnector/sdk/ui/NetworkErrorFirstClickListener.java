package com.pelranor.tvconnector.sdk.ui;

// "重试" after the gamepad could not be identified (network error): the search starts over, as on the identify retry
class NetworkErrorFirstClickListener extends IdentifyRetryClickListener {
	NetworkErrorFirstClickListener(ScanHandle handle) {
		super(handle);
	}
}
