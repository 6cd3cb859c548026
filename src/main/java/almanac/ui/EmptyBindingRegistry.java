package almanac.ui;

import app.binding.common.service.registry.BindingRegistry;

public final class EmptyBindingRegistry implements BindingRegistry {}
