package com.pelranor.tvconnector.sdk.utils;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

// The SDK's settings for this game, bundled as assets/tvuoosdk/config.properties:
// fclz (the game's activity), cp (developer), publish (publisher)
public class ConfigReader {
    static Logger logger = Logger.getLogger(ConfigReader.class);
    private static Properties values = new Properties();

    public static void load(Context context) {
        try {
            InputStream in = context.getAssets().open("tvuoosdk/config.properties");
            values.load(new InputStreamReader(in, "UTF-8"));
            in.close();
        } catch (IOException e) {
            logger.info("config.properties not read: " + e);
        }
    }

    // null when the key is absent
    public static String getValue(String key) {
        return values.getProperty(key);
    }
}
