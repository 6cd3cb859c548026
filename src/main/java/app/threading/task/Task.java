/*
 * A Runnable base class whose run calls the listener's onTaskStart, then doWork, then onTaskEnd;
 * if doWork throws, onTaskEnd is not called.
 */
package app.threading.task;

public abstract class Task implements Runnable {

    private TaskListener listener;
    private int startTime = 0;

    public void setListener(TaskListener taskListener) {
        this.listener = taskListener;
    }

    public abstract void doWork();

    public int getStartTime() {
        return this.startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    @Override
    public void run() {
        // The listener is read again before each callback, so setting a new one during doWork
        // changes which listener receives onTaskEnd.
        TaskListener startListener = this.listener;
        if (startListener != null) {
            startListener.onTaskStart(this);
        }
        doWork();
        TaskListener endListener = this.listener;
        if (endListener != null) {
            endListener.onTaskEnd(this);
        }
    }
}
