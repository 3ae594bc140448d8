package com.pelranor.tvconnector.sdk.ui;

// Looks for a plugged gamepad off the main thread while ScanHandle is not paused. Once there, the screen shows it
// being identified (state 1); as the recognition server can't be had, a moment later it is taken as recognised
class ScanPollTask implements Runnable {
	static final long POLL_MS = 500;
	static final long IDENTIFY_MS = 1000;

	private final ScanHandle handle;
	private final int session = ScanSession.begin();

	ScanPollTask(ScanHandle handle) {
		this.handle = handle;
	}

	public void run() {
		try {
			while (!handle.paused && ScanSession.isCurrent(session)) {
				if (handle.connectionManager.getDeviceInfo() != null) {
					post(false);
					Thread.sleep(IDENTIFY_MS);
					post(true);
					return;
				}
				Thread.sleep(POLL_MS);
			}
		} catch (InterruptedException e) {
		}
	}

	private void post(final boolean recognised) {
		handle.handler.post(new Runnable() {
			public void run() {
				if (!ScanSession.isCurrent(session)) {
					return;
				}
				if (recognised) {
					ScanHandle.showHint(handle);
				} else {
					handle.showState(1);
				}
			}
		});
	}
}
