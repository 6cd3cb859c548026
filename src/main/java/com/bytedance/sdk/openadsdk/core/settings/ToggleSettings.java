/*
 * Holds six visibility flags that all default to true, with a toString that renders them as one
 * text line.
 */
package com.bytedance.sdk.openadsdk.core.settings;

import app.codec.Base64DecoderKt;
import app.support.util.text.StringBuilderUtils;

public class ToggleSettings {
	/**
	 * The fields are public and mutable, and there are no accessors.
	 */
	public boolean showTitle = true;
	public boolean showIcon = true;
	public boolean showDesc = true;
	public boolean showButton = true;
	public boolean showImage = true;
	public boolean showClose = true;

	@Override
	public String toString() {
		// Labels and flags are appended in field order. The last flag and the closing brace go to
		// StringBuilderUtils.appendAndBuild instead of being appended directly.
		return StringBuilderUtils.appendAndBuild(new StringBuilder(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 202)).
				append(showTitle).append(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 123)).
				append(showIcon).append(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 188)).
				append(showDesc).append(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 253)).
				append(showButton).append(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 235)).
				append(showImage).append(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 170)), showClose, '}');
	}
}
