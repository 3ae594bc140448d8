package com.pelranor.tvconnector.sdk;

import android.app.Dialog;

import com.pelranor.tvconnector.sdk.hook.HookRegistry;

// A hooked Dialog.show: wrap the shown dialog's window
class DialogShowListener implements HookRegistry.Listener {
	@Override
	public void afterHookedMethod(Object thisObject) {
		EnvInit.hookDialogWindow((Dialog) thisObject);
	}
}
