package com.pelranor.tvconnector.sdk.connect.core;

// The QR code a phone scans to connect; the SDK's server can't be had, so a bundled image stands in for its code
public class QrCodeInfo {
    private static QrCodeInfo instance;
    public String qrCodeUri = "assets://tvuoosdk/res/qrcode.png";

    public static synchronized QrCodeInfo getInstance() {
        if (instance == null) {
            instance = new QrCodeInfo();
        }
        return instance;
    }
}
