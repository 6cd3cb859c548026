/*
 * Holds the times of one call in epoch milliseconds. The mark methods stamp the current wall-clock
 * time when they are called, while the send and receive times are set from values the caller
 * measured. Each field stays 0 until its stage is recorded, so a 0 means that stage was never
 * marked.
 */
package com.bytedance.sdk.component.transport.core;

/**
 * The times one call went through: submitted, run, request start, connected, sent and received
 */
public class RequestTimeline {
    public long submittedAt;
    public long runStartAt;
    public long requestStartAt;
    public long connectedAt;
    public long sendTime;
    public long receiveTime;

    public void markSubmitted() {
        submittedAt = System.currentTimeMillis();
    }

    public void markRunStart() {
        runStartAt = System.currentTimeMillis();
    }

    public void markRequestStart() {
        requestStartAt = System.currentTimeMillis();
    }

    public void markConnected() {
        connectedAt = System.currentTimeMillis();
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    public void setReceiveTime(long receiveTime) {
        this.receiveTime = receiveTime;
    }
}
