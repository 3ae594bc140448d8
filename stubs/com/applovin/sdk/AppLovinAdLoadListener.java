// Stand-in for the AppLovin SDK's AppLovinAdLoadListener (an ad service).
package com.applovin.sdk;

public interface AppLovinAdLoadListener {
	void adReceived(AppLovinAd ad);

	void failedToReceiveAd(int errorCode);
}
