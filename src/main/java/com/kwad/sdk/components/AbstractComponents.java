package com.kwad.sdk.components;

import android.content.Context;

/**
 * A component of the SDK: the interface it is registered under, its start-up and its start-up order.
 */
public abstract class AbstractComponents {
    public abstract Class getComponentsType();

    public abstract void init(Context context);

    /** Lower starts first. */
    public abstract int priority();
}
