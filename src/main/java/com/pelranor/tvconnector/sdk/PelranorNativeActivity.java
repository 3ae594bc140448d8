package com.pelranor.tvconnector.sdk;

import android.app.NativeActivity;

public class PelranorNativeActivity extends NativeActivity {
}
