/*
 * Passes every execute through dispatch, which wraps the command in a TrackedRunnable, stamps its
 * queue time and tags it with the subclass priority before ThreadPoolExecutor runs it. When the
 * config reports destroyed and this pool has no free core thread with an empty queue, the task
 * goes to the shared scheduled executor with priority 3 instead. OutOfMemoryError from submitting
 * or resizing reaches onOutOfMemory, which subclasses extend to requeue or redirect work.
 */
package com.bytedance.sdk.component.pool2;

import app.codec.Base64DecoderKt;

import com.text.codec.support.StringDecoder;
import com.bytedance.sdk.component.pool.PoolConfig;
import com.bytedance.sdk.component.pool.TaskExecutor;
import com.bytedance.sdk.component.pool.proxy.ProxyPoolExecutor;
import com.bytedance.sdk.component.thread.TrackedRunnable;
import com.bytedance.sdk.component.utils.LogUtils;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class BasePoolExecutor extends ThreadPoolExecutor {

  /**
   * Uses ProxyPoolExecutor's default rejection handler.
   */
  public BasePoolExecutor(int corePoolSize, int maximumPoolSize,
      long keepAliveTime,
      TimeUnit unit, BlockingQueue workQueue, ThreadFactory threadFactory) {
    this(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue,
        threadFactory, ProxyPoolExecutor.DEFAULT_HANDLER);
  }

  public BasePoolExecutor(int corePoolSize, int maximumPoolSize,
      long keepAliveTime,
      TimeUnit unit, BlockingQueue<Runnable> workQueue, ThreadFactory threadFactory,
      RejectedExecutionHandler handler) {
    super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory,
        handler);
  }

  /**
   * A free core thread means core size above active count and an empty queue; core 4 with 3 active
   * and nothing queued keeps the task here even when destroyed. On OOM, dynamic sizing also turns
   * growth off, and the original command, not its wrapper, goes to onOutOfMemory.
   */
  private void dispatch(Runnable command) {
    try {
      TrackedRunnable tracked =
          command instanceof TrackedRunnable ? (TrackedRunnable) command
              : new TrackedRunnable(command);
      tracked.updateQueueTime();
      PoolConfig config=PoolConfig.INSTANCE;
      if (config.isDestroyed() && !(getCorePoolSize() > getActiveCount() && getQueue().size() <= 0)) {
        // no idle core thread: hand the task to the scheduled executor
        LogUtils.logInfo(Base64DecoderKt.decodeAndDecrypt(new byte[]{},191), StringDecoder.decode(new byte[]{},56) + command);
        tracked.setPriority(3);
        config.getScheduledExecutor().submit(tracked);
      } else {
        tracked.setPriority(getPriority());
        super.execute(tracked);
      }
    } catch (OutOfMemoryError e) {
      if(PoolConfig.INSTANCE.isDynamicSizing()) {
        TaskExecutor.setGrowable(false);
      }
      onOutOfMemory(command, e);
    }
  }

  @Override
  public void execute(Runnable command) {
    dispatch(command);
  }


  /**
   * OOM reaches onOutOfMemory with a null task, which subclasses read as a resize failure; other
   * exceptions, such as an invalid size, are only logged.
   */
  @Override
  public void setCorePoolSize(int corePoolSize) {
    try {
      super.setCorePoolSize(corePoolSize);
    }catch (OutOfMemoryError e) {
      onOutOfMemory(null,e);
    }catch (Exception e){
      LogUtils.logError(StringDecoder.decode(new byte[]{},142),e.getMessage());
    }
  }

  /**
   * Priority stamped on tasks run here: 0 by default, 1 in CachedThreadPool, 2 in
   * AdaptiveThreadPool; scheduled overflow uses 3.
   */
  public int getPriority() {
    return 0;
  }

  /**
   * Only sets TrackedRunnable's debug flag; subclasses call this first.
   */
  public void onOutOfMemory(Runnable runnable, OutOfMemoryError error) {
    TrackedRunnable.debug = true;
  }

  /**
   * False by default; subclasses define their own threshold.
   */
  public boolean isQueueOverloaded() {
    return false;
  }
}
