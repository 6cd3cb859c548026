package app.download.worker;

/**
 * What a download task posts on the event bus: its state (0 started, 1 progress, 2 done, 3 failed), the
 * percentage done, the bytes written so far, and the file's path (done) or the failure's message (failed).
 */
public class DownloadEvent {
    public final long taskId;
    public final int state;
    public final int progress;
    public final long bytes;
    public final String text;

    public DownloadEvent(long taskId, int state, int progress, long bytes, String text) {
        this.taskId = taskId;
        this.state = state;
        this.progress = progress;
        this.bytes = bytes;
        this.text = text;
    }

    public DownloadEvent(long taskId, int state, int progress, String message) {
        this(taskId, state, progress, 0L, message);
    }

    public DownloadEvent(long taskId, int state, int progress, int percent) {
        this(taskId, state, percent, 0L, null);
    }

    public DownloadEvent(long taskId, int state, int progress, long bytes) {
        this(taskId, state, progress, bytes, null);
    }

    public DownloadEvent(long taskId, int state, String path) {
        this(taskId, state, 100, 0L, path);
    }
}
