package com.pelranor.tvconnector.sdk;

// Told when a phone connects as the controller (PelranorConnectManager.connectByPhone)
public interface ConnectCallback {
	void onConnect();
}
