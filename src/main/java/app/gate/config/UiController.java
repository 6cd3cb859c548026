/*
 * Declares a UI controller contract covering context initialization, readiness and visibility
 * queries, and debug toggling. It also reports version, channel and batch-delay clock, manages
 * progress observers, and sends broadcast or activity intents.
 */
package app.gate.config;

public interface UiController {
	void initialize(android.content.Context context);

	boolean isReady();

	boolean isActive();

	boolean isVisibleIn(android.app.Activity activity);

	void enableDebug();

	void disableDebug();

	String getVersion();

	String getChannel();

	ClockProvider getClock();

	void showMessage(android.content.Context context, String message, String key);

	void setFlag(android.content.Context context, boolean flag);

	void resetState();

	void clearState();

	void addObserver(ProgressConsumer consumer);

	void removeObserver(ProgressConsumer consumer);

	void sendBroadcastIntent(android.content.Context context, android.content.Intent intent);

	void startActivityIntent(android.content.Context context, android.content.Intent intent);
}
