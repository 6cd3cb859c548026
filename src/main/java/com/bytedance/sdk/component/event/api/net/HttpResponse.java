package com.bytedance.sdk.component.event.api.net;

public class HttpResponse {
}
