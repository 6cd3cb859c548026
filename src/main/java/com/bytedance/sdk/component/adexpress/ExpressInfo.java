package com.bytedance.sdk.component.adexpress;

// Information an express ad view hands on about a user's interaction (InteractInfo is one kind)
public interface ExpressInfo {
}
