package com.pelranor.tvconnector.sdk.ui;

// ScanHandle's search for a gamepad: each poll task begins a session that replaces the one before (a retry), and
// end() stops it once the gamepad is taken, so that the key hints are shown once
class ScanSession {
	private static int current;

	static synchronized int begin() {
		return ++current;
	}

	static synchronized boolean isCurrent(int session) {
		return session == current;
	}

	static synchronized void end() {
		current++;
	}
}
