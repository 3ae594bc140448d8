package com.pelranor.tvconnector.sdk.ui;

import com.pelranor.tvconnector.sdk.ConnectCallback;

// Told, on the device's thread, that a phone connected: PelranorVHandle then starts the game on the UI thread
class PhoneConnectCallback implements ConnectCallback {
	private final PelranorVHandle handle;

	PhoneConnectCallback(PelranorVHandle handle) {
		this.handle = handle;
	}

	public void onConnect() {
		handle.runOnUiThread(new Runnable() {
			public void run() {
				handle.launchTargetActivity();
			}
		});
	}
}
