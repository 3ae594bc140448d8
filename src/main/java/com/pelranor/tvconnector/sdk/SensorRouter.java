package com.pelranor.tvconnector.sdk;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

// Hands the phone's sensor data to the sensor listeners the game registered (the hooks add and remove them)
public class SensorRouter {
    private static SensorRouter instance;
    private final List<SensorEventListener> listeners = new CopyOnWriteArrayList<SensorEventListener>();
    private Sensor sensor;

    public static synchronized SensorRouter getInstance() {
        if (instance == null) {
            instance = new SensorRouter();
        }
        return instance;
    }

    // The phone's data is an accelerometer's: routed events name this device's accelerometer
    public void start(Context context) {
        SensorManager manager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        sensor = manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
    }

    public void addListener(SensorEventListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(SensorEventListener listener) {
        listeners.remove(listener);
    }

    public int getListenerCount() {
        return listeners.size();
    }

    // True when a listener took the event
    public boolean route(SensorEvent event) {
        event.sensor = sensor;
        for (SensorEventListener listener : listeners) {
            listener.onSensorChanged(event);
        }
        return !listeners.isEmpty();
    }
}
