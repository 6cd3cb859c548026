/*
 * One-method contract; FloatAdView implements onLayout by becoming visible.
 */
package ads.floatad.view;

public interface Layoutable {
    void onLayout();
}
