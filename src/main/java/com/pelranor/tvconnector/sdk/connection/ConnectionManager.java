package com.pelranor.tvconnector.sdk.connection;

import android.view.InputDevice;

import com.pelranor.tvconnector.sdk.PelranorConnectManager;

// Which controller drives the game: a connected phone or a plugged gamepad
public class ConnectionManager {
    private static ConnectionManager instance;

    public static synchronized ConnectionManager getInstance() {
        if (instance == null) {
            instance = new ConnectionManager();
        }
        return instance;
    }

    // 1 while a controller is there (a phone connected or a gamepad plugged), else 0
    public int getState() {
        return getMode() != 0 ? 1 : 0;
    }

    // 2: a phone, 1: a gamepad, 0: none
    public int getMode() {
        if (PelranorConnectManager.hasCnt()) {
            return 2;
        }
        return getDeviceInfo() != null ? 1 : 0;
    }

    // The first plugged gamepad or joystick (not a virtual device), or null
    public DeviceInfo getDeviceInfo() {
        for (int id : InputDevice.getDeviceIds()) {
            InputDevice device = InputDevice.getDevice(id);
            if (device != null && !device.isVirtual()
                    && (device.supportsSource(InputDevice.SOURCE_GAMEPAD) || device.supportsSource(InputDevice.SOURCE_JOYSTICK))) {
                return new DeviceInfo(device.getVendorId(), device.getProductId());
            }
        }
        return null;
    }
}
