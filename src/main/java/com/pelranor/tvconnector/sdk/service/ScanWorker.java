package com.pelranor.tvconnector.sdk.service;

import android.app.Activity;

// Looks for the resumed activity every round; on the main thread attaches it when it changed, then asks for a scan
class ScanWorker extends Thread {
	volatile boolean stopped = false;

	@Override
	public void run() {
		Activity last = null;
		while (!stopped) {
			final Activity activity = PelranorScanService.getResumedActivity();
			final boolean changed = activity != last;
			last = activity;
			PelranorScanService.handler.post(new Runnable() {
				@Override
				public void run() {
					if (changed && activity == null) {
						PelranorScanService.clearCurrentRecord();
					} else if (changed) {
						PelranorScanService.attachActivity(activity);
					}
					PelranorScanService.postScan();
				}
			});
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
				return;
			}
		}
	}
}
