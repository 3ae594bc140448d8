package com.pelranor.tvconnector.sdk.ui;

import com.pelranor.tvconnector.sdk.connection.DeviceInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

// Looks for a plugged gamepad off the main thread while ScanHandle is not paused. Once there, the screen shows it
// being identified (state 1), then the recognition server's answer: as that server can't be had, the bundled
// assets/tvuoosdk/gamepads.txt stands in for it, listing the adapted gamepads ("vendorId productId" a line)
class ScanPollTask implements Runnable {
	static final long POLL_MS = 500;
	static final long IDENTIFY_MS = 1000;
	private static final int RECOGNISED = -1;

	private final ScanHandle handle;
	private final int session = ScanSession.begin();

	ScanPollTask(ScanHandle handle) {
		this.handle = handle;
	}

	public void run() {
		try {
			while (!handle.paused && ScanSession.isCurrent(session)) {
				DeviceInfo info = handle.connectionManager.getDeviceInfo();
				if (info != null) {
					post(1);
					Thread.sleep(IDENTIFY_MS);
					post(recognise(info));
					return;
				}
				Thread.sleep(POLL_MS);
			}
		} catch (InterruptedException e) {
		}
	}

	// Adapted: on to the hints; not on the list: state 2 (not supported); the list can't be read: state 3 (network error)
	private int recognise(DeviceInfo info) {
		String gamepad = info.vendorId + " " + info.productId;
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(handle.getAssets().open("tvuoosdk/gamepads.txt"), "UTF-8"));
			try {
				String line;
				while ((line = reader.readLine()) != null) {
					if (line.trim().equals(gamepad)) {
						return RECOGNISED;
					}
				}
			} finally {
				reader.close();
			}
			return 2;
		} catch (IOException e) {
			return 3;
		}
	}

	private void post(final int state) {
		handle.handler.post(new Runnable() {
			public void run() {
				if (!ScanSession.isCurrent(session)) {
					return;
				}
				if (state == RECOGNISED) {
					ScanHandle.showHint(handle);
				} else {
					handle.showState(state);
				}
			}
		});
	}
}
