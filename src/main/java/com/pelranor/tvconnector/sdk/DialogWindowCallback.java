package com.pelranor.tvconnector.sdk;

import android.app.Dialog;
import android.view.Window;

import com.pelranor.tvconnector.sdk.service.WindowCallbackWrapper;

// A dialog's window callback: its events pass through PelranorActivity's filters like an activity's
class DialogWindowCallback extends WindowCallbackWrapper {
	final Dialog dialog;

	DialogWindowCallback(Dialog dialog, Window.Callback callback) {
		super(callback);
		this.dialog = dialog;
	}
}
