/*
 * Gives AsyncTask subclasses one shared FallbackExecutor that executeWithPool runs them on instead
 * of AsyncTask's own executors.
 */
package com.bytedance.sdk.component.pool.proxy;

import android.os.AsyncTask;

import com.text.codec.support.StringDecoder;
import com.bytedance.sdk.component.pool.NamedThreadFactory;

import java.util.concurrent.Executor;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.TimeUnit;

public abstract class PooledAsyncTask<Params, Progress, Result> extends
    AsyncTask<Params,
    Progress, Result> {

  /**
   * Zero core threads with a 3 ms keep-alive, which FallbackExecutor raises to 1 second when the
   * config is enabled, so idle threads exit soon after their task.
   */
  public static Executor defaultExecutor =
      new FallbackExecutor(0, 20, 3, TimeUnit.MILLISECONDS,
          new SynchronousQueue(), new NamedThreadFactory(StringDecoder.decode(new byte[]{},77)));

  public AsyncTask<Params, Progress, Result> executeWithPool(
      Params... params) {
    return executeOnExecutor(defaultExecutor, params);
  }

}
