/*
 * Declares getter-only access to a current activity and its state, including a LiveData integer
 * that can be observed for changes.
 */
package app.bootstrap;

public interface ActivityProvider {
	android.app.Activity getActivity();

	int getCount();

	boolean isForeground();

	int getMode();

	int getLevel();

	long getStartTime();

	androidx.lifecycle.LiveData<Integer> getLiveState();
}
