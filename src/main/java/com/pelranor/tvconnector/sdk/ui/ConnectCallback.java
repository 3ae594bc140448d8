package com.pelranor.tvconnector.sdk.ui;

// Told, on the device's thread, that a phone connected: PelranorVHandle then starts the game on the UI thread
class ConnectCallback implements com.pelranor.tvconnector.sdk.ConnectCallback {
	private final PelranorVHandle handle;

	ConnectCallback(PelranorVHandle handle) {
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
