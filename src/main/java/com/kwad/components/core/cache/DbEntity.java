package com.kwad.components.core.cache;

import android.content.ContentValues;

/**
 * A row of the ad cache database.
 */
public interface DbEntity {
    ContentValues toContentValues();
}
