package com.pelranor.tvconnector.sdk.stats.report;

import com.pelranor.tvconnector.sdk.utils.Logger;

// Reports the SDK's events; the stats server can't be had, so reports go to the log
public class StatReporter {
    static Logger logger = Logger.getLogger(StatReporter.class);
    private static StatReporter instance;

    public static synchronized StatReporter getInstance() {
        if (instance == null) {
            instance = new StatReporter();
        }
        return instance;
    }

    public void report(String event, String a, String b) {
        logger.info("report " + event + " " + a + " " + b);
    }
}
