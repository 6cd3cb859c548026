package app.tabs.base;

import androidx.fragment.app.Fragment;

/** One bottom tab of the main screen: its title, icons and type, and the page it shows (made once, then kept). */
public abstract class BaseCardService {
    private final int flags;
    private Fragment fragment;

    public BaseCardService() {
        this(0);
    }

    public BaseCardService(int flags) {
        this.flags = flags;
    }

    public abstract String getTitle();

    public abstract Fragment createFragment();

    public int getType() {
        return 0;
    }

    public int getTabType() {
        return getType();
    }

    public int getSelectedIconRes() {
        return 0;
    }

    public int getUnselectedIconRes() {
        return getSelectedIconRes();
    }

    public int getSortOrder() {
        return 0;
    }

    public int getBadgeCount() {
        return 0;
    }

    public boolean isVisible() {
        return true;
    }

    public Fragment getCachedFragment() {
        return fragment;
    }

    public void attachFragment(Fragment fragment) {
        this.fragment = fragment;
    }
}
