package app.feature.web.page.tabs;

import app.codec.Base64DecoderKt;
import app.feature.tabs.card.service.BaseCardService;

import androidx.fragment.app.Fragment;

import com.cxt.bdjyyb.R;

public final class WebTabItem extends BaseCardService {
    @Override // app.feature.tabs.card.service.BaseCardService
    public int getTabId() {
        return 90605;
    }

    @Override // app.feature.tabs.card.service.BaseCardService
    public String getTitle() {
        return Base64DecoderKt.decodeAndDecrypt(new byte[0], 39);
    }

    @Override // app.feature.tabs.card.service.BaseCardService
    public int getIconResId() {
        return R.drawable.ic_web_tab;
    }

    @Override // app.feature.tabs.card.service.BaseCardService
    public int getSelectedIconResId() {
        return R.drawable.ic_web_tab;
    }

    @Override // app.feature.tabs.card.service.BaseCardService
    public int getBadgeCount() {
        return 0;
    }

    @Override // app.feature.tabs.card.service.BaseCardService
    public Fragment createFragment() {
        return new RouteFactory();
    }
}
