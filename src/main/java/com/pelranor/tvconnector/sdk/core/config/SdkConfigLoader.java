package com.pelranor.tvconnector.sdk.core.config;

import android.content.Context;

import com.pelranor.tvconnector.sdk.utils.Logger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

// Fetches the game's connector config and stores it in the app's files, where ConnectorConfig reads it.
// The SDK's server can't be had: the bundled assets/tvuoosdk/connector.json stands in for its answer.
public class SdkConfigLoader {
    static Logger logger = Logger.getLogger(SdkConfigLoader.class);
    private final File file;
    private final Context context;

    private SdkConfigLoader(Context context) {
        this.context = context;
        file = new File(context.getFilesDir(), "connector.json");
    }

    public static SdkConfigLoader from(Context context) {
        return new SdkConfigLoader(context);
    }

    public void load() {
        try {
            InputStream in = context.getAssets().open("tvuoosdk/connector.json");
            copy(in, new FileOutputStream(file));
        } catch (IOException e) {
            logger.info("connector config not stored: " + e);
        }
    }

    // The stored answer; throws when nothing is stored
    public String readStored() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        copy(new FileInputStream(file), out);
        return out.toString("UTF-8");
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[1024];
        int len;
        while ((len = in.read(buffer)) > 0) {
            out.write(buffer, 0, len);
        }
        in.close();
        out.close();
    }
}
