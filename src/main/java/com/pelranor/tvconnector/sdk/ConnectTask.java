package com.pelranor.tvconnector.sdk;

import android.widget.Toast;

import com.pelranor.tvconnector.sdk.utils.Logger;

// On the main thread when a phone connects (its name in str, its number in h): tells the TV's user
class ConnectTask implements Runnable {
    static Logger logger = Logger.getLogger(ConnectTask.class);
    private final String name;

    ConnectTask(int message, String id, String str, int w, int h) {
        logger.info("phone " + h + " connected: message " + message + ", id " + id + ", " + str + ", " + w);
        name = str;
    }

    @Override
    public void run() {
        Toast.makeText(PelranorConnectManager.getInstance().appContext, "手机已连接：" + name, Toast.LENGTH_SHORT).show();
    }
}
