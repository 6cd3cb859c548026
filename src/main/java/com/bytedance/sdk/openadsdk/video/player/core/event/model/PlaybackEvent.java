package com.bytedance.sdk.openadsdk.video.player.core.event.model;

/**
 * A video playback event handed to the host's message handler
 */
public class PlaybackEvent {
}
