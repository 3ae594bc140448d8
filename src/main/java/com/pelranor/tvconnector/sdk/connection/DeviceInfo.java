package com.pelranor.tvconnector.sdk.connection;

// The plugged gamepad's USB ids
public class DeviceInfo {
    public int vendorId;
    public int productId;

    public DeviceInfo(int vendorId, int productId) {
        this.vendorId = vendorId;
        this.productId = productId;
    }
}
