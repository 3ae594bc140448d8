// Stand-in for the AppLovin SDK's postback service (an ad service): keeps each dispatched URL and answers success.
package com.applovin.sdk;

import java.util.ArrayList;
import java.util.List;

public class AppLovinPostbackService {
	public static final List<String> dispatched = new ArrayList<String>();

	public void dispatchPostbackAsync(String url, AppLovinPostbackListener listener) {
		dispatched.add(url);
		listener.onPostbackSuccess(url);
	}
}
