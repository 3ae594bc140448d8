package com.pelranor.tvconnector.sdk.bean;

import android.content.Context;

import com.pelranor.tvconnector.sdk.core.config.SdkConfigLoader;
import com.pelranor.tvconnector.sdk.utils.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

// The game's connector config, as the server answered (SdkConfigLoader stores the answer)
public class ConnectorConfig {
    static Logger logger = Logger.getLogger(ConnectorConfig.class);
    private static ConnectorConfig instance;

    public String iconUrl;
    public String developer;
    public String publisher;
    // how the game is steered: 0 by the stick, 1 by the D-pad (HintActivity shows the hints of each)
    public int mode;
    public List<HintItem> hintItems = new ArrayList<HintItem>();
    public List<HintEntry> hintEntries = new ArrayList<HintEntry>();
    public List<HintDetail> hintDetails = new ArrayList<HintDetail>();
    private boolean extraHint;

    // The config read last; read now if none was (an empty config while the stored one is missing or broken)
    public static synchronized ConnectorConfig getInstance(Context context) {
        if (instance == null) {
            instance = new ConnectorConfig();
            read(context);
        }
        return instance;
    }

    // Reads the stored config and makes it the instance; false when it is missing or broken
    public static synchronized boolean read(Context context) {
        try {
            JSONObject json = new JSONObject(SdkConfigLoader.from(context).readStored());
            ConnectorConfig config = new ConnectorConfig();
            config.iconUrl = json.getString("iconUrl");
            config.developer = json.optString("developer", null);
            config.publisher = json.optString("publisher", null);
            config.mode = json.getInt("mode");
            config.extraHint = json.optBoolean("extraHint");
            JSONArray array = json.getJSONArray("hintItems");
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                config.hintItems.add(new HintItem(o.getInt("keyCode"), o.getString("text")));
            }
            array = json.getJSONArray("hintEntries");
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                config.hintEntries.add(new HintEntry(o.getInt("keyCode"), o.getString("text")));
            }
            array = json.getJSONArray("hintDetails");
            for (int i = 0; i < array.length(); i++) {
                config.hintDetails.add(new HintDetail(array.getJSONObject(i).getString("text")));
            }
            instance = config;
            return true;
        } catch (Exception e) {
            logger.info("connector config not read: " + e);
            return false;
        }
    }

    // The stick game's hint for the second stick (HintActivity, mode 0)
    public boolean hasExtraHint() {
        return extraHint;
    }
}
