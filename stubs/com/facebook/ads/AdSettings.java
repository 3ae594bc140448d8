// Stand-in for Facebook Audience Network's AdSettings (an ad service): test devices are not needed here.
package com.facebook.ads;

public class AdSettings {
	public static void addTestDevice(String deviceHash) {
	}
}
