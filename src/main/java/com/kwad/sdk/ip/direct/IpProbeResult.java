/*
 * Holds the outcome of probing one IP: its mean latency, overall success and a caller-set weight.
 * It orders results by latency, so a sort puts the fastest first.
 */
package com.kwad.sdk.ip.direct;

import guard.text.builder.crypt.BuilderStringDecryptor;
import guard.text.simple.crypt.cipher.StringDecryptor;

import com.protect.strings.codec.StringDecoder;

public final class IpProbeResult implements Comparable {
	private boolean success;
	private int weight;
	// Latency in milliseconds
	private float latency = -1.0F;
	private String ip;
	/**
	 * Fixed at 20 and used only in toString.
	 */
	private int sampleCount;
	/**
	 * Sets how many connections probeIp opens for this IP.
	 */
	private int loopCount;
	private StringBuffer logBuffer;

	public IpProbeResult(String ip) {
		this.ip = ip;
		this.sampleCount = 20;
		this.loopCount = 3;
		this.logBuffer = new StringBuffer();
	}

	/**
	 * The float difference is truncated to an int. For example, 12.7 against 12.2 gives 0, so
	 * latencies less than 1 ms apart compare equal. An unmeasured result at -1 sorts before any
	 * measured one.
	 */
	private int compareLatency(IpProbeResult other) {
		return (int) (this.latency - other.latency);
	}

	public final int getLoopCount() {
		return this.loopCount;
	}

	public final float getLatency() {
		return this.latency;
	}

	public final void setSuccess(boolean success) {
		this.success = success;
	}

	@Override
	public final int compareTo(Object other) {
		return this.compareLatency((IpProbeResult) other);
	}

	public final void setWeight(int weight) {
		this.weight = weight;
	}

	public final String getIp() {
		return this.ip;
	}

	public final int getWeight() {
		return this.weight;
	}

	public final boolean isSuccess() {
		return this.success;
	}

	public final void setLatency(float latency) {
		this.latency = latency;
	}

	@Override
	public final String toString() {
		// Writes ip, loopCount, sampleCount, latency and success, in that order.
		StringBuilder builder = new StringBuilder(StringDecryptor.decodeAndDecrypt(new byte[]{}, 162));
		builder.append(this.ip);
		builder.append('\'');
		builder.append(StringDecoder.decode(new byte[]{}, 250));
		builder.append(this.loopCount);
		builder.append(StringDecoder.decode(new byte[]{}, 122));
		builder.append(this.sampleCount);
		builder.append(StringDecryptor.decodeAndDecrypt(new byte[]{}, 135));
		builder.append(this.latency);
		builder.append(StringDecoder.decode(new byte[]{}, 16));
		builder.append(StringDecryptor.decodeAndDecrypt(new byte[]{}, 91));
		return BuilderStringDecryptor.appendValues(builder, this.success, '}');
	}
}
