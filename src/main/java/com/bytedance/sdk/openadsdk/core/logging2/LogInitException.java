package com.bytedance.sdk.openadsdk.core.logging2;

// Marks in the log where the SDK's log system was started
public class LogInitException extends Exception {
}
