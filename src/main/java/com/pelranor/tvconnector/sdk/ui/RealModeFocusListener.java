package com.pelranor.tvconnector.sdk.ui;

import android.graphics.Color;
import android.view.View;

// Marks the real gamepad mode's title blue while its button has the focus
class RealModeFocusListener implements View.OnFocusChangeListener {
	private final HelloActivity activity;

	RealModeFocusListener(HelloActivity activity) {
		this.activity = activity;
	}

	public void onFocusChange(View v, boolean hasFocus) {
		activity.realModeTitle.setTextColor(Color.parseColor(hasFocus ? "#ff18b4ed" : "#ff979797"));
	}
}
