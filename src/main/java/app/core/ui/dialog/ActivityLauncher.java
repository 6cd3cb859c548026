/*
 * Holds one shared Tally and passes it to registered StringSink listeners, reporting a count of 0
 * or 2 as success and any other count as a failure with code -1 and the tally's label. A listener
 * added later is told the last stored tally straight away, so state may be set before or after
 * registration.
 */
package app.core.ui.dialog;

import app.sdk.platform.core.registry.model.user.StringSink;
import app.model.values.Tally;

import java.util.concurrent.CopyOnWriteArrayList;

public class ActivityLauncher {

    private static ActivityLauncher instance;
    private Tally state;
    private CopyOnWriteArrayList<StringSink> listeners = new CopyOnWriteArrayList<>();

    private ActivityLauncher() {}

    public static ActivityLauncher getInstance() {
        if (instance == null) {
            synchronized (ActivityLauncher.class) {
                if (instance == null) {
                    instance = new ActivityLauncher();
                }
            }
        }
        return instance;
    }

    public void setState(Tally tally) {
        this.state = tally;
    }

    public void addListener(StringSink ffListener) {
        if (ffListener == null) return;
        if (!listeners.contains(ffListener)) {
            listeners.add(ffListener);
        }
        // Replays the stored state to every listener, not only the new one; nothing is sent while
        // no state has been set.
        notifyListeners(this.state);
    }


    public void notifyListeners(Tally tally) {
        if (tally == null) return;
        this.state = tally;
        for (StringSink listener : listeners) {
            if (listener != null) {
                //状态 0 或 2 视为成功
                if (tally.count != 0 && tally.count != 2){
                    listener.onFailure(-1, tally.label);
                }else{
                    listener.onSuccess();
                }
            }
        }
    }
}
