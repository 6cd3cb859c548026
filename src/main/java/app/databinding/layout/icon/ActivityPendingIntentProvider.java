package app.databinding.layout.icon;

import app.widget.ClickableWidgetProvider;

/**
 * One home-screen widget the app offers, which opens the app when tapped: the icon items name themselves by key and
 * image; the theme entry by label and icon.
 */
public abstract class ActivityPendingIntentProvider extends ClickableWidgetProvider {

    @Override
    public int getImageResource() {
        return getIconResId();
    }

    public String getLabel() {
        return getKeyName();
    }

    public int getIconResId() {
        return 0;
    }
}
