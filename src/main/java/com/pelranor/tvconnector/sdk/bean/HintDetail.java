package com.pelranor.tvconnector.sdk.bean;

// A hint for the stick
public class HintDetail {
    public String text;

    public HintDetail(String text) {
        this.text = text;
    }
}
