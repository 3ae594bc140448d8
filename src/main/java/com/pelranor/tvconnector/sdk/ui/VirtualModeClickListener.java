package com.pelranor.tvconnector.sdk.ui;

import android.content.Intent;
import android.view.View;

// HelloActivity's phone (virtual gamepad) mode: on to connecting a phone
class VirtualModeClickListener implements View.OnClickListener {
	private final HelloActivity activity;

	VirtualModeClickListener(HelloActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.startActivity(new Intent(activity, PelranorVHandle.class));
	}
}
