package com.bytedance.sdk.component.workflow.callback;

// Makes the handler of one workflow run
public interface ResponseHandlerFactory {
    ResponseHandler create();
}
