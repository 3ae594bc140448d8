// Stand-in for the AppLovin SDK's AppLovinPostbackListener (an ad service).
package com.applovin.sdk;

public interface AppLovinPostbackListener {
	void onPostbackFailure(String url, int error);

	void onPostbackSuccess(String url);
}
