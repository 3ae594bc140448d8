package com.pelranor.tvconnector.sdk;

import android.widget.Toast;

import com.pelranor.tvconnector.sdk.utils.Logger;

// On the main thread when a phone connects: tells the TV's user
class ConnectTask implements Runnable {
    static Logger logger = Logger.getLogger(ConnectTask.class);
    private final String name;

    ConnectTask(int message, String id, String name, int w, int phoneId) {
        logger.info("phone " + phoneId + " connected: message " + message + ", id " + id + ", " + name + ", " + w);
        this.name = name;
    }

    @Override
    public void run() {
        Toast.makeText(PelranorConnectManager.getInstance().appContext, "手机已连接：" + name, Toast.LENGTH_SHORT).show();
    }
}
