/*
 * Reporter that passes the caller's context and integer to BaseReporter together with two fixed
 * strings, one of them kept in the static reportTag.
 */
package com.kwad.sdk.crash.online.monitor.block.report;

import textcodec.support.decode.bytes.impl.ByteStringDecoder;

import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.core.report.BaseReporter;

public final class BlockReporter extends BaseReporter {
    private static String reportTag = ByteStringDecoder.decode(new byte[]{}, 45);

    public BlockReporter(@Nullable Context context, int i) {
        super(context, ByteStringDecoder.decode(new byte[]{}, 29), i, reportTag);
    }
}
