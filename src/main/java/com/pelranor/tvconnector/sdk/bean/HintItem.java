package com.pelranor.tvconnector.sdk.bean;

// A gamepad button's hint: what the key does in the game
public class HintItem {
    public int keyCode;
    public String text;

    public HintItem(int keyCode, String text) {
        this.keyCode = keyCode;
        this.text = text;
    }
}
