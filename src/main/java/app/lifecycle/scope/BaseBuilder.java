package app.lifecycle.scope;

import android.os.Bundle;

import androidx.annotation.NonNull;

/**
 * The extras a request or its result carries: a bundle the target reads (intent extras, fragment arguments).
 */
public class BaseBuilder<T extends BaseBuilder<T>> {

    @NonNull
    public Bundle extras = new Bundle();
}
