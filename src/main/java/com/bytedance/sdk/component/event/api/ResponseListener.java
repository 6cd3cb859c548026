package com.bytedance.sdk.component.event.api;

public class ResponseListener {
}
