/*
 * Implements Widget with an onShown callback that does nothing when called.
 */
package almanac.ui;

import app.service.binding.Widget;

public final class EmptyBindingRegistry implements Widget {
    @Override
    public void onShown() {
    }
}
