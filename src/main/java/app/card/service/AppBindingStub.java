package app.card.service;

import app.ui.support.base.BaseViewModel;

public final class AppBindingStub extends BaseViewModel {}
