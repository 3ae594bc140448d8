package com.pelranor.tvconnector.sdk.hook;

public class PelranorHookBridge {
	public static native void initNative();
}
