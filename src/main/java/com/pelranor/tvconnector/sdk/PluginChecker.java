package com.pelranor.tvconnector.sdk;

import android.content.Context;

import java.io.IOException;

// Is the hook plugin library packed in the assets
public class PluginChecker {
	public static boolean isInstalled(Context context) {
		try {
			context.getAssets().open("tvuoosdk/lib/libtvuoohp.so").close();
			return true;
		} catch (IOException e) {
			return false;
		}
	}
}
