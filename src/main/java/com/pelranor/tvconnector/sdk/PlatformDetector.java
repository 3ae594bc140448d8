package com.pelranor.tvconnector.sdk;

import java.lang.reflect.Method;

// Which hook layer the runtime allows: the Dalvik one (Dalvik VM 1.x, not ART), the YunOS one, or none.
public class PlatformDetector {
	public static final int PLATFORM_NONE = 0;
	public static final int PLATFORM_DALVIK = 1;
	public static final int PLATFORM_YUNOS = 2;

	public static int detect() {
		try {
			Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class, String.class);
			if (!"".equals(get.invoke(null, "ro.yunos.version", ""))) {
				return PLATFORM_YUNOS;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		String version = System.getProperty("java.vm.version", "");
		if ("Dalvik".equals(System.getProperty("java.vm.name")) && version.startsWith("1.")) {
			return PLATFORM_DALVIK;
		}
		return PLATFORM_NONE;
	}
}
