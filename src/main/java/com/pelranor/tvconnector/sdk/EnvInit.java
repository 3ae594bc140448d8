package com.pelranor.tvconnector.sdk;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Window;

import com.pelranor.tvconnector.sdk.core.config.SdkConfigLoader;
import com.pelranor.tvconnector.sdk.hook.HookRegistry;
import com.pelranor.tvconnector.sdk.hook.PelranorHookBridge;
import com.pelranor.tvconnector.sdk.hook.PelranorYunosHook;
import com.pelranor.tvconnector.sdk.lib.image.ImageConfig;
import com.pelranor.tvconnector.sdk.lib.image.ImageConfigBuilder;
import com.pelranor.tvconnector.sdk.lib.image.ImageLoader;
import com.pelranor.tvconnector.sdk.lib.image.options.QueueOrder;
import com.pelranor.tvconnector.sdk.service.PelranorScanService;
import com.pelranor.tvconnector.sdk.utils.ConfigReader;
import com.pelranor.tvconnector.sdk.utils.InputHelper;
import com.pelranor.tvconnector.sdk.utils.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class EnvInit {
	
	static Logger log = Logger.getLogger(EnvInit.class);
	
	private static List<DialogHolder> dialogHolders;
	
	static {
		System.loadLibrary("pelranor");
		dialogHolders = new ArrayList<DialogHolder>();
	}
	
	public static void hookDialogWindow(Dialog dialog) {
		DialogHolder holder = null;
		for (int i = 0; i < dialogHolders.size(); i++) {
			DialogHolder tmp = dialogHolders.get(i);
			if (tmp.dialog != null && tmp.dialog == dialog) {
				holder = tmp;
				break;
			}
		}
		if (holder == null) {
			holder = new DialogHolder();
			dialogHolders.add(holder);
		}
		holder.dialog = dialog;
		// wrap the window callback once, unless it has been replaced since
		Window.Callback oldCallback = dialog.getWindow().getCallback();
		if (holder.callback == null || holder.callback != oldCallback) {
			holder.callback = new DialogWindowCallback(holder.dialog, oldCallback);
			dialog.getWindow().setCallback(holder.callback);
		}
	}
	
	public static void initSdk(Context context) {
		PelranorConnectManager.getInstance().init(context);
		SdkConfigLoader.from(context.getApplicationContext()).load();

        // set up the shared image loader
        Context appContext = context.getApplicationContext();
        ImageConfig configuration = new ImageConfigBuilder(appContext)
                .defaults()
                .cacheInMemory()
                .queueOrder(QueueOrder.LIFO)
                .build();
        ImageLoader.getInstance().init(configuration);
		
		ConfigReader.load(context.getApplicationContext());
		EnvInit.log.info( "initPlug" );
		int platform = PlatformDetector.detect();
		if (platform == PlatformDetector.PLATFORM_DALVIK) {
			System.loadLibrary("pelranor-dalvik");
			PelranorHookBridge.initNative();
			HookRegistry.hook(Dialog.class, "show", new DialogShowListener());
			SensorRouter.getInstance().start(context);
		} else if (platform == PlatformDetector.PLATFORM_YUNOS) {
			PelranorYunosHook.hkamds();
			SensorRouter.getInstance().start(context);
		}
		
		if (PluginChecker.isInstalled(context)) {
			// copy the hook library out of the assets before loading it
			String packageHookSo = "tvuoosdk/lib/" + "libtvuoohp.so";
			InputStream input = null;
			FileOutputStream fos = null;
			try {
				input = context.getAssets().open(packageHookSo);
				File pluginFilePath = new File(context.getFilesDir(), "libtvuoohp.so");
				fos = new FileOutputStream(pluginFilePath);
				byte[] buffer = new byte[1024];
				int len = -1;
				while ((len = input.read(buffer)) > 0) {
					fos.write(buffer, 0, len);
				}
				fos.flush();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (input != null) {
					try {
						input.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				if (fos != null) {
					try {
						fos.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			InputHelper.japggIpoyyWoz_KJyCabBPxsmYzMMC(new File(context.getFilesDir(), "libtvuoohp.so").getAbsolutePath());
		}
		context.startService(new Intent(context.getApplicationContext(), PelranorScanService.class));
	}
}
