package com.pelranor.tvconnector.sdk.ui;

import android.graphics.Color;
import android.view.View;

// Marks the phone mode's title blue while its button has the focus
class VirtualModeFocusListener implements View.OnFocusChangeListener {
	private final HelloActivity activity;

	VirtualModeFocusListener(HelloActivity activity) {
		this.activity = activity;
	}

	public void onFocusChange(View v, boolean hasFocus) {
		activity.virtualModeTitle.setTextColor(Color.parseColor(hasFocus ? "#ff18b4ed" : "#ff979797"));
	}
}
