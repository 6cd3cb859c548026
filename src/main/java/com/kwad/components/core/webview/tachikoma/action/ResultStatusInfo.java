/*
 * Holds a result report filled through BaseJsonModel. Its predicates compare resultType against
 * decoded constants, and it also offers a lenient integer view of errorReason.
 */
package com.kwad.components.core.webview.tachikoma.action;

import android.text.TextUtils;

import app.codec.Base64DecoderKt;

import com.obfuscator.strings.runtime.StringDecoder;
import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.log.Logger2;
import com.kwad.sdk.core.response.json.BaseJsonModel;

@KsJson
public class ResultStatusInfo extends BaseJsonModel {
    public String resultType;
    public int errorCode;
    public String errorReason;
    public int resultCode;

    /**
     * TextUtils.equals tolerates null, so a missing resultType makes these checks fail to match a
     * non-null constant instead of throwing.
     */
    public final boolean isFailed() {
        return TextUtils.equals(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 86), this.resultType);
    }

    public final boolean isSecondResultType() {
        return TextUtils.equals(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 5), this.resultType);
    }

    public final boolean isThirdResultType() {
        return TextUtils.equals(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 100), this.resultType);
    }

    public final boolean isFourthResultType() {
        return TextUtils.equals(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 92), this.resultType);
    }

    public final boolean isFifthResultType() {
        return TextUtils.equals(StringDecoder.decode(new byte[]{}, 201), this.resultType);
    }

    public final boolean isSixthResultType() {
        return TextUtils.equals(StringDecoder.decode(new byte[]{}, 130), this.resultType);
    }

    /**
     * Parses the text as a long and then narrows it to int, so values beyond int range wrap:
     * 4294967297 becomes 1. Null or non-numeric text logs the exception and yields 0.
     */
    public final int getErrorReasonAsInt() {
        int j = 0;
        try {
            j = (int) Long.parseLong(this.errorReason);
        } catch (NumberFormatException e) {
            Logger2.printStackTrace(e);
        }
        return j;
    }
}
