package com.pelranor.tvconnector.sdk.ui;

import android.view.View;

// PelranorVHandle's start button: the game starts without waiting for a phone
class StartButtonClickListener implements View.OnClickListener {
	private final PelranorVHandle handle;

	StartButtonClickListener(PelranorVHandle handle) {
		this.handle = handle;
	}

	public void onClick(View v) {
		handle.launchTargetActivity();
	}
}
