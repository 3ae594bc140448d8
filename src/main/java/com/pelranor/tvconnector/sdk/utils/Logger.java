package com.pelranor.tvconnector.sdk.utils;

import android.util.Log;

public class Logger {
	static final String TAG = "tvuoosdk";

	private final String name;

	private Logger(String name) {
		this.name = name;
	}

	public static Logger getLogger(Class<?> cls) {
		return new Logger(cls.getSimpleName());
	}

	public void info(String msg) {
		Log.i(TAG, name + ": " + msg);
	}

	public void log(String msg) {
		Log.d(TAG, name + ": " + msg);
	}

	// Logs where it was called from
	public static void trace() {
		StackTraceElement caller = new Throwable().getStackTrace()[1];
		Log.v(TAG, "trace " + caller.getClassName() + "." + caller.getMethodName() + ":" + caller.getLineNumber());
	}

	// android.util.Log writes each line at once: nothing is held back
	public static void flush() {
	}
}
