/*
 * Listener for reported events, given an id, event and label, plus detail in onEventDetail.
 */
package app.platform;

public interface ReportListener {

    void onEvent(int id, String event, String label);

    void onEventDetail(String event, int id, String label, String detail);
}
