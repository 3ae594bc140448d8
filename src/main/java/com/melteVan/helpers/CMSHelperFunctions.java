package com.melteVan.helpers;

import android.content.Context;
import android.content.pm.PackageManager;

public class CMSHelperFunctions {

	public static boolean isAppInstaled(Context context, String packageName) {
		try {
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
