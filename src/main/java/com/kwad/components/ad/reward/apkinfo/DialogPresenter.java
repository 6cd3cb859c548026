package com.kwad.components.ad.reward.apkinfo;

import android.view.ViewGroup;

/**
 * The content of one of the reward screen's dialogs: the view the dialog shows.
 */
public abstract class DialogPresenter {
    public abstract ViewGroup getContentView();
}
