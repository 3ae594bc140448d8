package com.pelranor.tvconnector.sdk.ui;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import com.pelranor.tvconnector.sdk.utils.Logger;

import java.util.Arrays;

// Logs the sensor events that reach MainActivity (a phone's, routed by SensorRouter, come without a sensor)
class SensorListener implements SensorEventListener {
	static Logger LOG = Logger.getLogger(SensorListener.class);

	private final Context context;

	SensorListener(Context context) {
		this.context = context;
	}

	public void onSensorChanged(SensorEvent event) {
		LOG.log(context.getClass().getSimpleName() + " sensor values " + Arrays.toString(event.values));
	}

	public void onAccuracyChanged(Sensor sensor, int accuracy) {
		LOG.log(context.getClass().getSimpleName() + " sensor " + sensor.getType() + " accuracy " + accuracy);
	}
}
