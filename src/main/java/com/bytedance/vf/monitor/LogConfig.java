/*
 * Holds log-file settings with fixed defaults: enabled, a max size of 512, level 1, verbose off
 * and debug off. It offers read-only getters and no setters, so every instance reports the same
 * values.
 */
package com.bytedance.vf.monitor;

import com.guard.text.codec.StringDecoder;
import com.bytedance.diagnostics.logging.config.impl.LogSettings;

public class LogConfig {

    private boolean enabled = true;
    private String fileName = StringDecoder.decode(new byte[]{}, 87);
    private String directory = StringDecoder.decode(new byte[]{}, 78);
    private int maxSize = 512;
    private int level = 1;
    private boolean verbose = false;
    private boolean debugMode = false;
    private static LogSettings logWriter;

    public boolean isDebugMode() {
        return debugMode;
    }

    public int getMaxSize() {
        return maxSize;
    }

    public int getLevel() {
        return level;
    }

    public String getDirectory() {
        return directory;
    }

    public String getFileName() {
        return fileName;
    }

}
