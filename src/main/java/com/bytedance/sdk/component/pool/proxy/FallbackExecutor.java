/*
 * Reroutes task submission to another executor when the enabled pool config is on and submitting
 * runs out of memory, rethrowing the error if the manager supplies no such executor. Both
 * constructors wrap the queue in QueueWrapper and the factory in ThreadFactoryWrapper, then
 * shorten keep-alive, turn on core-thread timeout and register the pool with ThreadPoolManager.
 * shutdown, shutdownNow and finalize unregister it again, so the pool stays registered only
 * between construction and shutdown while the config is enabled.
 */
package com.bytedance.sdk.component.pool.proxy;

import app.codec.Base64DecoderKt;

import com.bytedance.sdk.component.pool.PoolConfig;
import com.bytedance.sdk.component.pool.ThreadPoolManager;
import com.bytedance.sdk.component.pool.thread.QueueWrapper;
import com.bytedance.sdk.component.thread.ThreadFactoryWrapper;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public class FallbackExecutor extends ProxyPoolExecutor {

  /**
   * Public calls are ignored, so callers cannot change core-thread timeout; configureKeepAlive
   * enables it through the superclass instead.
   */
  @Override
  public void allowCoreThreadTimeOut(boolean value) {
    //do not allow
  }

  public FallbackExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime,
      TimeUnit unit, BlockingQueue workQueue,
      ThreadFactory threadFactory) {
    super(corePoolSize, maximumPoolSize, keepAliveTime, unit, new QueueWrapper(workQueue),
        new ThreadFactoryWrapper(threadFactory,
            2));
    configureKeepAlive();
  }

  /**
   * Asks the manager for the name it associates with this pool's queue and then for an executor
   * keyed by that name; the result may be null, which every submit path treats as having no
   * fallback.
   */
  private ExecutorService getFallbackService() {
    ThreadPoolManager manager = ThreadPoolManager.INSTANCE;
    String queue = manager.getQueueName(getQueue());
    return manager.obtainExecutor(Base64DecoderKt.decodeAndDecrypt(new byte[]{},63), queue);
  }

  /**
   * Runs only with the config enabled. If core threads do not already time out, keep-alive is cut
   * to at most 20 seconds and timeout is enabled on the superclass directly, bypassing the
   * ignoring override; any failure there is swallowed so construction still finishes and
   * registration still happens.
   */
  private void configureKeepAlive() {
    if (PoolConfig.INSTANCE.isEnabled()) {
      if (!allowsCoreThreadTimeOut()) {
        setKeepAliveTime(clampKeepAlive(20), TimeUnit.SECONDS);
        try {
          super.allowCoreThreadTimeOut(true);
        } catch (Throwable e) {
          //ignore
        }
      }
      ThreadPoolManager.INSTANCE.register(this);
    }
  }




  /**
   * With the config enabled, an OutOfMemoryError from the normal path sends the command to the
   * fallback executor, and without one the error propagates; with the config disabled nothing is
   * caught.
   */
  @Override
  public void execute(Runnable command) {
    if (PoolConfig.INSTANCE.isEnabled()) {
      try {
        super.execute(command);
      } catch (OutOfMemoryError e) {
        ExecutorService service = getFallbackService();
        if (service != null) {
          service.execute(command);
        } else {
          throw e;
        }
      }
    } else {
      super.execute(command);
    }
  }

  @Override
  public void finalize() {
    super.finalize();
    shutdown();
    ThreadPoolManager.INSTANCE.unregister(this);
  }

  /**
   * Replacement factories get the same wrapping as in the constructors, so threads made after the
   * change are built the same way.
   */
  @Override
  public void setThreadFactory(ThreadFactory threadFactory) {
    super.setThreadFactory(
        new ThreadFactoryWrapper(threadFactory, 2));
  }

  @Override
  public void shutdown() {
    super.shutdown();
    ThreadPoolManager.INSTANCE.unregister(this);
  }

  /**
   * Unregisters before stopping, then returns the tasks that never started.
   */
  @Override
  public List shutdownNow() {
    ThreadPoolManager.INSTANCE.unregister(this);
    return super.shutdownNow();
  }

  public FallbackExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime,
      TimeUnit unit, BlockingQueue workQueue,
      ThreadFactory threadFactory,
      RejectedExecutionHandler handler) {
    super(corePoolSize, maximumPoolSize, keepAliveTime, unit, new QueueWrapper(workQueue),
        new ThreadFactoryWrapper(threadFactory,
            2), handler);
    configureKeepAlive();
  }

  /**
   * Same fallback as execute; the returned Future comes from whichever executor accepted the task.
   */
  @Override
  public <T> Future<T> submit(Callable<T> task) {
    if (PoolConfig.INSTANCE.isEnabled()) {
      try {
        return super.submit(task);
      } catch (OutOfMemoryError e) {
        ExecutorService service = getFallbackService();
        if (service != null) {
          return service.submit(task);
        } else {
          throw e;
        }
      }
    } else {
      return super.submit(task);
    }
  }

  /**
   * Takes the smaller of the requested and current keep-alive in seconds, never below 1. A pool
   * built with 60 seconds gives min(20, 60) = 20; one built with 3 milliseconds reads as 0
   * seconds, so min(20, 0) = 0 and the result is 1.
   */
  private long clampKeepAlive(long seconds) {
    //获取秒
    long current = getKeepAliveTime(TimeUnit.SECONDS);
    seconds = Math.min(seconds, current);
    if (seconds > 1) {
      return seconds;
    }
    return 1;
  }

  @Override
  public <T> Future<T> submit(Runnable task, T result) {
    if (PoolConfig.INSTANCE.isEnabled()) {
      try {
        return super.submit(task, result);
      } catch (OutOfMemoryError e) {
        ExecutorService service = getFallbackService();
        if (service != null) {
          return service.submit(task, result);
        } else {
          throw e;
        }
      }
    } else {
      return super.submit(task, result);
    }
  }

  @Override
  public Future submit(Runnable task) {
    if (PoolConfig.INSTANCE.isEnabled()) {
      try {
        return super.submit(task);
      } catch (OutOfMemoryError e) {
        ExecutorService service = getFallbackService();
        if (service != null) {
          return service.submit(task);
        } else {
          throw e;
        }
      }
    } else {
      return super.submit(task);
    }
  }
}
