package com.pelranor.tvconnector.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.hardware.input.InputManager;
import android.os.Looper;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.pelranor.tvconnector.sdk.bean.ConnectorConfig;
import com.pelranor.tvconnector.sdk.connection.ConnectionManager;
import com.pelranor.tvconnector.sdk.connection.DeviceInfo;
import com.pelranor.tvconnector.sdk.utils.InputHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;
import java.io.FileWriter;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

/** The connector config, the connected controllers, and the router's filters. */
@RunWith(RobolectricTestRunner.class)
public class RouterTest {
    Application app = RuntimeEnvironment.getApplication();
    MotionEventRouter router = MotionEventRouter.getInstance();

    // loadConfig's answer, which comes off the main thread
    boolean load() throws InterruptedException {
        final BlockingQueue<Boolean> answer = new ArrayBlockingQueue<Boolean>(1);
        router.loadConfig(app, new MotionEventRouter.LoadCallback() {
            public void onLoaded(boolean success) {
                answer.add(success && Looper.myLooper() != Looper.getMainLooper());
            }
        });
        return answer.poll(5, TimeUnit.SECONDS);
    }

    @Test
    public void configAndControllers() throws Exception {
        assertTrue(load());
        ConnectorConfig config = router.getConfig();
        assertSame(config, ConnectorConfig.getInstance(app));
        assertEquals("assets://tvuoosdk/res/game_icon.png", config.iconUrl);
        assertEquals(0, config.mode);
        assertTrue(config.hasExtraHint());
        assertEquals(96, config.hintItems.get(0).keyCode);
        assertEquals(21, config.hintEntries.get(2).keyCode);
        assertEquals(1, config.hintDetails.size());

        ConnectionManager connection = router.getConnectionManager();
        assertEquals(0, connection.getState());
        InputManager input = app.getSystemService(InputManager.class);
        Shadows.shadowOf(input).addInputDevice(new InputDevice.Builder().setId(6).setName("pad")
                .setVendorId(1118).setProductId(654).setSources(InputDevice.SOURCE_JOYSTICK).build());
        try {
            DeviceInfo pad = connection.getDeviceInfo();
            assertEquals(1118, pad.vendorId);
            assertEquals(654, pad.productId);
            assertEquals(1, connection.getState());
            assertEquals(1, connection.getMode());
            PelranorConnectManager.connectByPhone(1, "id", "phone", 1080, 8);
            assertEquals(2, connection.getMode());
        } finally {
            PelranorConnectManager.disconnectByPhone(8);
            Shadows.shadowOf(input).removeInputDevice(6);
        }
    }

    @Test
    public void missingOrBrokenConfigFailsTheLoad() throws Exception {
        File stored = new File(app.getFilesDir(), "connector.json");
        assertTrue(stored.delete());
        assertFalse(load());
        FileWriter writer = new FileWriter(stored);
        writer.write("{\"iconUrl\": ");
        writer.close();
        assertFalse(load());
    }

    @Test
    public void nativeInputReachesTheGameAndFiltersFollowThePhone() throws Exception {
        PhoneTest.Game game = Robolectric.buildActivity(PhoneTest.Game.class).setup().get();
        // the native hook's gamepad key and stick reach the game through InputThread
        InputHelper.nativeCallbackKeyEvent(KeyEvent.KEYCODE_BUTTON_A, 0, KeyEvent.ACTION_DOWN, 5);
        InputHelper.nativeCallbackGenericMotionEvent(5, InputDevice.SOURCE_JOYSTICK, 0.5f, -1, 0, 0, 0, 1);
        PhoneTest.await(game.got, 2);
        assertEquals(KeyEvent.KEYCODE_BUTTON_A, ((KeyEvent) game.got.get(0)).getKeyCode());
        MotionEvent stick = (MotionEvent) game.got.get(1);
        assertEquals(0.5f, stick.getAxisValue(MotionEvent.AXIS_X), 0);
        assertTrue(stick.isFromSource(InputDevice.SOURCE_JOYSTICK));

        KeyEvent a = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_A);
        KeyEvent left = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT);
        MotionEvent.PointerProperties[] props = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        props[1].id = 1;
        MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        MotionEvent two = MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 2, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
        MotionEvent one = MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 1, 1, 0);
        PelranorConnectManager.callbackMouseEvent(0, 0, 0);
        assertSame(a, PelranorActivity.filterKeyEvent(a, true));
        assertFalse(PelranorActivity.filterTouchEvent(two, true));
        PelranorConnectManager.connectByPhone(1, "id", "phone", 1080, 9);
        try {
            // the phone is the controller: the gamepad's buttons are swallowed, the remote's D-pad passes
            assertNull(PelranorActivity.filterKeyEvent(a, true));
            assertSame(left, PelranorActivity.filterKeyEvent(left, true));
            // while it holds its mouse button, touches of more fingers are taken
            assertTrue(PelranorActivity.filterTouchEvent(two, true) && PelranorActivity.filterMotionPoint(2, 1, 0, 0, 1, 1, 1, 1));
            assertFalse(PelranorActivity.filterTouchEvent(one, true) || PelranorActivity.filterMotionPoint(1, 0, 0, 0, 1, 1, 1, 1));
            PelranorConnectManager.callbackMouseEvent(1, 0, 0);
            assertFalse(PelranorActivity.filterTouchEvent(two, true));
        } finally {
            PelranorConnectManager.disconnectByPhone(9);
        }
    }
}
