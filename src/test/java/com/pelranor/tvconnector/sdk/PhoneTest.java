package com.pelranor.tvconnector.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Instrumentation;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.view.InputEvent;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.pelranor.tvconnector.sdk.bean.MotionPoint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** A phone connecting and leaving, and its input reaching the game, as the device layer calls them. */
@RunWith(RobolectricTestRunner.class)
public class PhoneTest {

    // The game in front, keeping the input it gets
    public static class Game extends Activity {
        final List<InputEvent> got = new CopyOnWriteArrayList<InputEvent>();

        @Override
        public boolean dispatchKeyEvent(KeyEvent event) {
            return got.add(event);
        }

        @Override
        public boolean dispatchGenericMotionEvent(MotionEvent event) {
            return got.add(event);
        }
    }

    // Runs the main looper until the list holds n items
    static void await(List<?> list, int n) throws InterruptedException {
        for (int i = 0; i < 300 && list.size() < n; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertEquals(n, list.size());
    }

    @Test
    public void phoneConnectsAndLeaves() {
        final boolean[] told = {false};
        PelranorConnectManager.setConnectCallback(new ConnectCallback() {
            public void onConnect() {
                told[0] = true;
            }
        });
        PelranorConnectManager manager = PelranorConnectManager.getInstance();
        manager.start();
        PelranorConnectManager.connectByPhone(1, "id", "Mi 9", 1080, 7);
        ShadowLooper.idleMainLooper();
        assertTrue(told[0] && PelranorConnectManager.hasCnt());
        assertEquals("手机已连接：Mi 9", ShadowToast.getTextOfLatestToast());

        PelranorConnectManager.disconnectByPhone(7);
        ShadowLooper.idleMainLooper();
        assertFalse(PelranorConnectManager.hasCnt());
        assertEquals("手机已断开", ShadowToast.getTextOfLatestToast());
        manager.stop();
        PelranorConnectManager.removeCallback();
    }

    @Test
    public void phoneInputReachesTheGame() throws Exception {
        Game game = Robolectric.buildActivity(Game.class).setup().get();
        PelranorConnectManager.callbackKeyEvent(KeyEvent.KEYCODE_BUTTON_A, KeyEvent.ACTION_DOWN);
        await(game.got, 1);
        assertEquals(KeyEvent.KEYCODE_BUTTON_A, ((KeyEvent) game.got.get(0)).getKeyCode());

        final List<SensorEvent> sensed = new ArrayList<SensorEvent>();
        SensorEventListener listener = new SensorEventListener() {
            public void onSensorChanged(SensorEvent event) {
                sensed.add(event);
            }

            public void onAccuracyChanged(Sensor sensor, int accuracy) {
            }
        };
        SensorRouter.getInstance().addListener(listener);
        PelranorConnectManager.callbackSensorData(1, 1, 2, 3);
        SensorRouter.getInstance().removeListener(listener);
        // the display is in its natural rotation: the phone's x and y are swapped
        assertArrayEquals(new float[] {-2, 1, 3}, sensed.get(0).values, 0);

        // the touches, taken where the device layer would inject them
        final List<MotionEvent> sent = new CopyOnWriteArrayList<MotionEvent>();
        Instrumentation device = PelranorConnectManager.instrumentation;
        PelranorConnectManager.instrumentation = new Instrumentation() {
            @Override
            public void sendPointerSync(MotionEvent event) {
                sent.add(event);
            }
        };
        try {
            PelranorConnectManager.callbackMouseInfo(100, 200);
            PelranorConnectManager.callbackMouseEvent(0, 0, 0);
            await(sent, 1);
            PelranorConnectManager.callbackMouseDownMoveInfo(150, 250);
            await(sent, 2);
            PelranorConnectManager.callbackMouseEvent(1, 0, 0);
            await(sent, 3);
            PelranorConnectManager.callbackMotionEvent(MotionEvent.ACTION_MOVE, 2,
                    new MotionPoint[] {new MotionPoint(0, 1, 2), new MotionPoint(1, 3, 4)});
            await(sent, 4);
        } finally {
            PelranorConnectManager.instrumentation = device;
        }
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        float[][] at = {{100, 200}, {150, 250}, {150, 250}};
        for (int i = 0; i < 3; i++) {
            assertEquals(actions[i], sent.get(i).getAction());
            assertArrayEquals(at[i], new float[] {sent.get(i).getX(), sent.get(i).getY()}, 0);
        }
        assertEquals(2, sent.get(3).getPointerCount());
        assertEquals(3, sent.get(3).getX(1), 0);
    }
}
