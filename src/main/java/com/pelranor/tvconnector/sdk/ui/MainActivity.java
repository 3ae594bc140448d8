/*
 * Activity with no content view. It logs a fresh View in onCreate and registers a SensorListener
 * on each resume. On every focus change it logs its window, the window service, the accessibility
 * manager and whether accessibility is enabled.
 */
package com.pelranor.tvconnector.sdk.ui;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.accessibility.AccessibilityManager;

public class MainActivity extends Activity {

	
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		return super.dispatchKeyEvent(event);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		View view=new View(this);
		Log.e("PelranorSensorManager", view.toString());

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returns true without adding any items.
		return true;
	}

	@Override
	protected void onPause() {
		
		super.onPause();
	}

	@Override
	protected void onResume() {
		
		super.onResume();
		
		SensorManager sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ALL);
		// A new SensorListener is created and registered at game delay on every resume.
		sensorManager.registerListener(new SensorListener(this),sensor,SensorManager.SENSOR_DELAY_GAME);
		
	 }
	
	@Override  
	public void onWindowFocusChanged(boolean hasFocus) {  
	    super.onWindowFocusChanged(hasFocus);  
	    Log.d("test", ""+getWindow());  	        
	    Log.d("test", ""+getSystemService(Context.WINDOW_SERVICE)); 
	    final AccessibilityManager am = (AccessibilityManager) getSystemService(Context.ACCESSIBILITY_SERVICE);
	    Log.d("test", ""+am); 
	    boolean enabled = am.isEnabled();
	    Log.d("test", ""+enabled); 
	    
	    // The results of these two service lookups are discarded; only the calls are made.
	    getSystemService(Context.KEYGUARD_SERVICE);
	    
	    getSystemService(Context.UI_MODE_SERVICE);
	} 

}
