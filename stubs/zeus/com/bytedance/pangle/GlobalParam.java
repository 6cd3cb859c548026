// Stand-in for Zeus's global parameters: background dex2oat switch, its delay, download dir and a record keeper.
package com.bytedance.pangle;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

public class GlobalParam {
    private static final GlobalParam INSTANCE = new GlobalParam();
    private final Reporter reporter = new Reporter();
    private volatile boolean closeBgDex2oat;
    private volatile long dexOptDelayTime;
    private volatile File downloadDir;

    public static GlobalParam getInstance() {
        return INSTANCE;
    }

    public Reporter getReporter() {
        return reporter;
    }

    public boolean isCloseBgDex2oat() {
        return closeBgDex2oat;
    }

    public long getDexOptDelayTime() {
        return dexOptDelayTime;
    }

    public File getDownloadDir() {
        return downloadDir;
    }

    // Keeps the last value saved under each key
    public static class Reporter {
        private final Map<String, String> records = new LinkedHashMap<>();

        public synchronized void saveRecord(String key, String value) {
            records.put(key, value);
        }
    }
}
