package com.pelranor.tvconnector.sdk.hook;

import java.util.HashMap;
import java.util.Map;

// Methods hooked by the native hook layer, and who hears their calls
public class HookRegistry {
	public interface Listener {
		void afterHookedMethod(Object thisObject);
	}

	static Map<String, Listener> listeners = new HashMap<String, Listener>();

	public static void hook(Class<?> clazz, String methodName, Listener listener) {
		listeners.put(clazz.getName() + "." + methodName, listener);
	}

	// Called from native code after a hooked method ran on thisObject
	public static void callbackHooked(String className, String methodName, Object thisObject) {
		Listener listener = listeners.get(className + "." + methodName);
		if (listener != null) {
			listener.afterHookedMethod(thisObject);
		}
	}
}
