/*
 * Reads an identifier from a content provider on devices above API level 28. It acquires a client
 * for a fixed URI, calls a fixed method on it, and returns the identifier only when the returned
 * bundle's status integer is 0. A missing client or bundle, any other status, or an exception
 * gives null; the bundle's message or the exception is logged.
 */
package com.bytedance.dr.impl;

import obfuscation.strings.runtime.decode.support.StringTable;

import android.content.ContentProviderClient;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.strings.crypt.codec.StringDecoder;
import com.bytedance.applog.log.LoggerImpl;
import com.bytedance.dr.OaidApi;

public final class ContentProviderOaidApi2 implements OaidApi {

  @Override
  public String getName() {
    return StringTable.decode(new byte[]{}, 23);
  }

  @Override
  public OaidApi.Result getOaid(@NonNull Context context) {
    Uri uri = Uri.parse(StringTable.decode(new byte[]{}, 8));

    try {
      ContentProviderClient client = context.getContentResolver().acquireContentProviderClient(uri);
      if (client == null) {
        return null;
      }

      // The client is closed as soon as the call returns, before the bundle is examined.
      Bundle bundle = client.call(StringTable.decode(new byte[]{}, 172), null, null);
      client.close();
      if (bundle == null) {
        return null;
      }

      // A missing status key reads as -1, so only an explicit 0 counts as success and builds a
      // Result.
      if (bundle.getInt(StringTable.decode(new byte[]{}, 48), -1) == 0) {
        OaidApi.Result result = new OaidApi.Result();
        result.oaid = bundle.getString(StringDecoder.decode(new byte[]{}, 141));
        return result;
      }

      // On a non-zero status the bundle may carry a message, which is logged only when non-empty;
      // the method then falls through to return null.
      String message = bundle.getString(StringDecoder.decode(new byte[]{}, 181));
      if (!TextUtils.isEmpty(message)) {
        LoggerImpl.global().error(1, message, new Object[0]);
      }
    } catch (Exception e) {
      LoggerImpl.global().error(1, StringTable.decode(new byte[]{}, 158), e, new Object[0]);
    }

    return null;
  }

  @Override
  public boolean support(Context context) {
    // Strictly greater than 28, so API level 28 itself reports unsupported and level 29 onward is
    // supported.
    return Build.VERSION.SDK_INT > 28;
  }
}
