/*
 * Layoutable plus getters for a panel's to-top, clear, copy-all, auto-scroll and close views.
 */
package ads.floatad.view;

import android.view.View;

public interface AdViewActions extends Layoutable {

    @Override
    void onLayout();
    View getToTopView();

    View getClearView();

    View getCopyAllView();
    View getAutoScrollView();
    View getCloseView();
}
