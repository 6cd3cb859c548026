package com.bytedance.sdk.component.storage;

import android.content.SharedPreferences;

// Opens the preferences file of a name
public interface SharedPrefsProvider {
    SharedPreferences getSharedPreferences(String name);
}
