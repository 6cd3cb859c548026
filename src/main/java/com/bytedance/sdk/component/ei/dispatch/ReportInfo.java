package com.bytedance.sdk.component.ei.dispatch;

/**
 * The answer to one upload: whether the server took it, the status code, its message, whether the batch is to be
 * dropped rather than kept for another try, and where it went.
 */
public class ReportInfo {
    public final boolean valid;
    public final int code;
    public final String detail;
    public final boolean cancelled;
    public final String path;

    public ReportInfo(boolean valid, int code, String detail, boolean cancelled, String path) {
        this.valid = valid;
        this.code = code;
        this.detail = detail;
        this.cancelled = cancelled;
        this.path = path;
    }
}
