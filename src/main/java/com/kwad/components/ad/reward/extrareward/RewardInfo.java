/*
 * A JSON model of one reward: its type and its status.
 */
package com.kwad.components.ad.reward.extrareward;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.BaseJsonModel;

@KsJson
public class RewardInfo extends BaseJsonModel {
    /**
     * A new reward's status is 0, the int default, which equals STATUS_NONE; STATUS_VERIFIED is 2.
     */
    public static final int STATUS_NONE = 0;
    public static final int STATUS_VERIFIED = 2;

    public int type;
    public int status;

    public RewardInfo() {
    }

    /**
     * Sets only the type, so status stays at STATUS_NONE.
     */
    public RewardInfo(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
