// Stand-in for the AppLovin SDK's ad service (an ad service): each load answers with the next error code a test
// queued in errorCodes, else with an ad.
package com.applovin.sdk;

import java.util.LinkedList;

public class AppLovinAdService {
	public static final LinkedList<Integer> errorCodes = new LinkedList<Integer>();

	public void loadNextAd(AppLovinAdSize size, AppLovinAdLoadListener listener) {
		if (errorCodes.isEmpty()) {
			listener.adReceived(new AppLovinAd());
		} else {
			listener.failedToReceiveAd(errorCodes.poll());
		}
	}
}
