// Stand-in for the AppLog SDK's log record (closed SDK): app id, level, thread, message and throwable.
package com.bytedance.applog.log;

public class LogInfo {
    private String appId;
    private int level;
    private String thread;
    private String message;
    private Throwable throwable;

    public static Builder builder() {
        return new Builder();
    }

    public int getLevel() {
        return level;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    public String getMessage() {
        return message;
    }

    /** "[thread] appId: message" */
    public String toLiteString() {
        StringBuilder sb = new StringBuilder();
        if (thread != null) {
            sb.append('[').append(thread).append("] ");
        }
        if (appId != null) {
            sb.append(appId).append(": ");
        }
        return sb.append(message).toString();
    }

    public static class Builder {
        private final LogInfo info = new LogInfo();

        public Builder appId(String appId) {
            info.appId = appId;
            return this;
        }

        public Builder level(int level) {
            info.level = level;
            return this;
        }

        public Builder thread(String thread) {
            info.thread = thread;
            return this;
        }

        public Builder message(String message) {
            info.message = message;
            return this;
        }

        public Builder throwable(Throwable throwable) {
            info.throwable = throwable;
            return this;
        }

        public LogInfo build() {
            return info;
        }
    }
}
