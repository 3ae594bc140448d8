package com.pelranor.tvconnector.sdk.ui;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

// The SDK's screens still open, so that the game's start can close them all
class ActivityTracker {
	private static final List<Activity> activities = new ArrayList<Activity>();

	static void add(Activity activity) {
		activities.add(activity);
	}

	static void remove(Activity activity) {
		activities.remove(activity);
	}

	static void finishAll() {
		for (Activity activity : new ArrayList<Activity>(activities)) {
			activity.finish();
		}
		activities.clear();
	}
}
