package com.pelranor.tvconnector.sdk.bean;

// A D-pad direction's hint: what the key does in the game
public class HintEntry {
    public int keyCode;
    public String text;

    public HintEntry(int keyCode, String text) {
        this.keyCode = keyCode;
        this.text = text;
    }
}
