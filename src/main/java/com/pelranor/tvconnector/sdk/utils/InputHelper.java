/*
 * Loads a native library and starts an input thread when the class is first used, then relays
 * motion and key data reported by native code to one shared Handler, using message code 0 for
 * motion and 1 for keys.
 */
package com.pelranor.tvconnector.sdk.utils;

import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;

import com.pelranor.tvconnector.sdk.bean.MotionInfo;

public class InputHelper {
    /**
     * Shared by both callbacks; it must be set before native code calls back, since sendToTarget
     * delivers each message to it.
     */
    static Handler handler;

    static Logger logger = Logger.getLogger(InputHelper.class);

    private static InputThread inputThread;

    static {
        // Runs before the thread starts, so the native methods are already bound when it runs.
        System.loadLibrary("pelranor-nativehelper");
        inputThread = new InputThread();
        inputThread.start();
    }

    public static native void PnPDFoMdYyhRPgwygxEZEsEJNffnwl(float x, float y, float z);

    public static native void japggIpoyyWoz_KJyCabBPxsmYzMMC(String command);

    // Called from native code; forwards the motion data to the handler as message 0.
    public static boolean nativeCallbackGenericMotionEvent(
            int deviceID, int source,
            float x, float y,
            float aX, float aY,
            float aZ, float multiplier
    ) {
        Message.obtain(handler, 0,
                new MotionInfo(deviceID, source, x, y, aX, aY, aZ, multiplier)).sendToTarget();

        // Always true, whatever the handler later does with the message.
        return true;
    }

    // Called from native code; forwards a key event to the handler as message 1.
    public static boolean nativeCallbackKeyEvent(int keyCode, int scanCode, int action, int deviceId) {
        // Both times, the repeat count, meta state, flags and source are all zero; only action,
        // key code, device and scan code come from native code.
        KeyEvent ev = new KeyEvent(
                0L, 0L, action, keyCode, 0,
                0, deviceId, scanCode, 0, 0);
        Message.obtain(handler, 1, ev).sendToTarget();
        return true;
    }
}
