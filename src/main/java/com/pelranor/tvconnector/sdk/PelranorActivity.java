package com.pelranor.tvconnector.sdk;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.pelranor.tvconnector.sdk.utils.Logger;

public class PelranorActivity extends Activity {
    static Logger log = Logger.getLogger(PelranorActivity.class);
    boolean enabled = true;

    public static KeyEvent filterKeyEvent(KeyEvent keyEvent, boolean isInputDevice) {
        log.info("dispatchKeyEvent : device " + keyEvent.getDeviceId() + ",code " + keyEvent.getKeyCode() + ",action " + keyEvent.getAction());
        MotionEventRouter router = MotionEventRouter.getInstance();
        if (router != null) {
            return router.filterKeyEvent(keyEvent, isInputDevice);
        }
        return keyEvent;
    }

    public static boolean filterMotionPoint(int pointerCount, int pointerId, float pointerX, float pointerY, float x, float y, float pressure, float size) {
        MotionEventRouter router = MotionEventRouter.getInstance();
        return router != null && router.filterMotionPoint(pointerCount, pointerId, pointerX, pointerY, x, y, pressure, size);
    }

    public static boolean filterTouchEvent(MotionEvent motionEvent, boolean isDispatchEvent) {
        MotionEventRouter router = MotionEventRouter.getInstance();
        return router != null && router.filterTouchEvent(motionEvent, isDispatchEvent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        for (int i = 0; i < ev.getPointerCount(); i++) {
            Logger.trace();
        }
        log.info("--------------------- dispatchTouchEvent ---------------------------");
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDestroy() {
        MotionEventRouter.release();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        log.info("Pelranor onResume");
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

}
