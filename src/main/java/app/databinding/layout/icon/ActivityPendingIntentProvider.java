package app.databinding.layout.icon;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Icon;

import shortcut.ShortcutHelper;

/**
 * One launcher icon the app can offer: a key, a label and an image, and the pending intent that opens the app from
 * it. The icon items name themselves by key and image; the theme entry by label and icon.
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

    /** The app's launch intent, tagged with this icon's key. */
    public Intent createIntent(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            intent = new Intent(Intent.ACTION_MAIN).setPackage(context.getPackageName());
        }
        intent.setAction(Intent.ACTION_MAIN);
        intent.putExtra(EXTRA_ICON_KEY, getKeyName());
        return intent;
    }

    /** Asks the launcher to pin this icon as a shortcut; the pin is reported back to the shortcut callback receiver. */
    public boolean pin(Context context) {
        return ShortcutHelper.INSTANCE.pinShortcutWithCallback(context, getKeyName(),
                Icon.createWithResource(context, getIconResId()), getLabel(), createIntent(context));
    }

    public static final String EXTRA_ICON_KEY = "icon_key";
}
