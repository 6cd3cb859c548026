/*
 * Wraps another OaidApi and decides on each call whether to use its own path or the delegate's.
 * The cached versionCheck asks whether a fixed package is installed with version code at least 1.
 * When it is, or when there is no delegate, getOaid binds a fixed service through ServiceRequest.
 * It sends the app's package name, the hex digest of the app's first signing certificate and a
 * fixed extra string in a raw binder transaction, and returns the reply string. Otherwise getName,
 * getOaid and support forward to the delegate.
 */
package com.bytedance.dr.impl;

import obfuscation.strings.runtime.decode.support.StringTable;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.strings.crypt.codec.StringDecoder;
import com.bytedance.applog.log.LoggerImpl;
import com.bytedance.bdtracker.CachedCheck;
import com.bytedance.bdtracker.LogTextBuilder;
import com.bytedance.bdtracker.PackageUtils;
import com.bytedance.bdtracker.ServiceRequest;
import com.bytedance.dr.OaidApi;
import com.bytedance.ipc.aidl.ISessionCallback;

import java.security.MessageDigest;

public final class FallbackOaidApi implements OaidApi {

  /**
   * May be null; every public method then uses this class's own service path.
   */
  public final OaidApi delegate;

  public FallbackOaidApi(OaidApi delegate) {
    this.delegate = delegate;
  }

  /**
   * compute reads the Context from its first argument, which support passes; a missing package
   * yields false, and any exception, including an absent argument, is caught and also yields
   * false.
   */
  public CachedCheck<Boolean> versionCheck = new CachedCheck<Boolean>() {
    @Override
    public Boolean compute(Object... p) {
      String packageName = StringDecoder.decode(new byte[]{}, 171);
      try {
        PackageInfo mSignaturePackageInfo = PackageUtils.getPackageInfo((Context) p[0], packageName, 0);
        if (mSignaturePackageInfo != null) {
          final long version;
          // getLongVersionCode exists from API level 28; earlier levels fall back to the int
          // versionCode field.
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            version = mSignaturePackageInfo.getLongVersionCode();
          } else {
            version = mSignaturePackageInfo.versionCode;
          }

          LoggerImpl.global().debug(StringTable.decode(new byte[]{}, 238) + version);
          // Any installed version code of 1 or more passes, so a package reporting 0 counts as
          // unusable.
          return version >= 1;
        }
        LoggerImpl.global().warn(StringDecoder.decode(new byte[]{}, 150));
      } catch (Throwable e) {
        LoggerImpl.global().error(1,
                StringDecoder.decode(new byte[]{}, 111), e, packageName);
      }
      return false;
    }

  };

  @Override
  public String getName() {
    // Same condition as getOaid, so the reported name matches the path actually taken.
    if (delegate == null || versionCheck.check()) {
      return StringDecoder.decode(new byte[]{}, 234);
    } else {
      return delegate.getName();
    }
  }

  @Override
  public OaidApi.Result getOaid(@NonNull final Context context) {
    if (delegate != null && !versionCheck.check()) {
      return delegate.getOaid(context);
    }

    Intent para = new Intent();
    para.setComponent(new ComponentName(StringDecoder.decode(new byte[]{}, 192), StringTable.decode(new byte[]{}, 255)));
    para.setAction(StringDecoder.decode(new byte[]{}, 83));
    // Start time for the debug log that reports elapsed milliseconds once the signature is ready.
    final long t = System.currentTimeMillis();
    LoggerImpl.global().debug(StringTable.decode(new byte[]{}, 195));
    // The callback returns null when the service is null or the signature hash is empty; the
    // Result built below is always non-null, but its oaid may be null.
    String oaid = new ServiceRequest<ISessionCallback, String>(context, para, new ServiceRequest.Callback<ISessionCallback, String>() {
      @Override
      public String invoke(ISessionCallback service) throws RemoteException {
        if (service != null) {
          String signature = getSignatureHash(context);
          LoggerImpl.global().debug(LogTextBuilder.concat(StringDecoder.decode(new byte[]{}, 123), signature));
          if (!TextUtils.isEmpty(signature)) {
            LoggerImpl.global().debug(LogTextBuilder.builder(StringDecoder.decode(new byte[]{}, 231)).append(System.currentTimeMillis() - t).toString());
            String packageName = context.getPackageName();
            String extra = StringDecoder.decode(new byte[]{}, 138);
            // The cast exposes mRemote so the request can be written by hand; the write order
            // token, package name, signature, extra must match what the remote side reads.
            ISessionCallback.Stub.Proxy2 proxy = (ISessionCallback.Stub.Proxy2) service;
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
              data.writeInterfaceToken(StringDecoder.decode(new byte[]{}, 110));
              data.writeString(packageName);
              data.writeString(signature);
              data.writeString(extra);
              // transaction 1 answers with the identifier as a string
              proxy.mRemote.transact(1, data, reply, 0);
              // Rethrows any exception the remote side wrote into the reply before the string is
              // read.
              reply.readException();
              return reply.readString();
            } finally {
              // Both parcels are recycled even when transact or readException throws.
              reply.recycle();
              data.recycle();
            }
          }
        }
        return null;
      }

      @Override
      public ISessionCallback toInterface(IBinder service) {
        return ISessionCallback.Stub.asInterface(service);
      }
    }).execute();

    OaidApi.Result result = new OaidApi.Result();
    result.oaid = oaid;
    return result;
  }

  @Override
  public boolean support(Context context) {
    if (context == null) {
      return false;
    }

    // Passing the context here lets compute read it from its first argument.
    final boolean own = versionCheck.check(context);

    LoggerImpl.global().debug(StringDecoder.decode(new byte[]{}, 196) + own);

    // Only when a delegate exists and the own check fails is support decided by the delegate.
    if (delegate != null && !own) {
      LoggerImpl.global().debug(LogTextBuilder.builder(StringDecoder.decode(new byte[]{}, 14)).append(delegate.support(context)).toString());
      return delegate.support(context);
    }

    return own;
  }


  // hex digest of the app's first signing certificate
  public final String getSignatureHash(Context context) {
    PackageInfo packageInfo;
    Signature[] signatures = null;
    try {
      packageInfo = PackageUtils.getPackageInfo(context, context.getPackageName(), PackageManager.GET_SIGNATURES);
      if (packageInfo != null) {
        signatures = packageInfo.signatures;
      }
    } catch (Throwable e) {
      LoggerImpl.global().error(1,
              StringTable.decode(new byte[]{}, 87), e, new Object[0]);
    }

    if (signatures != null && signatures.length > 0) {
      byte[] cert = signatures[0].toByteArray();
      MessageDigest md;
      try {
        md = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, 53));
        if (md != null) {
          byte[] publicKey = md.digest(cert);
          StringBuilder hexString = new StringBuilder();
          for (byte byt : publicKey) {
            // OR-ing 0x100 forces three hex digits, and dropping the first keeps two with a
            // leading zero: byte 0x0A gives "10a" then "0a", byte -1 gives "1ff" then "ff".
            String appendString = Integer.toHexString(0xFF & byt | 0x100).substring(1, 3);
            hexString.append(appendString);
          }
          return hexString.toString();
        }
      } catch (Throwable e) {
        LoggerImpl.global().error(1,
                StringDecoder.decode(new byte[]{}, 181), e, new Object[0]);
      }
    }
    return null;
  }
}
