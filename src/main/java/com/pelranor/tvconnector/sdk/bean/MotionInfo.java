package com.pelranor.tvconnector.sdk.bean;

// A gamepad's stick position from the native input hook: the left stick (x, y), the other axes
// (aX, aY, aZ) and the multiplier that turns the values back into the hardware's
public class MotionInfo {
    public final int deviceID;
    public final int source;
    public final float x, y, aX, aY, aZ, multiplier;

    public MotionInfo(int deviceID, int source, float x, float y, float aX, float aY, float aZ, float multiplier) {
        this.deviceID = deviceID;
        this.source = source;
        this.x = x;
        this.y = y;
        this.aX = aX;
        this.aY = aY;
        this.aZ = aZ;
        this.multiplier = multiplier;
    }
}
