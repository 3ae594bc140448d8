// Stand-in for the AppLovin SDK's AppLovinAd (an ad service): a loaded ad.
package com.applovin.sdk;

public class AppLovinAd {
}
