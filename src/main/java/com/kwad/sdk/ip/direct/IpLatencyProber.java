/*
 * Measures TCP connect latency to one IP by opening several non-blocking connections at once and
 * timing how long each takes to complete. probeIp creates a ConnectThread that owns one Selector
 * and hands it one ProbeTask per loop. It then sleeps for the timeout plus a fifth, shuts the
 * thread down and joins it before reading the tasks. Connections still pending are closed by
 * delayed callbacks on the main thread. Each task is turned into a latency and a success flag by
 * logResult, and probeIp stores the mean latency and the AND of all successes in an IpProbeResult.
 */
package com.kwad.sdk.ip.direct;

import guard.text.builder.crypt.BuilderStringDecryptor;
import guard.text.simple.crypt.cipher.StringDecryptor;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.protect.strings.codec.StringDecoder;
import com.kwad.sdk.core.log.Logger2;
import com.kwad.sdk.crash.utils.IoUtils;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.util.Iterator;
import java.util.LinkedList;

public final class IpLatencyProber {
   public static int defaultPort = 80;
   /**
    * Read when each ProbeTask is built, so a change affects only tasks created afterwards.
    */
   public static int port = 80;
   /**
    * Bound to the main looper when the class loads, so the timeout closes posted by startConnect
    * run on the main thread whatever thread called probeIp.
    */
   private static Handler mainHandler = new Handler(Looper.getMainLooper());

   public static Handler getMainHandler() {
      return mainHandler;
   }

   /**
    * Blocks the calling thread for about 1.2 times the timeout. Any failure while creating,
    * starting or stopping the thread returns the result with latency still -1 and success false.
    * Example: timeout 1000 gives extraTimeout 200 by integer division, so every task and the sleep
    * use 1200 ms.
    */
   public static IpProbeResult probeIp(String ip, long timeout) {
      long extraTimeout = timeout / 5L;
      Logger2.d(StringDecoder.decode(new byte[]{}, 73), StringDecoder.decode(new byte[]{}, 20) + ip);
      IpProbeResult result = new IpProbeResult(ip);
      IpLatencyProber.ConnectThread thread;

      try {
         thread = new IpLatencyProber.ConnectThread();
      } catch (Throwable e) {
         e.printStackTrace();
         thread = null;
      }

      if (thread == null) {
         return result;
      }

      try {
         thread.start();
      } catch (Throwable e) {
         e.printStackTrace();
         return result;
      }

      // Kept on this thread so the tasks can be read after the selector thread ends. The number of
      // tasks comes from the result's loop count, which is 3.
      LinkedList tasks = new LinkedList();
      int index = 0;

      while(index < result.getLoopCount()) {
         IpLatencyProber.ProbeTask task = new IpLatencyProber.ProbeTask(ip);
         task.timeoutMillis = timeout + extraTimeout;
         tasks.add(task);

         try {
            // A failure here is only printed. The task stays in the list and is reported as
            // failed, because its endTime stays 0.
            thread.startConnect(task);
         } catch (Throwable e) {
            e.printStackTrace();
         }

         ++index;
      }

      try {
         // There is no early exit: this sleep waits the full window even when every connection
         // finished quickly.
         Thread.sleep(timeout + extraTimeout);
      } catch (Throwable e) {
         e.printStackTrace();
         return result;
      }

      boolean allSuccess;
      try {
         // shutdown wakes the selector so run() sees the flag. join then makes the selector
         // thread's writes to endTime and error visible here before they are read.
         thread.shutdown();
         thread.join();
      } catch (Throwable e) {
         e.printStackTrace();
         return result;
      }

      float totalLatency = 0.0F;
      allSuccess = true;

      IpLatencyProber.ProbeTask probed;
      // One failed connection marks the whole IP as failed. setSuccess inside the loop only keeps
      // the running AND.
      for(Iterator iterator = tasks.iterator(); iterator.hasNext(); totalLatency += IpLatencyProber.ProbeTask.getLatency(probed)) {
         probed = (IpLatencyProber.ProbeTask)iterator.next();
         // Must run before isSuccess and getLatency, because it is what fills the latency and
         // success fields they read.
         probed.logResult();
         allSuccess &= IpLatencyProber.ProbeTask.isSuccess(probed);
         result.setSuccess(allSuccess);
      }

      Logger2.d(StringDecoder.decode(new byte[]{}, 140), StringDecryptor.decodeAndDecrypt(new byte[]{}, 163) + totalLatency + StringDecryptor.decodeAndDecrypt(new byte[]{}, 20) + tasks.size());
      // Mean over all tasks; for example, latencies of 30, 40 and 50 ms give 40.
      result.setLatency(totalLatency / (float)tasks.size());
      return result;
   }

   /**
    * Single selector thread: callers queue tasks through startConnect, and run() registers them,
    * waits for connect events and stamps endTime.
    */
   public static final class ConnectThread extends Thread {
      /**
       * Shared with the caller's thread; every access locks on the list itself.
       */
      public LinkedList pendingTasks = new LinkedList();
      public volatile boolean shutdownRequested = false;
      /**
       * Opened in the field initializer, which is why the constructor can throw IOException.
       */
      public Selector selector = Selector.open();

      public ConnectThread() throws IOException {
         this.setName(StringDecoder.decode(new byte[]{}, 12));
      }

      /**
       * Runs only on the selector thread, because registering a channel can block while another
       * thread is inside select().
       */
      private void registerPendingTasks() throws IOException {
         synchronized(this.pendingTasks) {
            while(true) {
               if (this.pendingTasks.size() <= 0) {
                  break;
               }

               IpLatencyProber.ProbeTask task = (IpLatencyProber.ProbeTask)this.pendingTasks.removeFirst();
               Selector selector = this.selector;

               // The task is attached to the key so handleSelectedKeys can find it. If the timeout
               // callback has already closed the channel, register throws, and the task keeps that
               // error.
               try {
                  // 8 = SelectionKey.OP_CONNECT
                  task.channel.register(selector, 8, task);
               } catch (Throwable e) {
                  task.channel.close();
                  task.error = e;
               }
            }

         }
      }

      /**
       * Each key is removed by hand because a Selector never clears its selected-key set; a key
       * left there would be handled again on the next pass.
       */
      private void handleSelectedKeys() {
         Iterator iterator = this.selector.selectedKeys().iterator();

         while(iterator.hasNext()) {
            SelectionKey key = (SelectionKey)iterator.next();
            iterator.remove();
            IpLatencyProber.ProbeTask task = (IpLatencyProber.ProbeTask)key.attachment();
            SocketChannel channel = (SocketChannel)key.channel();

            try {
               // finishConnect returns false while the connection is still pending, which leaves
               // the key registered for a later pass. It throws when the connection fails, and
               // that error is then recorded.
               if (channel.finishConnect()) {
                  key.cancel();
                  task.endTime = SystemClock.elapsedRealtime();
                  channel.close();
               }
            } catch (Throwable e) {
               IoUtils.closeQuietly(channel);
               task.error = e;
            }
         }

      }

      /**
       * Each pass waits for events, completes finished connections, then registers newly queued
       * tasks. The flag is checked only after select() returns, which is why shutdown and
       * startConnect call wakeup. Exceptions are printed and the loop continues.
       */
      @Override
      public final void run() {
         while(true) {
            try {
               if (this.selector.select() > 0) {
                  this.handleSelectedKeys();
               }

               this.registerPendingTasks();
               if (this.shutdownRequested) {
                  if (this.selector != null) {
                     try {
                        this.selector.close();
                     } catch (IOException ignored) {
                     }
                  }

                  return;
               }
            } catch (Throwable e) {
               e.printStackTrace();
            }
         }
      }

      public final void shutdown() {
         // The flag is volatile and is set before wakeup, so the woken loop sees it.
         this.shutdownRequested = true;
         if (this.selector != null) {
            try {
               this.selector.wakeup();
            } catch (Throwable ignored) {
            }
         }

      }

      /**
       * Runs on the caller's thread. startTime is stamped after connect() returns. A connection
       * that completes at once gets endTime equal to startTime, which is a latency of 0 ms.
       * Pending connections are queued and the selector is woken so run() registers them.
       */
      public final void startConnect(final IpLatencyProber.ProbeTask task) {
         SocketChannel channel = null;
         try {
            channel = SocketChannel.open();
            channel.configureBlocking(false);
            boolean connected = channel.connect(task.address);
            task.channel = channel;
            long now = task.startTime = SystemClock.elapsedRealtime();
            if (connected) {
               task.endTime = now;
               IoUtils.closeQuietly(channel);
            } else {
               synchronized(this.pendingTasks) {
                  this.pendingTasks.add(task);
               }

               Selector selector = this.selector;
               if (selector != null) {
                  try {
                     selector.wakeup();
                  } catch (Throwable ignored) {
                  }
               }
            }
         } catch (Throwable e) {
            IoUtils.closeQuietly(channel);
            task.error = e;
         } finally {
            // Close the channel once the probe timeout has passed
            final SocketChannel timeoutChannel = channel;
            try {
               // Posted on every path, so each opened channel is closed after timeoutMillis.
               // Closing a pending channel cancels its key, so it never reaches finishConnect and
               // its task keeps endTime 0.
               IpLatencyProber.getMainHandler().postDelayed(new Runnable() {
                  @Override
                  public final void run() {
                     IoUtils.closeQuietly(timeoutChannel);
                  }
               }, task.timeoutMillis);
            } catch (Throwable ignored) {
            }
         }
      }
   }

   /**
    * One connection attempt; its times are SystemClock.elapsedRealtime() milliseconds.
    */
   public static final class ProbeTask {
      public SocketChannel channel;
      private float latency;
      public long timeoutMillis;
      public long startTime;
      private boolean success;
      /**
       * A value of 0 means the connection never completed, and logResult treats that as failure.
       */
      public long endTime = 0L;
      public boolean finished = false;
      public InetSocketAddress address;
      public Throwable error;

      public ProbeTask(String host) {
         try {
            // If the host cannot be resolved, address stays null and the resolution error is
            // stored.
            this.address = new InetSocketAddress(InetAddress.getByName(host), IpLatencyProber.port);
         } catch (Throwable e) {
            this.error = e;
         }

      }

      /**
       * Valid only after logResult; before that it is false.
       */
      public static boolean isSuccess(IpLatencyProber.ProbeTask task) {
         return task.success;
      }

      public static float getLatency(IpLatencyProber.ProbeTask task) {
         return task.latency;
      }

      /**
       * Example: startTime 1000 and endTime 1045 give latency 45 and success. An endTime of 0
       * gives failure, and the message uses the stored error when there is one.
       */
      public final void logResult() {
         String message;
         if (this.endTime != 0L) {
            StringBuilder builder = new StringBuilder();
            builder.append(Long.toString(this.endTime - this.startTime));
            message = BuilderStringDecryptor.appendDecoded(new byte[]{}, 34, builder);
            this.latency = (float)(this.endTime - this.startTime);
            this.success = true;
         } else {
            Throwable error = this.error;
            if (error != null) {
               message = error.toString();
               this.success = false;
            } else {
               message = StringDecoder.decode(new byte[]{}, 21);
               this.success = false;
            }
         }

         Logger2.d(StringDecoder.decode(new byte[]{}, 143), this.address + StringDecoder.decode(new byte[]{}, 21) + message);
         this.finished = true;
      }
   }
}
