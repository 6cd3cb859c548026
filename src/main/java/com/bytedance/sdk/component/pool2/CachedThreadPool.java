/*
 * Runs tasks on a SynchronousQueue pool that trades work with the config's custom executor both
 * ways. On execute a task goes to the custom executor when that executor has idle capacity,
 * otherwise it runs here unless every thread is busy, when it is marked uncountable or wrapped and
 * sent to the custom executor. After each task the finishing thread pulls tasks from the custom
 * executor's queue and runs them inline while fewer than half the maximum threads are active.
 */
package com.bytedance.sdk.component.pool2;

import app.codec.Base64DecoderKt;

import com.bytedance.sdk.component.pool.PoolConfig;
import com.bytedance.sdk.component.thread.TrackedRunnable;
import com.bytedance.sdk.component.utils.LogUtils;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class CachedThreadPool extends BasePoolExecutor {

  /**
   * Threads currently draining the custom queue in afterExecute; bounds how many workers draining
   * can hold.
   */
  private AtomicInteger activeDrainers = new AtomicInteger(0);

  public CachedThreadPool(int corePoolSize, int maximumPoolSize,
      long keepAliveTime,
      TimeUnit unit, ThreadFactory threadFactory) {
    super(corePoolSize, maximumPoolSize, keepAliveTime, unit,
        new SynchronousQueue(), threadFactory);

  }


  /**
   * With max 16 and core 2, up to max(2, 4) = 4 drainers run, each looping while fewer than 8
   * threads are active. Drained tasks run on this worker, after their priority and queue time are
   * reset to this pool's; the finally block keeps the counter right if one throws.
   */
  @Override
  public void afterExecute(Runnable r, Throwable t) {
    super.afterExecute(r, t);
    BlockingQueue<Runnable> customQueue = PoolConfig.INSTANCE.getCustomExecutor().getQueue();
    if (customQueue.size() == 0) {
      return;
    }
    int max = getMaximumPoolSize();
    int core = Math.max(getCorePoolSize(), max / 4);
    if (activeDrainers.get() >= core) {
      return;
    }
    try {
      activeDrainers.getAndIncrement();
      int active = getActiveCount();
      int running = max / 2;
      while (active < running) {//管理队列承接的任务
        if (isShutdown() || isTerminated() || isTerminating()) {
          break;
        }
        Runnable next = customQueue.poll();
        if (next == null) {
          break;
        }
        if (next instanceof TrackedRunnable) {
          TrackedRunnable tracked = (TrackedRunnable) next;
          tracked.setPriority(getPriority());
          tracked.updateQueueTime();
        }
        next.run();
        active = getActiveCount();
      }
    } finally {
      activeDrainers.getAndDecrement();
    }
  }

  /**
   * WrappedRunnable commands skip dispatch and the overload check and go straight to this pool.
   */
  @Override
  public void execute(Runnable command) {
    if (command instanceof WrappedRunnable) {
      super.execute(command);
      return;
    }
    if (!dispatch(command)) {
      //overloaded threads into custom queue
      if (!isQueueOverloaded()) {
        super.execute(command);
      } else {
        if (command instanceof TrackedRunnable) {
          TrackedRunnable tracked = (TrackedRunnable) command;
          tracked.setCountable(false);
        } else {
          command = new WrappedRunnable(command);
        }
        PoolConfig.INSTANCE.getCustomExecutor().execute(command);
      }
    }
  }

  /**
   * Moves a failed task to the custom executor rather than this pool's queue; a null command, from
   * a failed resize, only stops core-thread timeout.
   */
  @Override
  public void onOutOfMemory(Runnable command, OutOfMemoryError e) {
    super.onOutOfMemory(command, e);
    if (command != null) {
      if (command instanceof TrackedRunnable) {
        ((TrackedRunnable) command).setCountable(false);
      } else {
        command = new WrappedRunnable(command);
      }
      PoolConfig.INSTANCE.getCustomExecutor().execute(command);
    }
    try {
      allowCoreThreadTimeOut(false);
    } catch (Exception e2) {
      LogUtils.logThrowable(Base64DecoderKt.decodeAndDecrypt(new byte[]{},214),e2);
    }
  }

  /**
   * Overloaded once every allowed thread is active, e.g. 16 of 16.
   */
  @Override
  public boolean isQueueOverloaded(){
    return getActiveCount()>=getMaximumPoolSize();
  }

  /**
   * Returns false for a TrackedRunnable no longer valid, so it stays with this pool. Otherwise the
   * running counter is raised before the hand-off; that counter is what hasIdleCapacity compares
   * against half the custom core size.
   */
  private boolean dispatch(Runnable command) {
    if (AdaptiveThreadPool.hasIdleCapacity()) {
      TrackedRunnable tracked;
      if (command instanceof TrackedRunnable) {
        tracked = (TrackedRunnable) command;
        if (!tracked.getValid()) {
          return false;
        }
      } else {
        tracked = new WrappedRunnable(command);
      }
      TrackedRunnable.runningCount.incrementAndGet();
      tracked.setCountable(false);
      PoolConfig.INSTANCE.getCustomExecutor().execute(tracked);
      return true;
    }
    return false;
  }

  @Override
  public int getPriority() {
    return 1;
  }
}
