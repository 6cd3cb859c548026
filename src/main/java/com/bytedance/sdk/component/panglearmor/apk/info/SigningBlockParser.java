package com.bytedance.sdk.component.panglearmor.apk.info;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * A readable range of bytes (of an APK file): its size, a sub-range, and the bytes at an offset.
 */
public interface SigningBlockParser {
    long size();

    SigningBlockParser subSource(long offset, long length);

    ByteBuffer read(long offset, int length) throws IOException;
}
