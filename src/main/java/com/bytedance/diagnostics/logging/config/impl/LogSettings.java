package com.bytedance.diagnostics.logging.config.impl;

/**
 * Where the monitor's own log settings are written (the monitor keeps none of its own yet)
 */
public interface LogSettings {
}
