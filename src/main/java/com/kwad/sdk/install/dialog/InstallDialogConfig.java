package com.kwad.sdk.install.dialog;

import com.kwad.sdk.R;
import com.kwad.sdk.core.config.item.StringConfigItem;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.service.ServiceProvider;

/**
 * The install prompt's texts: the tip set for it (none: the dialog words its own) and its two buttons.
 */
final class InstallDialogConfig {
    static final StringConfigItem tipsText = new StringConfigItem(null, "");

    private InstallDialogConfig() {
    }

    static String getTipsText(AdInfo adInfo) {
        String tips = tipsText.getValue();
        return tips == null ? "" : tips;
    }

    static String getInstallButtonText() {
        return ServiceProvider.getContext().getString(R.string.ksad_install_button);
    }

    static String getCancelButtonText() {
        return ServiceProvider.getContext().getString(R.string.ksad_install_cancel_button);
    }
}
