package com.pelranor.tvconnector.sdk.ui;

import android.content.Intent;
import android.view.View;

// HelloActivity's phone (virtual gamepad) mode: on to connecting a phone
class ModeClickListener implements View.OnClickListener {
	private final HelloActivity activity;

	ModeClickListener(HelloActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.startActivity(new Intent(activity, PelranorVHandle.class));
	}
}
