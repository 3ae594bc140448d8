package com.pelranor.tvconnector.sdk;

import android.widget.Toast;

import com.pelranor.tvconnector.sdk.utils.Logger;

// On the main thread when a phone leaves: tells the TV's user
class DisconnectTask implements Runnable {
    static Logger logger = Logger.getLogger(DisconnectTask.class);
    private final int phone;

    DisconnectTask(int phoneId) {
        phone = phoneId;
    }

    @Override
    public void run() {
        logger.info("phone " + phone + " disconnected");
        Toast.makeText(PelranorConnectManager.getInstance().appContext, "手机已断开", Toast.LENGTH_SHORT).show();
    }
}
