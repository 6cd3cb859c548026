package com.bytedance.sdk.component.net.dispatch;

public class EventSink {
}
