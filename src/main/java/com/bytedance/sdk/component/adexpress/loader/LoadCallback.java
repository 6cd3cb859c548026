package com.bytedance.sdk.component.adexpress.loader;

import java.util.ArrayList;
import java.util.List;

/**
 * A render attempt over a row of loaders: a loader that fails hands over to the next one, and the listener
 * hears the first success or, once the last loader fails, the failure.
 */
public class LoadCallback {
    private final List<Loader> loaders;
    private final AdListener listener;
    private volatile boolean finished;

    public LoadCallback(List<Loader> loaders, AdListener listener) {
        this.loaders = new ArrayList<>(loaders);
        this.listener = listener;
    }

    public boolean isFinished() {
        return finished;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public AdListener getListener() {
        return listener;
    }

    public boolean hasNextLoader(Loader current) {
        int index = loaders.indexOf(current);
        return index >= 0 && index + 1 < loaders.size();
    }

    public void runNextLoader(Loader current) {
        int index = loaders.indexOf(current);
        if (index >= 0 && index + 1 < loaders.size()) {
            loaders.get(index + 1).start(this);
        }
    }
}
