/*
 * Describes a downloadable app package: identity, download URL, checksum, size and install flags,
 * as a @KsJson model extending BaseJsonModel. equals and hashCode both use only appId, appSign and
 * version, so two instances differing only in URL, md5 or size count as the same package. isValid
 * requires four of the string fields before a package is usable, and toString writes every field
 * into one debug string.
 */
package com.kwad.sdk.apppackage;

import app.codec.Base64DecoderKt;

import support.strings.text.builder.TextBuilder;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.runtime.strings.codec.StringDecoder;
import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.BaseJsonModel;
import com.kwad.sdk.utils.StringUtils2;

@KsJson
public class ApkPackage extends BaseJsonModel {
	public boolean autoInstall;
	
	public int loadType;
	
	public int packageType;
	
	public long fileSize;
	
	public String appId;
	
	public String appName;
	
	public String appSign;
	
	public String packageUrl;
	
	public String md5;
	
	public String version;
	
	public final long getFileSize() {
		return fileSize;
	}
	
	public final void setFileSize(long fileSize) {
		this.fileSize = fileSize;
	}
	
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		ApkPackage other = (ApkPackage) obj;
		// fileSize, md5, packageUrl, appName and the flags are ignored here, which keeps equals
		// consistent with hashCode below.
		return (StringUtils2.isEquals(appId, other.appId)
				&& StringUtils2.isEquals(appSign, other.appSign)
				&& StringUtils2.isEquals(version, other.version));
	}

	@Override
	public int hashCode() {
		StringBuilder sb = new StringBuilder();
		sb.append(appId);
		sb.append(StringDecoder.decode(new byte[]{}, 223));
		sb.append(appSign);
		sb.append(StringDecoder.decode(new byte[]{}, 8));
		sb.append(version);
		// Concatenates the same three fields equals compares, so equal objects always hash alike;
		// a null field appends the text null, so super.hashCode() is reached only when all parts
		// are empty strings.
		return TextUtils.isEmpty(sb.toString()) ? super.hashCode() : sb.toString().hashCode();
	}

	public final boolean isValid() {
		// appSign and appName are not required, so a valid package may still carry a null appSign
		// into equals and hashCode.
		return !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(packageUrl) && !TextUtils.isEmpty(version) && !TextUtils.isEmpty(md5);
	}

	@NonNull
	@Override
	public String toString() {
		// String fields are closed with a quote character, while fileSize, loadType, packageType
		// and autoInstall are appended unquoted.
		return TextBuilder.appendAndClose(new StringBuilder(StringDecoder.decode(new byte[]{}, 108))
				.append(appId).append('\'')
				.append(Base64DecoderKt.decode(new byte[]{}, 131)).append(md5).append('\'')
				.append(Base64DecoderKt.decode(new byte[]{}, 115)).append(appName).append('\'')
				.append(Base64DecoderKt.decode(new byte[]{}, 48)).append(fileSize)
				.append(Base64DecoderKt.decode(new byte[]{}, 126)).append(packageUrl).append('\'')
				.append(StringDecoder.decode(new byte[]{}, 42)).append(version).append('\'')
				.append(Base64DecoderKt.decode(new byte[]{}, 185)).append(appSign).append('\'')
				.append(StringDecoder.decode(new byte[]{}, 216)).append(loadType)
				.append(StringDecoder.decode(new byte[]{}, 36)).append(packageType)
				.append(Base64DecoderKt.decode(new byte[]{}, 122)), autoInstall, '}');
	}
}
