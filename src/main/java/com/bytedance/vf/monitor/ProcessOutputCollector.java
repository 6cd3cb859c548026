/*
 * Runs an external command with a count and an option name and gathers its output and error lines
 * into one list. Two StreamReader threads fill a CopyOnWriteArrayList at the same time, so lines
 * from both streams may interleave. A ProcessKiller thread destroys the process after 3000 ms, and
 * the finally block destroys it in every case. The returned list therefore holds whatever the
 * readers had added by then.
 */
package com.bytedance.vf.monitor;

import app.codec.Base64DecoderKt;

import android.os.Build;

import com.guard.text.codec.StringDecoder;
import com.bytedance.device.info.IoUtils;
import com.bytedance.sdk.component.pool.proxy.ProxyThread;
import com.bytedance.sdk.component.utils.LogUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

/**
 * 执行外部命令并按行收集其输出
 */
public class ProcessOutputCollector {

    /**
     * Do not call on main thread
     */
    public static List<String> readOutput(int count, int optionIndex) {
        CopyOnWriteArrayList<String> logs = new CopyOnWriteArrayList<>();
        // Argument order is the command, a flag, the count as text, then the option name from
        // getOptionName.
        final String[] cmd = new String[]{StringDecoder.decode(new byte[]{}, 163),
                Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 143), String.valueOf(count),
                getOptionName(optionIndex)};
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(cmd);
            // 用新的线程读取输出
            new StreamReader(process.getInputStream(), logs).start();
            new StreamReader(process.getErrorStream(), logs).start();
            // 超时后结束进程
            new ProcessKiller(process, 3000).start();
            // Before API 26 there is no timed waitFor, but ProcessKiller's destroy after 3000 ms
            // ends that wait, so both paths block for about 3 seconds at most.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                process.waitFor(3000, TimeUnit.MILLISECONDS);
            } else {
                process.waitFor();
            }
        } catch (Throwable throwable) {
            LogUtils.logError(throwable);
        } finally {
            if (process != null) {
                process.destroy();
            }
        }

        // Returned even after a failure, possibly empty.
        return logs;
    }

    /**
     * Indexes 0 to 5 pick a fixed name; any other index, such as -1 or 6, falls back to a default
     * string.
     */
    private static String getOptionName(int index) {
        int len = 6;
        String[] names = new String[len];
        names[0] = StringDecoder.decode(new byte[]{}, 151);
        names[1] = StringDecoder.decode(new byte[]{}, 63);
        names[2] = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 24);
        names[3] = StringDecoder.decode(new byte[]{}, 161);
        names[4] = StringDecoder.decode(new byte[]{}, 110);
        names[5] = StringDecoder.decode(new byte[]{}, 98);

        if (index < 0 || index >= len)
            return StringDecoder.decode(new byte[]{}, 141);
        else
            return names[index];
    }

    public static class StreamReader extends ProxyThread {
        private InputStream stream;
        private List<String> logs;

        public StreamReader(InputStream stream, List<String> logs) {
            super(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 117));
            this.stream = stream;
            this.logs = logs;
        }

        @Override
        public void run() {
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(stream));
            String line;
            // Byte budget for each stream, so the two readers together may keep up to 65536 bytes.
            // Each kept line's encoded length is subtracted from it. Example: lines of 20000 then
            // 15000 bytes keep the first, but 32768-20000-15000 is negative, so reading stops
            // there.
            int totalLen = 32768;
            try {
                while ((line = bufferedReader.readLine()) != null) {
                    // Lines with this prefix are skipped without using any of the budget.
                    if (line.startsWith(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 158))) {
                        continue;
                    }
                    int lineLen = line.getBytes(StringDecoder.decode(new byte[]{}, 31)).length;
                    totalLen -= lineLen;
                    if (totalLen >= 0) {
                        logs.add(line);
                    } else {
                        // 超出总长度上限时停止读取
                        break;
                    }
                }
            } catch (IOException e) {
            } finally {
                // Closing the reader also closes the process stream it wraps.
                IoUtils.closeQuietly(bufferedReader);
            }
        }
    }

    public static class ProcessKiller extends ProxyThread {

        private Process process;
        private long timeout;

        public ProcessKiller(Process process, long timeout) {
            super(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 25));
            this.process = process;
            this.timeout = timeout;
        }

        @Override
        public void run() {
            try {
                // An interrupt ends the wait early, but the process is still destroyed.
                Thread.sleep(timeout);
            } catch (InterruptedException e) {
                LogUtils.logError(e);
            }
            if (process != null) {
                process.destroy();
            }
        }
    }
}
