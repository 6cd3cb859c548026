package com.bytedance.sdk.component.pool.thread;

/**
 * Helper the pool config hands to pools that reject tasks (holds no state of its own)
 */
public final class PoolHelper {
}
