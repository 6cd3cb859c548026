/*
 * Supported only when a system property equals a fixed value, checked through a static cached
 * check. getOaid then queries a fixed content URI and reads the identifier from a named column of
 * the first row. Query failures are logged and leave the identifier null, and the cursor is closed
 * whether the query succeeds or throws.
 */
package com.bytedance.dr.impl;

import obfuscation.strings.runtime.decode.support.StringTable;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.SystemProperties;

import androidx.annotation.NonNull;

import com.strings.crypt.codec.StringDecoder;
import com.bytedance.applog.log.LoggerImpl;
import com.bytedance.bdtracker.CloseUtils;
import com.bytedance.bdtracker.CachedCheck;
import com.bytedance.dr.OaidApi;

public final class SystemPropertyOaidApi implements OaidApi {

  /**
   * Static, so every instance shares one cached result; an absent property reads as the default
   * value, which is then compared with the expected string.
   */
  public static final CachedCheck<Boolean> systemPropertyCheck = new CachedCheck<Boolean>() {
    @Override
    public Boolean compute(Object... params) {
      String res = getSystemProperty(StringTable.decode(new byte[]{}, 215), StringDecoder.decode(new byte[]{}, 134));
      return StringDecoder.decode(new byte[]{}, 143).equals(res);
    }
  };

  /**
   * Returns defValue when the property call throws, so callers always get either the property or
   * the default.
   */
  public static String getSystemProperty(String key, String defValue) {
    String value = defValue;
    try {
      value = SystemProperties.get(key, defValue);
    } catch (Throwable e) {
      // hidden API may be unavailable; keep the default
    }
    return value;
  }

  @Override
  public OaidApi.Result getOaid(@NonNull Context context) {
    OaidApi.Result result = new OaidApi.Result();

    Uri uri = Uri.parse(StringTable.decode(new byte[]{}, 217));
    String oaid = null;
    Cursor cursor = null;
    if (uri != null) {
      try {
        cursor = context.getContentResolver().query(uri, null, null, null, null);

        // The first moveToNext goes to the first row; an empty result leaves oaid null, and any
        // further rows are ignored.
        if (cursor != null && cursor.moveToNext()) {
          oaid = cursor.getString(cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, 116)));
        }
      } catch (Exception e) {
        LoggerImpl.global().error(1,
                StringTable.decode(new byte[]{}, 120), e, new Object[0]);
      } finally {
        CloseUtils.close(cursor);
      }
    }

    result.oaid = oaid;

    return result;
  }

  @Override
  public boolean support(Context context) {
    // Calls check with no arguments because compute does not read its parameters.
    return systemPropertyCheck.check();
  }

  @Override
  public String getName() {
    return StringTable.decode(new byte[]{}, 89);
  }
}
