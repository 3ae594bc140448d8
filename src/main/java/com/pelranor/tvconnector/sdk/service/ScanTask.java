package com.pelranor.tvconnector.sdk.service;

import android.content.Intent;

import com.pelranor.tvconnector.sdk.connection.ConnectionManager;
import com.pelranor.tvconnector.sdk.ui.HelloActivity;

// The scan step, on the main thread: with the game in front and no controller connecting or connected,
// open the connector's first screen so the player can connect one. It opens once: the game started without a
// controller stays, until finishAll ends the scan
class ScanTask implements Runnable {
	@Override
	public void run() {
		PelranorScanService.clearScanPending();
		ScanActivityRecord rec = PelranorScanService.currentRecord;
		if (rec == null || PelranorScanService.isPelranorActivity()
				|| ConnectionManager.getInstance().getState() == 1) {
			return;
		}
		PelranorScanService.scanning = true;
		rec.activity.startActivity(new Intent(rec.activity, HelloActivity.class));
	}
}
