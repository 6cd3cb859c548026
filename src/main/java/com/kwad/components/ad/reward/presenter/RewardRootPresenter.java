package com.kwad.components.ad.reward.presenter;

/**
 * The root of the reward screen's presenters: the screen adds its parts under it.
 */
public class RewardRootPresenter extends AdPresenterBase {
}
