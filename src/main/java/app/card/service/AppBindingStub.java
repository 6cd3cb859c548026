/*
 * An empty final view model that adds nothing to BaseViewModel.
 */
package app.card.service;

import app.core.ui.viewmodel.BaseViewModel;

public final class AppBindingStub extends BaseViewModel {}
