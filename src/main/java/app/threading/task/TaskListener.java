/*
 * Callbacks that Task.run makes before and after its doWork step.
 */
package app.threading.task;

public interface TaskListener {

    void onTaskEnd(Task task);

    void onTaskStart(Task task);
}
