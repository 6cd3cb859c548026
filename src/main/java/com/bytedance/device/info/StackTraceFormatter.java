/*
 * Turns stack traces into text and JSON. throwableToString uses the standard printer unless the
 * throwable's cause chain holds a StackOverflowError. In that case printThrowable and
 * printEnclosed write the printStackTrace layout but cap each trace at a few hundred frames. They
 * track printed throwables in an identity set, so cyclic cause or suppressed links end.
 * getAllThreadStacks snapshots every live thread into JSON, skipping threads whose names match
 * KeyWhitelist keys or the caller's filter.
 */
package com.bytedance.device.info;

import protect.strings.builder.BuilderStringDecryptor.TextBuilder;
import protect.strings.text.codec.impl.TextDecoder;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.guard.runtime.strings.StringDecoder;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public final class StackTraceFormatter {
    public static String formatStackTrace(StackTraceElement[] stackTraceElements) {
        StringBuilder ret = new StringBuilder();
        // Elements are written back to back into one builder with no separator added between them.
        for (StackTraceElement stackTraceElement : stackTraceElements) {
            appendStackTraceElement(stackTraceElement, ret);
        }
        return ret.toString();
    }

    /**
     * Writes the class name first through TextBuilder, then decoded separators around method, file
     * and line. A null file name is appended as the text null. The same builder is returned so
     * calls can be chained.
     */
    public static StringBuilder appendStackTraceElement(StackTraceElement element, StringBuilder out) {
        String className = element.getClassName();
        TextBuilder.appendDecodedText(new byte[]{}, 145, out, className);
        out.append(StringDecoder.decode(new byte[]{}, 85))
                .append(element.getMethodName())
                .append(StringDecoder.decode(new byte[]{}, 76))
                .append(element.getFileName())
                .append(TextDecoder.decode(new byte[]{}, 98))
                .append(element.getLineNumber())
                .append(TextDecoder.decode(new byte[]{}, 242));

        return out;
    }

    @NonNull
    public static String throwableToString(@NonNull Throwable throwable) {
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        try {
            // Only a chain containing a stack overflow takes the capped printer, since such traces
            // can be extremely deep.
            if (causedByStackOverflow(throwable)) {
                printThrowable(throwable, printWriter);
            } else {
                throwable.printStackTrace(printWriter);
            }
            return stringWriter.toString();
        } catch (Exception e) {
            // Any failure while printing gives an empty string instead of propagating; the finally
            // block closes the writer in both cases.
            return "";
        } finally {
            printWriter.close();
        }
    }

    private static boolean isIgnoredThreadName(String threadName) {
        // A thread is ignored when its name equals a key or starts with one; an empty name is
        // checked only for equality.
        Set<String> blacklist = KeyWhitelist.getKeys();
        if (blacklist.contains(threadName)) {
            return true;
        }
        for (String tName : blacklist) {
            if (!TextUtils.isEmpty(threadName) && threadName.startsWith(tName))
                return true;
        }
        return false;
    }

    @Nullable
    public static JSONObject getAllThreadStacks(String otherThreadName) {
        try {
            Map<Thread, StackTraceElement[]> threadMap = Thread.getAllStackTraces();
            JSONObject allStacksInfo = new JSONObject();

            if (threadMap == null) {
                return null;
            }
            // The count covers every thread in the snapshot, including those filtered out below,
            // so it can exceed the number of array entries.
            allStacksInfo.put(StringDecoder.decode(new byte[]{}, 92), threadMap.size());
            JSONArray threadStacks = new JSONArray();
            for (Map.Entry<Thread, StackTraceElement[]> threadStack : threadMap.entrySet()) {
                JSONObject perThreadStackInfo = new JSONObject();
                Thread thread = threadStack.getKey();
                String threadName = thread.getName();
                if (!isIgnoredThreadName(threadName)) {
                    // A null otherThreadName keeps every non-ignored thread. Otherwise, threads
                    // whose name equals, starts with or ends with it are left out.
                    if (otherThreadName == null || !(otherThreadName.equals(threadName) || threadName.startsWith(otherThreadName) || threadName.endsWith(otherThreadName))) {
                        // The name entry joins the thread name and its id between decoded
                        // separators.
                        perThreadStackInfo.put(StringDecoder.decode(new byte[]{}, 48), thread.getName() + TextDecoder.decode(new byte[]{}, 54) + thread.getId() + TextDecoder.decode(new byte[]{}, 98));
                        StackTraceElement[] cStackTraceElements = threadStack.getValue();
                        boolean needRecord = true;
                        // A null stack leaves needRecord true, so the thread is recorded with only
                        // its name. An empty stack array drops the thread.
                        if (cStackTraceElements != null) {
                            JSONArray stackArray = new JSONArray();
                            for (StackTraceElement stackTraceElement : cStackTraceElements) {
                                // Each frame becomes class, method and line joined by decoded
                                // separators. Unlike appendStackTraceElement, this does not
                                // include the file name.
                                String stackStr = stackTraceElement.getClassName() + StringDecoder.decode(new byte[]{}, 41) + stackTraceElement.getMethodName() + StringDecoder.decode(new byte[]{}, 188) + stackTraceElement.getLineNumber() + TextDecoder.decode(new byte[]{}, 199);
                                stackArray.put(stackStr);
                            }
                            perThreadStackInfo.put(TextDecoder.decode(new byte[]{}, 17), stackArray);
                            needRecord = stackArray.length() > 0;
                        }

                        if (needRecord) {
                            threadStacks.put(perThreadStackInfo);
                        }
                    }
                }
            }
            allStacksInfo.put(TextDecoder.decode(new byte[]{}, 112), threadStacks);
            return allStacksInfo;
        } catch (Throwable e) {
        }

        return null;
    }

    /**
     * Wraps the PrintWriter so each write is one println, and exposes the writer so printThrowable
     * can lock on it.
     */
    public static class StackWriter {
        private final PrintWriter writer;

        public StackWriter(PrintWriter writer) {
            this.writer = writer;
        }

        public Object getWriter() {
            return this.writer;
        }

        public void write(Object value) {
            this.writer.println(value);
        }
    }

    private static void printEnclosed(Throwable throwable, StackWriter pw,
                                      StackTraceElement[] causedTrace, String caption,
                                      String prefix, Set<Throwable> seen) {
        // A throwable that was already printed gets a single line built around it instead of its
        // trace, which ends cycles in cause or suppressed links.
        if (seen.contains(throwable)) {
            pw.write(new StringBuilder(StringDecoder.decode(new byte[]{}, 87)).append(throwable)
                    .append(TextDecoder.decode(new byte[]{}, 216)).toString());
        } else {
            seen.add(throwable);
            // Compute number of frames in common between this and causedTrace
            StackTraceElement[] trace = throwable.getStackTrace();
            // Both traces are cut to 256 frames before comparing. For longer traces, the match
            // therefore starts at index 255 rather than at the true last frame.
            int traceLength = Math.min(trace.length, 256);
            int causedLabelLength = Math.min(causedTrace.length, 256);
            int m = traceLength - 1, n = causedLabelLength - 1;
            // Walks both traces from their ends while the frames match. Example: take a 10-frame
            // trace whose last 3 frames equal the last 3 of an 8-frame enclosing trace. m ends at
            // 6, so frames 0 to 6 are printed and framesInCommon is 9 - 6 = 3.
            while (m >= 0 && n >= 0 && trace[m].equals(causedTrace[n])) {
                m--;
                n--;
            }
            int framesInCommon = (traceLength - 1) - m;

            // Print our stack trace
            pw.write(prefix + caption + throwable);
            for (int i = 0; i <= m; i++)
                pw.write(TextBuilder.newBuilder(prefix).append(TextDecoder.decode(new byte[]{}, 67)).append(trace[i]).toString());
            // When frames were cut off, one line reports how many: trace.length minus 256.
            if (traceLength < trace.length) {
                pw.write(new StringBuilder(TextDecoder.decode(new byte[]{}, 254))
                        .append(trace.length - traceLength)
                        .append(TextDecoder.decode(new byte[]{}, 53)).toString());
            }
            // Frames shared with the enclosing trace are summarised as a count line instead of
            // being printed again.
            if (framesInCommon != 0) {
                StringBuilder commonFrames = TextBuilder.newBuilder(prefix);
                TextBuilder.appendDecodedNumber(new byte[]{}, 49, commonFrames, framesInCommon);
                pw.write(commonFrames.append(StringDecoder.decode(new byte[]{}, 221)).toString());
            }

            Throwable[] suppressedExceptions = throwable.getSuppressed();
            for (Throwable throwable1 : suppressedExceptions) {
                String suppressedCaption = TextDecoder.decode(new byte[]{}, 237);
                StringBuilder suppressedPrefix = TextBuilder.newBuilder(prefix);
                // Suppressed throwables are compared against this throwable's full trace and get a
                // longer prefix, so they appear indented under it.
                printEnclosed(throwable1, pw, trace, suppressedCaption,
                        TextBuilder.appendDecodedAndBuild(new byte[]{121}, 78, suppressedPrefix), seen);
            }

            Throwable ourCause = throwable.getCause();
            if (ourCause != null) {
                // The cause keeps the same prefix as the throwable that holds it.
                printEnclosed(ourCause, pw, trace, StringDecoder.decode(new byte[]{}, 230), prefix, seen);
            }
        }
    }

    // Prints the throwable like printStackTrace, but caps the number of frames written per trace.
    private static void printThrowable(Throwable e, PrintWriter printWriter) {
        if (e == null || printWriter == null) {
            return;
        }
        StackWriter pw = new StackWriter(printWriter);
        // Identity comparison keeps equal but distinct throwables apart. e is added first so a
        // cycle that leads back to it is caught.
        Set<Throwable> dejaVu = Collections.newSetFromMap(new IdentityHashMap<Throwable, Boolean>());
        dejaVu.add(e);
        // Locking the PrintWriter keeps the lines of one trace together if other code writes to
        // the same writer.
        synchronized (pw.getWriter()) {
            pw.write(e);

            StackTraceElement[] trace = e.getStackTrace();
            int traceLength = 0;
            for (StackTraceElement traceElement : trace) {
                // The check runs before each write, so up to 257 frames are printed. Example: a
                // 300-frame trace prints frames 0 to 256, then a line carrying 300 - 257 = 43.
                if (traceLength > 256) {
                    pw.write(new StringBuilder(TextDecoder.decode(new byte[]{}, 244)).append(trace.length - traceLength).append(TextDecoder.decode(new byte[]{}, 196)).toString());
                    break;
                }

                pw.write(new StringBuilder(StringDecoder.decode(new byte[]{}, 247)).append(traceElement).toString());
                traceLength++;
            }

            Throwable[] suppressedExceptions = e.getSuppressed();
            for (Throwable throwable : suppressedExceptions) {
                // Both suppressed throwables and the cause use the uncapped trace of e for
                // common-frame counting; the cause gets an empty prefix.
                printEnclosed(throwable, pw, trace, StringDecoder.decode(new byte[]{}, 235), StringDecoder.decode(new byte[]{}, 146), dejaVu);
            }

            Throwable cause = e.getCause();
            if (cause != null) {
                printEnclosed(cause, pw, trace, TextDecoder.decode(new byte[]{}, 57), "", dejaVu);
            }
        }
    }


    public static boolean causedByOutOfMemory(Throwable e) {
        if (e == null) {
            return false;
        }
        // depth bounds the walk so a cyclic cause chain cannot loop forever. e and up to 21 causes
        // are examined (depth 0 to 21) before the loop gives up.
        int depth = 0;
        Throwable cause = e;
        try {
            while (cause != null) {
                if (cause instanceof OutOfMemoryError) {
                    return true;
                }
                if (depth > 20) {
                    break;
                }
                depth++;
                cause = cause.getCause();
            }
        } catch (Throwable e2) {
        }
        return false;
    }


    private static boolean causedByStackOverflow(Throwable e) {
        // Uses the same bounded walk as causedByOutOfMemory but without the try block. A null e
        // gives false because the loop never runs.
        int depth = 0;
        Throwable cause = e;
        while (cause != null) {
            if (cause instanceof StackOverflowError) {
                return true;
            }
            if (depth > 20) {
                break;
            }
            depth++;
            cause = cause.getCause();
        }
        return false;
    }
}
