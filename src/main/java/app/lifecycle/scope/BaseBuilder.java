package app.lifecycle.scope;

import android.os.Bundle;

/** Extras a navigation result carries, set in a chain. */
public abstract class BaseBuilder<T extends BaseBuilder<T>> {
    public final Bundle extras = new Bundle();

    @SuppressWarnings("unchecked")
    public T putExtra(String key, String value) {
        extras.putString(key, value);
        return (T) this;
    }
}
