/*
 * Holds only the JSON model FraudDataInfo of a fraud check's answer: whether fraud was found and
 * its code, both read through getters.
 */
package com.kwad.components.ad.reward.model;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.BaseJsonModel;

public class RewardFraudVerifyRespInfo {

    @KsJson
    public static class FraudDataInfo extends BaseJsonModel {
        public boolean fraud;
        public int code;

        public boolean isFraud() {
            return fraud;
        }

        public int getCode() {
            return code;
        }
    }
}
