/*
 * Application subclass that, after the framework's own setup, passes itself to EnvInit.initSdk
 * whenever the process starts.
 */
package com.pelranor.tvconnector.sdk.ui;

import android.app.Application;

import com.pelranor.tvconnector.sdk.EnvInit;

public class PelranorApplication extends Application {
	@Override
	public void onCreate() {
		super.onCreate();
		EnvInit.initSdk(this);
	}
}
