/*
 * Reports work as an int stage and as progress with a current count and a phase name, and ends
 * with onComplete or onError.
 */
package callback;

public interface ProgressCallback {
    void init();

    void setStage(int value);

    void onError(String msg);

    void onComplete();

    void onProgress(int current, String phase);
}
