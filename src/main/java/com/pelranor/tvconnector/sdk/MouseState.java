package com.pelranor.tvconnector.sdk;

import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;

// The phone's mouse: its pointer, and the touch its button makes at the pointer
// (PelranorConnectManager sends the touch's moves while the button is down)
public class MouseState {
    private float x;
    private float y;

    public void update(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public void press() {
        send(MotionEvent.ACTION_DOWN);
    }

    public void release() {
        send(MotionEvent.ACTION_UP);
    }

    private void send(int action) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        event.setSource(InputDevice.SOURCE_TOUCHSCREEN);
        PelranorConnectManager.sendMotionEvent(event);
    }
}
