// Stand-in for Flurry's analytics agent (an analytics service): keeps its calls so a run can read them.
package com.flurry.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FlurryAgent {
	/** "init", "onStartSession", "onEndSession", "event {key=value}" */
	public static final List<String> log = new ArrayList<String>();

	public static void setLogEnabled(boolean enabled) {
	}

	public static void init(Context context, String apiKey) {
		log.add("init");
	}

	public static void onStartSession(Context context) {
		log.add("onStartSession");
	}

	public static void onEndSession(Context context) {
		log.add("onEndSession");
	}

	public static void logEvent(String event, Map<String, String> params) {
		log.add(event + " " + params);
	}
}
