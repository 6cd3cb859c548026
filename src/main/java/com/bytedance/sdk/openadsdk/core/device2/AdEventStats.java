/*
 * Keeps per-key statistics of timed starts, both in memory for the current process and in lazily
 * opened disk caches that outlive it. recordStart stamps a start time, bumps the in-memory call
 * count and posts a persisted count update. endTiming turns the stamp into elapsed seconds and
 * posts a persisted duration update. That update triggers reportStats and updateTotalDuration.
 * Every disk-cache write is posted to the main-thread handler, so those writes run one after
 * another on that thread. When the persisted counts add up to a multiple of 75, both in-memory and
 * stored figures are queued for upload.
 */
package com.bytedance.sdk.openadsdk.core.device2;

import app.codec.Base64DecoderKt;

import android.os.SystemClock;
import android.text.TextUtils;

import com.app.text.codec.StringDecoder;
import com.bytedance.sdk.component.storage.kv.DiskCache;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.component.utils.MainThreadHandler;
import com.bytedance.sdk.openadsdk.core.tt.AdEventReporter;
import com.bytedance.sdk.openadsdk.core.tt.request.AdRequestInfo;
import com.bytedance.sdk.openadsdk.core.tt.request.RequestResult;
import com.bytedance.sdk.openadsdk.task.async.AsyncTask2;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdEventStats {
   /**
    * Elapsed-realtime stamp taken when the singleton is built; reportStats uses it to compute
    * uptime in seconds.
    */
   private final long createdAt;
   private DiskCache intervalPrefs;
   private DiskCache countPrefs;
   private final ConcurrentHashMap<String, Integer> sentCounts = new ConcurrentHashMap<>();
   private DiskCache durationPrefs;
   private final Map<String, Integer> callCounts = new HashMap<>();
   private DiskCache totalPrefs;
   /**
    * Set once from a persisted counter on the first recordSent run, then reused in every upload
    * payload and sample report.
    */
   private volatile int pendingCount = 0;
   private static volatile AdEventStats instance;
   private final ConcurrentHashMap<String, Long> startTimes = new ConcurrentHashMap<>();
   /**
    * Counts how many recordStart calls found another key's start still open.
    */
   private int concurrentCount = 0;
   /**
    * Running total of seconds; zero means it has not been rebuilt from disk yet, and -1 means that
    * rebuild failed.
    */
   private int totalDuration = 0;
   private final Map<String, Long> durationMap = new HashMap<>();

   private AdEventStats() {
      this.createdAt = SystemClock.elapsedRealtime();
   }

   /**
    * Double-checked locking; the volatile instance field makes the fully constructed object
    * visible to threads that skip the lock.
    */
   public static AdEventStats getInstance() {
      if(instance == null) {
         synchronized(AdEventStats.class) {
            if(instance == null) {
               instance = new AdEventStats();
            }
         }
      }

      return instance;
   }

   /**
    * Like the other cache getters, it opens its cache on first use and returns the same one
    * afterwards.
    */
   private DiskCache getIntervalPrefs() {
      if(this.intervalPrefs == null) {
         this.intervalPrefs = SdkRequestFactory.buildRequest(StringDecoder.decode(new byte[]{}, 254));
      }
      return this.intervalPrefs;
   }

   private DiskCache getTotalPrefs() {
      if(this.totalPrefs == null) {
         this.totalPrefs = SdkRequestFactory.buildRequest(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 182));
      }
      return this.totalPrefs;
   }

   private DiskCache getDurationPrefs() {
      if(this.durationPrefs == null) {
         this.durationPrefs = SdkRequestFactory.buildRequest(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 183));
      }
      return this.durationPrefs;
   }

   private DiskCache getCountPrefs() {
      if(this.countPrefs == null) {
         this.countPrefs = SdkRequestFactory.buildRequest(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 165));
      }
      return this.countPrefs;
   }

   /**
    * Empty or null keys are ignored. Calling it again for a key that is already open overwrites
    * its start time, so the earlier start is never timed.
    */
   public void recordStart(String key) {
      if(!TextUtils.isEmpty(key)) {
         Integer previous = this.callCounts.get(key);
         int count;
         if(previous != null) {
            count = previous.intValue() + 1;
         } else {
            count = 1;
         }

         this.callCounts.put(key, Integer.valueOf(count));
         this.startTimes.put(key, Long.valueOf(SystemClock.elapsedRealtime()));
         // The check runs after the put, so the size exceeds one only when a different key is
         // still open. With A open, starting B makes the size 2 and bumps concurrentCount.
         if(this.startTimes.size() > 1) {
            ++this.concurrentCount;
         }

         this.recordSent(key);
      }
   }

   public void endTiming(String key) {
      if(!TextUtils.isEmpty(key)) {
         Long startTime = this.startTimes.remove(key);
         if(startTime != null) {
            // Integer division drops partial seconds, so 2500 ms counts as 2.
            long elapsedSeconds = (SystemClock.elapsedRealtime() - startTime.longValue()) / 1000L;
            // A negative difference is skipped entirely, so nothing is recorded for that start.
            if(elapsedSeconds >= 0L) {
               Long previous = this.durationMap.get(key);
               long duration;
               // Negative stored totals are treated as zero before the new seconds are added.
               if(previous != null && previous.longValue() >= 0L) {
                  duration = previous.longValue();
               } else {
                  duration = 0L;
               }

               duration += elapsedSeconds;
               this.durationMap.put(key, Long.valueOf(duration));
               this.recordDurationAsync(key, elapsedSeconds);
            }
         }
      }
   }

   public void recordSent(final String key) {
      MainThreadHandler.getHandler().post(new Runnable() {
         @Override
         public void run() {
            int count = AdEventStats.this.getCountPrefs().getInt(key, 0);
            AdEventStats.this.getCountPrefs().putInt(key, count + 1);
            // The persisted counter is read only while pendingCount is still zero, which normally
            // means once per process.
            if(AdEventStats.this.pendingCount == 0) {
               AdEventStats.this.pendingCount = AdEventStats.this.getTotalPrefs().getInt(StringDecoder.decode(new byte[]{}, 106), 0) + 1;
               AdEventStats.this.getTotalPrefs().putInt(StringDecoder.decode(new byte[]{}, 229), AdEventStats.this.pendingCount);
            }

         }
      });
   }

   public void recordDurationAsync(final String key, final long seconds) {
      MainThreadHandler.getHandler().post(new Runnable() {
         @Override
         public void run() {
            // A negative stored duration restarts from zero. With 10 stored and 3 new seconds, 13
            // is written.
            long stored = AdEventStats.this.getDurationPrefs().getLong(key, 0L);
            long base = stored;
            if(stored < 0L) {
               base = 0L;
            }

            AdEventStats.this.getDurationPrefs().putLong(key, base + seconds);
            // Runs after the duration is written, so reportStats and the total rebuild both see
            // the new value.
            AdEventStats.this.reportStats();
            AdEventStats.this.updateTotalDuration(seconds);
         }
      });
   }

   public void incrementCountAsync(final String key) {
      MainThreadHandler.getHandler().post(new Runnable() {
         @Override
         public void run() {
            int count = AdEventStats.this.getIntervalPrefs().getInt(key, 0);
            AdEventStats.this.getIntervalPrefs().putInt(key, count + 1);
         }
      });
   }

   public void countSingleStarts() {
      // Acts only when exactly one start is open; with none or several open, nothing is counted.
      if(this.startTimes.size() == 1) {
         Iterator<String> iterator = this.startTimes.keySet().iterator();

         while(iterator.hasNext()) {
            String key = iterator.next();
            Integer previous = this.sentCounts.get(key);
            int count;
            if(previous != null) {
               count = previous.intValue() + 1;
            } else {
               count = 1;
            }

            this.sentCounts.put(key, Integer.valueOf(count));
            this.incrementCountAsync(key);
         }
      }

   }

   private void reportStats() {
      try {
         Map counts = this.getCountPrefs().getAll();
         if(counts == null) {
            return;
         }

         Iterator iterator = counts.values().iterator();
         int total = 0;
         while(iterator.hasNext()) {
            // Sums every persisted count. Any value that is not an Integer throws, and the outer
            // catch silently drops this report.
            total += ((Integer)iterator.next()).intValue();
         }

         // Stats are only uploaded on every 75th recorded start.
         if(total != 0 && total % 75 == 0) {
            final JSONArray sessionStats = new JSONArray();
            // First array: the in-memory per-key figures since process start. A missing call
            // count, duration or interval count is written as 0.
            for(String key : this.callCounts.keySet()) {
               Integer callCount = this.callCounts.get(key);
               Long duration = this.durationMap.get(key);
               Integer sentCount = this.sentCounts.get(key);

               try {
                  JSONObject item = new JSONObject();
                  item.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 19), key);
                  item.put(StringDecoder.decode(new byte[]{}, 247), callCount != null ? callCount.intValue() : 0);
                  item.put(StringDecoder.decode(new byte[]{}, 172), duration != null ? duration.longValue() : 0L);
                  item.put(StringDecoder.decode(new byte[]{}, 46), sentCount != null ? sentCount.intValue() : 0);
                  sessionStats.put(item);
               } catch (JSONException e) {
                  LogUtils.logException(e);
               }
            }

            final JSONArray storedStats = new JSONArray();
            Map durations = this.getDurationPrefs().getAll();
            Map intervals = this.getIntervalPrefs().getAll();
            // Second array: persisted figures for each key in the count cache. It stays empty if
            // either the duration cache or the interval cache returns null.
            if(durations != null && intervals != null) {
               for(String key : (Set<String>)counts.keySet()) {
                  Integer count = (Integer)counts.get(key);
                  Long duration = (Long)durations.get(key);
                  Integer interval = (Integer)intervals.get(key);

                  try {
                     JSONObject item = new JSONObject();
                     item.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 234), key);
                     item.put(StringDecoder.decode(new byte[]{}, 12), count != null ? count.intValue() : 0);
                     item.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 36), duration != null ? duration.longValue() : 0L);
                     item.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 145), interval != null ? interval.intValue() : 0);
                     storedStats.put(item);
                  } catch (JSONException e) {
                     LogUtils.logException(e);
                  }
               }
            }

            // Whole seconds since the singleton was created.
            final long uptime = (SystemClock.elapsedRealtime() - this.createdAt) / 1000L;
            AdEventReporter.getInstance().enqueueRequest(new AsyncTask2() {
               @Override
               public RequestResult call() throws Exception {
                  JSONObject payload = new JSONObject();
                  payload.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 208), sessionStats);
                  payload.put(StringDecoder.decode(new byte[]{}, 22), storedStats);
                  payload.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 100), uptime);
                  payload.put(StringDecoder.decode(new byte[]{}, 139), AdEventStats.this.pendingCount);
                  payload.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 186), AdEventStats.this.concurrentCount);
                  return AdRequestInfo.create().setType(StringDecoder.decode(new byte[]{}, 171)).setToken(payload.toString());
               }
            }, StringDecoder.decode(new byte[]{}, 120));
         }
      } catch (Throwable e) {
      }

   }

   private void updateTotalDuration(long seconds) {
      // On the rebuild, the current seconds are already in the persisted sum, because
      // recordDurationAsync writes them before calling here. A rebuilt total of 0 triggers another
      // rebuild on the next call.
      if(this.totalDuration == 0) {
         // First call: rebuild the total from the persisted durations.
         try {
            Map durations = this.getDurationPrefs().getAll();
            if(durations != null) {
               Iterator iterator = durations.values().iterator();

               while(iterator.hasNext()) {
                  Long value = (Long)iterator.next();
                  // The long sum is cast back to int, so totals beyond the int range wrap.
                  this.totalDuration = (int)((long)this.totalDuration + value.longValue());
               }
            }
         } catch (Throwable e) {
            // After a failure the total stays at -1, and later calls add their seconds to it.
            this.totalDuration = -1;
         }
      } else {
         this.totalDuration = (int)((long)this.totalDuration + seconds);
      }

      DeviceInfoReporter.reportSample((long)this.totalDuration, this.pendingCount);
   }
}
