/*
 * Callback through which channel requests deliver their outcome as ReportParams.
 */
package app.platform;

/**
 * 社交结果回调
 */
public interface ResultCallback {
    void onResult(ReportParams params);
}
