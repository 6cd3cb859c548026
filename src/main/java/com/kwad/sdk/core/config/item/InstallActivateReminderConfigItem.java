/*
 * A config item holding a reminder model of four integer fields, with a null key and a freshly
 * built model as its default.
 */
package com.kwad.sdk.core.config.item;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.BaseJsonModel;

public class InstallActivateReminderConfigItem extends ObjectConfigItem<InstallActivateReminderConfigItem.InstallActivateReminderConfig> {

    public InstallActivateReminderConfigItem() {
        // The default is a real model, so a fallback still yields an object rather than null.
        super(null, new InstallActivateReminderConfig());
    }

    @KsJson
    public static class InstallActivateReminderConfig extends BaseJsonModel {
        public int noticeTotalCount;
        public int perAppNoticeCount;
        public int noticeAppearTime;
        public int noticeContinueTime;
    }
}
