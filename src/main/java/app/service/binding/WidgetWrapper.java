/*
 * Widget that passes onShown on to the delegate given at construction.
 */
package app.service.binding;

public final class WidgetWrapper implements Widget {
    public final Widget delegate;

	public WidgetWrapper(WidgetHolder holder, Widget delegate) {
		this.delegate = delegate;
	}

    @Override
    public void onShown() {
        delegate.onShown();
    }
}
