package com.bytedance.sdk.component.net.request;

/**
 * The protocol a response came over
 */
public enum ElementParser {
    DEFAULT, HTTP_1_0, HTTP_1_1, SPDY_3, HTTP_2
}
