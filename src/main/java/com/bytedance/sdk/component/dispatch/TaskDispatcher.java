/*
 * Feeds submitted cache items to one MessageDispatcher worker per dispatcher and creates that
 * worker lazily under a lock. submit stamps the item's create time, makes sure a worker exists,
 * updates the shared request stats and queues the item. Once the count reaches 200, a stats event
 * is queued and the stats are reset. stop detaches and quits the worker, and a later submit or
 * start creates a fresh one. On the main thread, work that would touch the worker is handed to the
 * report config's executor.
 */
package com.bytedance.sdk.component.dispatch;

import app.codec.Base64DecoderKt;

import android.os.Handler;
import android.os.Looper;

import com.app.strings.codec.StringDecoder;
import com.bytedance.sdk.component.event.api.CacheItem;
import com.bytedance.sdk.component.event.api.ReportConfig;
import com.bytedance.sdk.component.event.api.SdkContext;
import com.bytedance.sdk.component.event.api.SessionDispatcher;
import com.bytedance.sdk.component.ei.session.SessionRegistry;
import com.bytedance.sdk.component.stats.SessionStats;
import com.bytedance.sdk.component.ei.dispatch.MessageDispatcher;
import com.bytedance.sdk.component.event.report.CacheLog;
import com.bytedance.sdk.component.event.report.StatsReporter;
import com.bytedance.sdk.component.signing.PriorityTask;
import com.bytedance.sdk.component.utils.LogUtils;

import java.util.Comparator;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicLong;

public class TaskDispatcher implements SessionDispatcher {
  /**
   * 1 means running and 2 means stopped, as read by isRunning and isStopped; the value is only
   * changed through setState.
   */
  public volatile int state = 0;
  /**
   * Static, so every dispatcher instance shares these counters and the 200-request threshold is
   * counted across all of them.
   */
  public final static SessionStats stats = new SessionStats();
  public final static long startTime = System.currentTimeMillis();
  /**
   * Set to the current time whenever a submitted item's loader has subOrder 1.
   */
  public static long lastRunTime = 0;
  /**
   * Orders items through compareTasks.
   */
  private final Comparator<CacheItem> comparator = (o1, o2) -> compareTasks(o1, o2);
  private volatile MessageDispatcher worker;
  private SdkContext config;
  private volatile Handler handler;

  public TaskDispatcher(SdkContext config) {
    this.config = config;
  }

  public MessageDispatcher getWorker() {
    return worker;
  }

  public boolean isRunning() {
    return this.state == 1;
  }

  public boolean isStopped() {
    return this.state == 2;
  }

  // Sends message 72 to the worker; on the main thread this is done through an executor.
  @Override
  public void postStart() {
    SdkContext config = this.config;
    if (config == null || config.getReportConfig() == null) {
      CacheLog.warn(StringDecoder.decode(new byte[] {}, 195), config);
    } else {
      CacheLog.warn(StringDecoder.decode(new byte[] {}, 143), config);
      ReportConfig reportConfig = config.getReportConfig();
      // Snapshot of the worker at call time, so the executor task uses this instance even if stop
      // clears the field meanwhile.
      MessageDispatcher localWorker = worker;
      // On the main thread the message is posted through getExecutor, falling back to
      // getDefaultExecutor. If both are null, a warning is logged and nothing is sent.
      if (Looper.myLooper() == Looper.getMainLooper()) {
        Executor executor = reportConfig.getExecutor();
        if (executor == null) {
          executor = reportConfig.getDefaultExecutor();
        }
        if (executor == null) {
          CacheLog.warn(StringDecoder.decode(new byte[] {}, 120), config);
          return;
        }
        executor.execute(new PriorityTask(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 130)) {
          @Override
          public void run() {
            if (localWorker != null) {
              localWorker.scheduleMessage(72, StringDecoder.decode(new byte[] {}, 129));
            }
          }
        });
      } else {
        if (localWorker != null) {
          localWorker.scheduleMessage(72, Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 99));
        }
      }
    }
  }

  public void setState(int state) {
    this.state = state;
  }

  /**
   * Nulls sort first, and items of different type sort by type ascending. Within one type, loader
   * order is compared, then subOrder. A zero on either side counts as unknown and yields 0. For
   * example, orders 5 and 3 give 2, while equal orders 7 with subOrders 4 and 9 give -5.
   */
  private int compareTasks(CacheItem o1, CacheItem o2) {
    if (o1 == null) {
      return o2 == null ? 0 : -1;
    }
    if (o2 == null) {
      return 1;
    }
    if (o1.getType() == o2.getType()) {
      long ts1 = 0;
      long err1 = 0;
      long ts2 = 0;
      long err2 = 0;
      if (o1.getLoader() != null) {
        ts1 = o1.getLoader().getOrder();
        err1 = o1.getLoader().getSubOrder();
      }
      if (o2.getLoader() != null) {
        ts2 = o2.getLoader().getOrder();
        err2 = o2.getLoader().getSubOrder();
      }
      if (ts1 == 0 || ts2 == 0) {
        return 0;
      }
      long res = ts1 - ts2;
      // Differences outside the int range return 0 instead of a truncated, possibly sign-flipped
      // value.
      if (Math.abs(res) > Integer.MAX_VALUE) {
        return 0;
      }
      if (res == 0) {
        if (err1 == 0 || err2 == 0) {
          return 0;
        }
        return (int) (err1 - err2);
      } else {
        return (int) res;
      }
    }
    return o1.getType() - o2.getType();
  }

  @Override
  public void start() {
    SdkContext config = this.config;
    if (config == null) {
      return;
    }
    // The worker must exist before postStart reads it, or the start message is skipped.
    startWorker(config.getSessionName());
    postStart();
  }

  // Ends the worker thread; the next event starts a new one.
  @Override
  public void stop() {
    MessageDispatcher localWorker;
    // The field is cleared under the same lock startWorker uses, so a concurrent start sees null
    // and builds a new worker. quit runs outside the lock.
    synchronized (this) {
      localWorker = worker;
      worker = null;
    }
    if (localWorker != null) {
      localWorker.quit();
    }
  }

  public void setHandler(Handler h) {
    this.handler = h;
  }

  public boolean startWorker(String sessionName) {
    try {
      // Double-checked creation on the volatile field. It needs the session to be registered and a
      // config, and returns true only when this call created and launched the worker. Any
      // Throwable is logged and gives false.
      if (worker == null
          && !SessionRegistry.isSessionMissing(sessionName)
          && this.config != null) {
        synchronized (this) {
          if (worker == null) {
            worker = new MessageDispatcher(this.config, this);
            worker.launch();
            return true;
          }
        }
      }
    } catch (Throwable e) {
      CacheLog.error(e.getMessage(), config);
    }
    return false;
  }

  @Override
  public void submit(final CacheItem item) {
    SdkContext reg;
    // A null item, or a null config, is logged unconditionally and dropped.
    if (item == null) {
      reg = null;
    } else {
      reg = this.config;
    }
    if (reg == null) {
      CacheLog.logUnconditional(StringDecoder.decode(new byte[] {}, 227), this.config);
      return;
    }
    String sessionName = this.config.getSessionName();
    // The create time is set before queueing, so it reflects submission time.
    item.setCreateTime(System.currentTimeMillis());
    startWorker(sessionName);

    SdkContext config = this.config;
    ReportConfig reportConfig = config.getReportConfig();
    // If no worker could be created, for example because the session is missing, the item is not
    // queued and stats are not counted.
    MessageDispatcher localWorker = worker;
    if (localWorker != null) {
      dispatchResult(reportConfig, item);
      // Items of type 4 pass true as the second queueEvent argument.
      localWorker.queueEvent(item, item.getType() == 4);
    }
  }

  // Counts submitted items and queues a stats item once the count reaches 200.
  private void dispatchResult(ReportConfig reportConfig, CacheItem item) {
    try {
      if (reportConfig != null && reportConfig.isStatsEnabled()) {
        long err = 0;
          if (item != null && item.getLoader() != null) {
              err = item.getLoader().getSubOrder();
          }
        if (err == 1L) {
          lastRunTime = System.currentTimeMillis();
        }
        AtomicLong requestCount = stats.getRequestCount();
        // The count is read after report updates it. The equality test fires only when it reads
        // exactly 200, after which notifyResult resets the stats.
        StatsReporter.report(requestCount, 1, config);
        if (requestCount.get() == 200) {
            // On the main thread the stats event is built and queued through an executor, and it
            // is silently skipped if none is available.
            if (Looper.getMainLooper() == Looper.myLooper()) {
              Executor executor = reportConfig.getExecutor();
              if (executor == null) {
                executor = reportConfig.getDefaultExecutor();
              }
              if (executor != null) {
                final long finalErr = err;
                executor.execute(
                    new PriorityTask(
                        Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 16)) {
                      @Override
                      public void run() {
                        notifyResult(reportConfig, finalErr);
                      }
                    });
              }
            } else {
              notifyResult(reportConfig, err);
            }

        }
      }
    } catch (Exception e) {
      LogUtils.logException(e);
    }
  }

  /**
   * Queues the stats snapshot as an event with flag true, then resets the counters. With no worker
   * or config, it returns without resetting.
   */
  private void notifyResult(ReportConfig reportConfig, long err) {
    MessageDispatcher localWorker = worker;
    if (reportConfig == null || (localWorker == null)) {
      return;
    }
    localWorker.queueEvent(reportConfig.createEvent(stats.toJson(err, config)), true);
    stats.reset();
  }
}
