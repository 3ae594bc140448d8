package com.pelranor.tvconnector.sdk.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.InputEvent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;

import com.pelranor.tvconnector.sdk.bean.MotionInfo;
import com.pelranor.tvconnector.sdk.service.PelranorScanService;

// The thread the native input hook's events are handed to (InputHelper.handler): message 0 is a
// stick's MotionInfo, message 1 a KeyEvent. Each goes into the resumed activity's window on the main
// thread, through its window callback (and so through the SDK's filters when the window is wrapped).
public class InputThread extends HandlerThread {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public InputThread() {
        super("pelranor-input");
    }

    // getLooper() waits for the thread's looper, so the handler is there before the first native callback
    @Override
    public synchronized void start() {
        super.start();
        InputHelper.handler = new Handler(getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                deliver(msg.what == 0 ? toMotionEvent((MotionInfo) msg.obj) : (InputEvent) msg.obj);
            }
        };
    }

    // One pointer carrying the stick's axes; the multiplier is the event's precision
    private static MotionEvent toMotionEvent(MotionInfo info) {
        MotionEvent.PointerProperties[] props = {new MotionEvent.PointerProperties()};
        MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords()};
        coords[0].setAxisValue(MotionEvent.AXIS_X, info.x);
        coords[0].setAxisValue(MotionEvent.AXIS_Y, info.y);
        coords[0].setAxisValue(MotionEvent.AXIS_RX, info.aX);
        coords[0].setAxisValue(MotionEvent.AXIS_RY, info.aY);
        coords[0].setAxisValue(MotionEvent.AXIS_RZ, info.aZ);
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 1, props, coords, 0, 0,
                info.multiplier, info.multiplier, info.deviceID, 0, info.source, 0);
    }

    private void deliver(final InputEvent event) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Activity activity = PelranorScanService.getResumedActivity();
                if (activity == null) {
                    return;
                }
                Window.Callback callback = activity.getWindow().getCallback();
                if (event instanceof KeyEvent) {
                    callback.dispatchKeyEvent((KeyEvent) event);
                } else {
                    callback.dispatchGenericMotionEvent((MotionEvent) event);
                }
            }
        });
    }
}
