/*
 * Describes one tab card of type 90605 with a decoded title, the same drawable for its normal and
 * selected icons, and a badge count of 0; createFragment supplies the page shown for the tab.
 */
package app.feature.web.page.tabs;

import app.codec.Base64DecoderKt;
import app.tabs.base.BaseCardService;

import androidx.fragment.app.Fragment;

import com.cxt.bdjyyb.R;

public final class WebTabItem extends BaseCardService {
    @Override // app.tabs.base.BaseCardService
    public int getType() {
        return 90605;
    }

    @Override // app.tabs.base.BaseCardService
    public String getTitle() {
        return Base64DecoderKt.decodeAndDecrypt(new byte[0], 39);
    }

    @Override // app.tabs.base.BaseCardService
    public int getIconRes() {
        return R.drawable.ic_web_tab;
    }

    @Override // app.tabs.base.BaseCardService
    public int getSelectedIconRes() {
        return R.drawable.ic_web_tab;
    }

    @Override // app.tabs.base.BaseCardService
    public int getBadgeCount() {
        return 0;
    }

    @Override // app.tabs.base.BaseCardService
    public Fragment createFragment() {
        // Each call makes a new RouteFactory, so every caller gets its own fragment instance.
        return new RouteFactory();
    }
}
