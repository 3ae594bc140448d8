package com.pelranor.tvconnector.sdk;

import android.app.Dialog;
import android.view.Window;

class DialogHolder {
	Dialog dialog;
	Window.Callback callback;
}
