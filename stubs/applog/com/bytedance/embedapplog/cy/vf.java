package com.bytedance.embedapplog.cy;

// AppLog SDK stand-in: its device-id record (the id, whether it is a fallback id, and its time or version)
public class vf {
    public final String vf;
    public final boolean s;
    public final long m;

    public vf(String id, boolean fallback, long time) {
        this.vf = id;
        this.s = fallback;
        this.m = time;
    }
}
