package com.pelranor.tvconnector.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;

import com.pelranor.tvconnector.sdk.service.PelranorScanService;

// Puts the phone's keys into the resumed activity, on the main thread
public class ActivityWatcher {
    private static ActivityWatcher instance;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized ActivityWatcher getInstance() {
        if (instance == null) {
            instance = new ActivityWatcher();
        }
        return instance;
    }

    public void dispatchKey(final int keyCode, final int action) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Activity activity = PelranorScanService.getResumedActivity();
                if (activity != null) {
                    activity.dispatchKeyEvent(new KeyEvent(action, keyCode));
                }
            }
        });
    }

    // The SDK hands over to the game: keys still queued for the closing screen are dropped
    public void stop() {
        handler.removeCallbacksAndMessages(null);
    }

    // A screen closes on this key up (HintActivity): as on stop, the keys still queued are dropped
    public void notifyKeyUp() {
        stop();
    }
}
