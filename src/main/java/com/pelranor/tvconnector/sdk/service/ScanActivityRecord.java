package com.pelranor.tvconnector.sdk.service;

import android.app.Activity;
import android.view.Window;

// An activity the scan has seen, whether it is the current one, and the callback wrapper put on its window
class ScanActivityRecord {
	Activity activity;
	boolean active;
	Window.Callback windowCallback;
}
