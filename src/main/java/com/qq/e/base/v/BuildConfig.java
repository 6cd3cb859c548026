package com.qq.e.base.v;

import com.text.codec.util.StringDecoder;

public final class BuildConfig {
    public final static boolean DEBUG = false;
    public final static String LIBRARY_PACKAGE_NAME = StringDecoder.decode(new byte[] {}, 11);
    public final static String BUILD_TYPE = StringDecoder.decode(new byte[] {}, 101);
}
