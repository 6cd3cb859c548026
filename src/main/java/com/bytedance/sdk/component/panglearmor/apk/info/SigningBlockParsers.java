package com.bytedance.sdk.component.panglearmor.apk.info;

import java.io.RandomAccessFile;

/**
 * Opens a range of an APK file as a SigningBlockParser.
 */
public class SigningBlockParsers {
    public static SigningBlockParser parse(RandomAccessFile file, long offset, long length) {
        return new FileChannelSlice(file.getChannel(), offset, length);
    }
}
