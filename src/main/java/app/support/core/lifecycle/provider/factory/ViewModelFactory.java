package app.support.core.lifecycle.provider.factory;

/** Marks an object a list adapter hands its child-view clicks to, made for the screen that owns the view model. */
public interface ViewModelFactory {
}
