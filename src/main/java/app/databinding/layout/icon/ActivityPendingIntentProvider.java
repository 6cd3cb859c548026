package app.databinding.layout.icon;

/**
 * One launcher icon the app can offer: a key, a label and an image. The icon items name themselves by key and image;
 * the theme entry by label and icon.
 */
public abstract class ActivityPendingIntentProvider {

    public String getKeyName() {
        return getClass().getSimpleName();
    }

    public int getImageResource() {
        return 0;
    }

    public String getLabel() {
        return getKeyName();
    }

    public int getIconResId() {
        return getImageResource();
    }
}
