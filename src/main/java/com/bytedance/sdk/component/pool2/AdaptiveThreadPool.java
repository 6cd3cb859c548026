/*
 * Lets the core size follow load while TaskExecutor's growth switch is on: execute may raise it by
 * 4, capped at TaskExecutor.maxThreads, once the queue holds at least twice the core size, and
 * each finished task sets it back to the configured value once the queue is empty. On
 * out-of-memory the task is queued instead of dropped and core threads stop timing out.
 * hasIdleCapacity lets other pools check whether the config's custom executor has spare threads.
 */
package com.bytedance.sdk.component.pool2;

import app.codec.Base64DecoderKt;

import com.bytedance.sdk.component.pool.PoolConfig;
import com.bytedance.sdk.component.pool.TaskExecutor;
import com.bytedance.sdk.component.thread.TrackedRunnable;
import com.bytedance.sdk.component.utils.LogUtils;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class AdaptiveThreadPool extends BasePoolExecutor {

  /**
   * Cancelled with interruption by cancelScheduled when non-null.
   */
  private ScheduledFuture<?> pendingFuture;

  public AdaptiveThreadPool(int corePoolSize, int maximumPoolSize,
      long keepAliveTime,
      TimeUnit unit, BlockingQueue workQueue, ThreadFactory threadFactory) {
    super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue,
        threadFactory);
  }


  /**
   * Returns early when already at the configured size; otherwise changes the core size only when
   * the queue is empty, so it never shrinks while tasks wait.
   */
  private void syncCorePoolSize() {
    BlockingQueue<Runnable> queue = getQueue();
    int custom = PoolConfig.INSTANCE.getCorePoolSize();
    if (getCorePoolSize() == custom) {
      return;
    }
    if (queue != null && queue.size() == 0) {
      setCorePoolSize(custom);
    }
  }

  /**
   * False when anything is queued or the executor is shut down. With core 8 it needs fewer than 7
   * active threads and fewer than 4 tracked running tasks.
   */
  public static boolean hasIdleCapacity() {
    ThreadPoolExecutor executor = PoolConfig.INSTANCE.getCustomExecutor();
    if (executor.getQueue().size() > 0 || executor.isShutdown()
        || executor.isTerminated()) {
      return false;
    }
    int active = executor.getActiveCount();
    int core = executor.getCorePoolSize();
    // leave one core thread spare
    return active < core - 1
        && TrackedRunnable.runningCount.get() < core / 2;
  }

  /**
   * With core 8 and maxThreads 10, newCore is 10 and is applied only if 16 or more tasks are
   * queued; once core reaches maxThreads, newCore equals oldCore and it returns false.
   */
  private boolean growCorePoolSize() {
    BlockingQueue<Runnable> queue = getQueue();
    int oldCore = getCorePoolSize();
    int newCore = Math.min(oldCore + 4, TaskExecutor.maxThreads);
    if (oldCore >= newCore) {
      return false;
    }
    if (queue != null && queue.size() >= 2 * oldCore) {
      try {
        setCorePoolSize(newCore);
        return true;
      } catch (Exception e) {
        LogUtils.logError(Base64DecoderKt.decodeAndDecrypt(new byte[]{},21), e.getMessage());
      }
    }
    return false;
  }

  @Override
  public void afterExecute(Runnable r, Throwable t) {
    super.afterExecute(r, t);
    if (TaskExecutor.isGrowable()) {
      syncCorePoolSize();
    }
  }

  @Override
  public void execute(Runnable command) {
    if (TaskExecutor.isGrowable()) {
      growCorePoolSize();
    }
    super.execute(command);
  }

  public void cancelScheduled() {
    if (pendingFuture != null) {
      pendingFuture.cancel(true);
    }
  }

  /**
   * A null runnable comes from BasePoolExecutor.setCorePoolSize failing; that case counts as
   * handled and turns growth off. If the queue refuses a real task, the original error is
   * rethrown.
   */
  @Override
  public void onOutOfMemory(Runnable runnable, OutOfMemoryError error) {
    super.onOutOfMemory(runnable, error);
    boolean accepted = false;
    try {
      if (runnable != null) {

        accepted = getQueue().offer(runnable);//遇到OOM任务仍添加到队列排队
      } else {
        accepted = true;
        TaskExecutor.setGrowable(false);
      }
      allowCoreThreadTimeOut(false);
    } catch (Throwable e) {
      //ignore
    }
    if (!accepted) {
      throw error;
    }
  }

  /**
   * With core 8, overloaded means more than 16 queued tasks.
   */
  @Override
  public boolean isQueueOverloaded() {
    BlockingQueue<Runnable> queue = getQueue();
    return queue != null && queue.size() > getCorePoolSize() * 2;
  }

  @Override
  public int getPriority() {
    return 2;
  }
}
