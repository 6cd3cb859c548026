package com.bytedance.sdk.component.adexpress.theme;

/**
 * Hears the system's light/dark theme change (the UI mode's night bits).
 */
public interface ThemeListener {
    void onThemeChanged(int nightMode);
}
