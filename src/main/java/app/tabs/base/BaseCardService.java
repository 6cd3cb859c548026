package app.tabs.base;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * A tab of the main screen: its title, icons and type, and the fragment it shows (made once, then kept).
 */
public abstract class BaseCardService {

    private final int tabType;
    @Nullable
    private Fragment fragment;

    public BaseCardService() {
        this(0);
    }

    public BaseCardService(int tabType) {
        this.tabType = tabType;
    }

    public abstract String getTitle();

    public abstract Fragment createFragment();

    /** The tab's id. */
    public int getType() {
        return 0;
    }

    /** 1: shown only while ads are off, 2: only while they are on, else always. */
    public int getTabType() {
        return tabType;
    }

    public int getIconRes() {
        return 0;
    }

    public int getSelectedIconRes() {
        return getIconRes();
    }

    public int getUnselectedIconRes() {
        return getIconRes();
    }

    public int getOrder() {
        return 0;
    }

    public int getBadgeCount() {
        return 0;
    }

    public boolean isVisible() {
        return true;
    }

    public void attachFragment(@Nullable Fragment fragment) {
        this.fragment = fragment;
    }

    @Nullable
    public Fragment getCachedFragment() {
        return fragment;
    }
}
