/*
 * Starts through a MonitoredThread built around this thread when config flag 1 is set, and routes
 * interrupt and interrupt checks to that proxy once it exists. If starting runs out of memory, the
 * manager is asked to trim an executor and a plain Thread.start of this thread is scheduled after
 * the configured check interval.
 */
package com.bytedance.sdk.component.pool.proxy;

import app.codec.Base64DecoderKt;

import com.bytedance.sdk.component.pool.PoolConfig;
import com.bytedance.sdk.component.pool.ThreadPoolManager;
import com.bytedance.sdk.component.thread.MonitoredThread;

import java.util.concurrent.TimeUnit;

public class ProxyThread extends Thread {

  public ProxyThread() {
  }

  public ProxyThread(Runnable target) {
    super(target);
  }

  public ProxyThread(String name) {
    super(name);
  }

  public ProxyThread(ThreadGroup group, Runnable target) {
    super(group, target);
  }

  public ProxyThread(ThreadGroup group, String name) {
    super(group, name);
  }

  public ProxyThread(Runnable target, String name) {
    super(target, name);
  }

  public ProxyThread(ThreadGroup group, Runnable target, String name) {
    super(group, target, name);
  }

  public ProxyThread(ThreadGroup group, Runnable target, String name,
      long stackSize) {
    super(group, target, name, stackSize);
  }

  /**
   * Created on the first flagged start and kept afterwards; while null, interrupt and
   * isInterrupted use this thread's own state.
   */
  private MonitoredThread proxy;

  @Override
  public void interrupt() {
    if (proxy != null) {
      proxy.interrupt();
    } else {
      super.interrupt();
    }
  }

  @Override
  public boolean isInterrupted() {
    if (proxy != null) {
      return proxy.isInterrupted();
    } else {
      return super.isInterrupted();
    }
  }

  public boolean isProxyEnable() {
    return PoolConfig.INSTANCE.hasFlag(1);
  }

  /**
   * Synchronized on this thread, so two concurrent starts cannot both create a proxy. The delayed
   * retry calls super.start directly, skipping the flag check, so it never goes through the proxy.
   */
  @Override
  public synchronized void start() {
    try {
      if (isProxyEnable()) {
        if (proxy == null) {
          proxy = new MonitoredThread(this);
        }
        proxy.start();
      } else {
        super.start();
      }
    } catch (OutOfMemoryError e) {
      ThreadPoolManager.INSTANCE.trimExecutor(Base64DecoderKt.decodeAndDecrypt(new byte[]{},55));
      PoolConfig config=PoolConfig.INSTANCE;
      // retry the plain start later on the scheduled executor
      config.getScheduledExecutor().schedule(new Runnable() {
        @Override
        public void run() {
          ProxyThread.super.start();
        }
      }, config.getCheckIntervalMillis(), TimeUnit.MILLISECONDS);
    }
  }
}
