package com.pelranor.tvconnector.sdk;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.pelranor.tvconnector.sdk.bean.ConnectorConfig;
import com.pelranor.tvconnector.sdk.connection.ConnectionManager;

// Holds the connector config, and decides from the connected phone and its mouse what the windows do with
// their input (PelranorActivity's filters)
public class MotionEventRouter {
    private static MotionEventRouter instance;
    private static MouseState mouseState = new MouseState();
    private volatile ConnectorConfig config;

    public interface LoadCallback {
        void onLoaded(boolean success);
    }

    public static synchronized MotionEventRouter getInstance() {
        if (instance == null) {
            instance = new MotionEventRouter();
        }
        return instance;
    }

    public static synchronized void release() {
        instance = null;
    }

    public static MouseState getMouseState() {
        return mouseState;
    }

    // Reads the stored connector config on a new thread and answers the callback there
    public void loadConfig(final Context context, final LoadCallback callback) {
        new Thread() {
            @Override
            public void run() {
                boolean loaded = ConnectorConfig.read(context);
                if (loaded) {
                    config = ConnectorConfig.getInstance(context);
                }
                callback.onLoaded(loaded);
            }
        }.start();
    }

    // null until loadConfig has read it
    public ConnectorConfig getConfig() {
        return config;
    }

    public ConnectionManager getConnectionManager() {
        return ConnectionManager.getInstance();
    }

    // Returns the key to deliver, or null to swallow it. isInputDevice: the key comes from one of the TV's devices
    public KeyEvent filterKeyEvent(KeyEvent event, boolean isInputDevice) {
        // While a phone is connected it is the controller (ConnectionManager's mode 2): a gamepad's buttons are
        // swallowed, so two controllers don't drive the game at once. The remote's keys still pass.
        if (isInputDevice && KeyEvent.isGamepadButton(event.getKeyCode()) && PelranorConnectManager.hasCnt()) {
            return null;
        }
        return event;
    }

    // True when the touch point is taken (not delivered): while a connected phone holds its mouse button,
    // the mouse is the one finger on the screen, so points of touches with more fingers are taken
    public boolean filterMotionPoint(int pointerCount, int pointerId, float pointerX, float pointerY, float x, float y, float pressure, float size) {
        return mouseHeld() && pointerCount > 1;
    }

    // True when the touch is taken (not delivered): the same rule as filterMotionPoint, for a whole event
    public boolean filterTouchEvent(MotionEvent motionEvent, boolean isDispatchEvent) {
        return mouseHeld() && motionEvent.getPointerCount() > 1;
    }

    private static boolean mouseHeld() {
        return PelranorConnectManager.mouseDown && PelranorConnectManager.hasCnt();
    }
}
