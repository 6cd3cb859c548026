/*
 * Lets subclasses build a dialog fragment's view from one abstract factory method, without
 * overriding the platform callback.
 */
package com.kwad.components.core.proxy;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

/**
 * The SDK's dialog fragments: their content comes from {@link #createView(LayoutInflater, ViewGroup)}.
 */
public abstract class ProxyDialogFragment extends DialogFragment {
    public abstract View createView(LayoutInflater inflater, @Nullable ViewGroup container);

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The saved state is not passed on: createView gets only the inflater and the container,
        // which may be null.
        return createView(inflater, container);
    }
}
