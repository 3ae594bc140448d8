package com.pelranor.tvconnector.sdk;

import android.app.Instrumentation;
import android.content.Context;
import android.content.res.Configuration;
import android.hardware.SensorEvent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.WindowManager;

import com.pelranor.tvconnector.sdk.bean.MotionPoint;
import com.pelranor.tvconnector.sdk.utils.InputHelper;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

public class PelranorConnectManager {
    private static Integer orientation = null;
    private static Integer rotation = null;
    private static PelranorConnectManager instance = null;
    private static ConnectCallback connectCallback;
    private Handler mainHandler;
    private static List<String> connectedPhones = new ArrayList<String>();
    Context appContext;
    static boolean mouseDown = false;
    static Instrumentation instrumentation = new Instrumentation();

    static {
        System.loadLibrary("pelranor-connect");
    }

    private native void init(
            final String application_name,
            final String package_path
    );

    private PelranorConnectManager() {

    }

    public static PelranorConnectManager getInstance() {
        if (instance == null) {
            instance = new PelranorConnectManager();
        }
        return instance;
    }

    public void init(final Context context) {
        appContext = context.getApplicationContext();
        mainHandler = new Handler(Looper.getMainLooper());
        orientation = context.getResources().getConfiguration().orientation;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        rotation = wm.getDefaultDisplay().getRotation();
        init(context.getApplicationInfo().loadLabel(context.getPackageManager()).toString(), context.getPackageName());
    }

    public void start() {
        if (!getStatus()) {
            start_jni();
        }
    }

    public void stop() {
        if (getStatus()) {
            sendExitGame();
            stop_jni();
        }
    }

    private native static void stop_jni();

    private native static void start_jni();

    private native static void sendExitGame();

    private native static void sendcntinfo(int phoneId, int width, int height);

    private native static boolean getStatus();

    public static void setConnectCallback(ConnectCallback cb) {
        connectCallback = cb;
    }

    public static void removeCallback() {
        connectCallback = null;
    }

    static void callbackKeyEvent(int keyCode, int action) {
        ActivityWatcher.getInstance().dispatchKey(keyCode, action);
    }

    static void callbackPayResult(String jsonStr) {

    }

    static void callbackInputMethod(String jsonStr) {

    }

    static void callbackSensorData(int sensorType, float x, float y, float z) {
        // swap the axes only when the display is in its natural rotation
        if (!((orientation == Configuration.ORIENTATION_LANDSCAPE && rotation != Surface.ROTATION_0) ||
                (orientation == Configuration.ORIENTATION_PORTRAIT && rotation != Surface.ROTATION_0) ||
                rotation != Surface.ROTATION_0)) {
            float tmp = x;
            x = -y;
            y = tmp;
        }
        Constructor<SensorEvent> constructor = null;
        try {
            constructor = SensorEvent.class.getDeclaredConstructor(int.class);
            constructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (constructor != null) {
            boolean handled = false;
            try {
                SensorEvent mockEvent = constructor.newInstance(3);
                mockEvent.values[0] = x;
                mockEvent.values[1] = y;
                mockEvent.values[2] = z;
                mockEvent.timestamp = System.currentTimeMillis() * 1000;
                SensorRouter router = SensorRouter.getInstance();
                handled = router.route(mockEvent);
            } catch (Exception e) {
                handled = false;
                e.printStackTrace();
            }
            if (!handled) {
                InputHelper.PnPDFoMdYyhRPgwygxEZEsEJNffnwl(x, y, z);
            }
        }
    }

    static void callbackMotionEvent(int action, int count, MotionPoint[] motionPoints) {
        MotionEvent.PointerCoords[] pointerCoords = new MotionEvent.PointerCoords[count];
        MotionEvent.PointerProperties[] pointerProps = new MotionEvent.PointerProperties[count];
        for (int i = 0; i < count; i++) {
            pointerCoords[i] = new MotionEvent.PointerCoords();
            pointerCoords[i].x = motionPoints[i].getM_x();
            pointerCoords[i].y = motionPoints[i].getM_y();
            pointerProps[i] = new MotionEvent.PointerProperties();
            pointerProps[i].id = motionPoints[i].getM_id();
        }
        try {
            MotionEvent motionEvent = MotionEvent.obtain(SystemClock.uptimeMillis(),
                    SystemClock.uptimeMillis(),
                    action,
                    count,
                    pointerProps,
                    pointerCoords,
                    0,
                    MotionEvent.BUTTON_PRIMARY,
                    1,
                    1,
                    0,
                    0,
                    InputDevice.SOURCE_TOUCHSCREEN,
                    0);
            sendMotionEvent(motionEvent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static void callbackMouseInfo(float x, float y) {
        MouseState mouseState = MotionEventRouter.getMouseState();
        mouseState.update(x, y);
    }

    static void callbackMouseEvent(int stateType, float x, float y) {
        mouseDown = stateType == 0;
        MouseState mouseState = MotionEventRouter.getMouseState();
        if (mouseDown) {
            mouseState.press();
        } else {
            mouseState.release();
        }
    }

    static void callbackMouseDownMoveInfo(float x, float y) {
        MouseState mouseState = MotionEventRouter.getMouseState();
        mouseState.update(x, y);
        if (mouseDown) {
            MotionEvent.PointerCoords[] pointerCoords = new MotionEvent.PointerCoords[1];
            MotionEvent.PointerProperties[] pointerProps = new MotionEvent.PointerProperties[1];
            pointerCoords[0] = new MotionEvent.PointerCoords();
            pointerCoords[0].x = mouseState.getX();
            pointerCoords[0].y = mouseState.getY();
            pointerProps[0] = new MotionEvent.PointerProperties();
            pointerProps[0].id = 0;
            MotionEvent motionEvent = MotionEvent.obtain(SystemClock.uptimeMillis(),
                    SystemClock.uptimeMillis(),
                    MotionEvent.ACTION_MOVE,
                    1,
                    pointerProps,
                    pointerCoords,
                    0,
                    MotionEvent.BUTTON_PRIMARY,
                    1,
                    1,
                    0,
                    0,
                    InputDevice.SOURCE_TOUCHSCREEN,
                    0);
            sendMotionEvent(motionEvent);
        }
    }

    public static boolean hasCnt() {
        if (connectedPhones.size() > 0)
            return true;
        return false;
    }

    static void connectByPhone(int message, String id, String name, int w, int phoneId) {
        connectedPhones.add(String.valueOf(phoneId));
        if (connectCallback != null) {
            connectCallback.onConnect();
        }

        if (instance != null) {
            instance.mainHandler.post(new ConnectTask(message, id, name, w, phoneId));
            DisplayMetrics metrics = new DisplayMetrics();
            WindowManager wm = (WindowManager) instance.appContext.getSystemService(Context.WINDOW_SERVICE);
            wm.getDefaultDisplay().getMetrics(metrics);
            sendcntinfo(phoneId, metrics.widthPixels, metrics.heightPixels);
        }
    }

    static void sendMotionEvent(MotionEvent motionEvent) {
        new Thread(new SendEventTask(motionEvent)).start();
    }

    static void disconnectByPhone(int phoneId) {
        connectedPhones.remove(String.valueOf(phoneId));
        if (instance != null) {
            instance.mainHandler.post(new DisconnectTask(phoneId));
        }
    }

}
