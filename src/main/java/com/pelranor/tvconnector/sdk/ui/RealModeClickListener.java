package com.pelranor.tvconnector.sdk.ui;

import android.content.Intent;
import android.view.View;

// HelloActivity's real gamepad mode: on to plugging one in
class RealModeClickListener implements View.OnClickListener {
	private final HelloActivity activity;

	RealModeClickListener(HelloActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.startActivity(new Intent(activity, ScanHandle.class));
	}
}
