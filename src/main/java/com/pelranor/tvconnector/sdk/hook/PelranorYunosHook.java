/*
 * Receives objects handed in from outside the SDK and routes them into it. A Dialog is passed to
 * EnvInit.hookDialogWindow, and a SensorEventListener is added to or removed from the SensorRouter
 * singleton, with the listener count logged after each change. The native instance methods share
 * their signatures with Dialog.show and with SensorManager's registerListener and
 * unregisterListener.
 */
package com.pelranor.tvconnector.sdk.hook;

import android.app.Dialog;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.os.Handler;

import com.pelranor.tvconnector.sdk.EnvInit;
import com.pelranor.tvconnector.sdk.SensorRouter;
import com.pelranor.tvconnector.sdk.utils.Logger;

public class PelranorYunosHook {
	static Logger logger=Logger.getLogger(PelranorYunosHook.class);

	//-----------------dialog start------------------
	public static void callbackDialog(Object obj){
		logger.log(obj.getClass().getName());
		if(obj!=null && obj instanceof Dialog){
    		EnvInit.hookDialogWindow((Dialog) obj);
    	}
	}
	
	public native void show();
	
	//-----------------sensor rl start------------------
	public static void callbackSensorRl(Object obj){
		logger.log(obj.getClass().getName());
		// Any object that is not a SensorEventListener is only logged, and the router's listener
		// set is left as it was.
		if(obj instanceof SensorEventListener){
        	SensorRouter.getInstance().addListener((SensorEventListener) obj);
        }
		logger.log(obj.getClass().getName()+" count "+SensorRouter.getInstance().getListenerCount());
	}
	public static void callbackUnregister(Object obj){
		logger.log(obj.getClass().getName());
		// Removal mirrors registration: only listener objects reach the router, and the count
		// logged afterwards shows the result.
		if(obj instanceof SensorEventListener){
        	SensorRouter.getInstance().removeListener((SensorEventListener) obj);
        }
		logger.log(obj.getClass().getName()+" count "+SensorRouter.getInstance().getListenerCount());
	}

	public native boolean registerListener(SensorEventListener listener,
			Sensor sensor, int rate, Handler handler);
	public native void unregisterListener(SensorEventListener listener);
	public native void unregisterListener(SensorEventListener listener,
			Sensor sensor);
	
	//-----------------sensor sm start------------------
	public native static void hkasmrl();
	public native static void hkasmurl1();
	public native static void hkasmurl2();
	public native static void hkamds();
}
