/*
 * Detects inactivity: callers report activity through setLastActiveTime, and startMonitoring runs
 * a single-thread periodic check that shuts itself down and dispatches event 0 to the BridgeHost
 * once the gap exceeds idleTimeoutMs. setLastActiveTime must be called before startMonitoring,
 * because lastActiveTime starts at 0 and the first check runs with no delay.
 */
package com.bytedance.sdk.openadsdk.device;

import com.text.codec.runtime.StringDecoder;
import com.bytedance.sdk.component.pool.ExecutorFactory;
import com.bytedance.sdk.component.pool.NamedThreadFactory;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class IdleMonitor {
   private BridgeHost callback;
   private int idleTimeoutMs = 700;
   private long lastActiveTime = 0L;
   private ScheduledExecutorService executor = null;

   public IdleMonitor(BridgeHost element, int idleTimeout) {
      this.callback = element;
      this.idleTimeoutMs = idleTimeout;
   }

   public boolean isStopped() {
      return this.executor != null ? this.executor.isShutdown() : true;
   }

   public void setLastActiveTime(long time) {
      this.lastActiveTime = time;
   }

   public void startMonitoring(int receiveDataIntervalMs) {
      this.executor = ExecutorFactory.newScheduledExecutor(1, new NamedThreadFactory(StringDecoder.decodeAndDecrypt(new byte[0], 248)));
      this.executor.scheduleAtFixedRate(new Runnable() {
         @Override
         public void run() {
            long currentTime = System.currentTimeMillis();
            // Stops itself and notifies the callback once no activity was seen within the timeout.
            if (System.currentTimeMillis() - lastActiveTime > idleTimeoutMs) {
               executor.shutdown();
               if (callback != null) {
                  callback.dispatchEvent(0, StringDecoder.decodeAndDecrypt(new byte[0], 181));
               }
            }

         }
      }, 0L, (long)receiveDataIntervalMs, TimeUnit.MILLISECONDS);
   }

   public void stopMonitoring() {
      if (this.executor != null) {
         this.executor.shutdown();
      }

   }
}
