package com.pelranor.tvconnector.sdk;

import android.view.MotionEvent;

import com.pelranor.tvconnector.sdk.utils.Logger;

// Injects a touch made for the phone into this app's windows (off the main thread, which the injection refuses)
class SendEventTask implements Runnable {
    static Logger logger = Logger.getLogger(SendEventTask.class);
    private final MotionEvent event;

    SendEventTask(MotionEvent event) {
        this.event = event;
    }

    @Override
    public void run() {
        try {
            PelranorConnectManager.instrumentation.sendPointerSync(event);
        } catch (RuntimeException e) {
            logger.info("touch not injected: " + e);
        }
    }
}
