package com.bytedance.sdk.component.pipeline;

/**
 * A stage of the image request chain; each hands the request to the next stage.
 */
public abstract class RequestHandler implements RequestStage {
}
