package com.pelranor.tvconnector.sdk.service;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class ScanHandler extends Handler {
	ScanHandler(Looper looper) {
		super(looper);
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			PelranorScanService.restartScanWorker();
		}
	}
}
