package com.bytedance.sdk.component.panglearmor.apk.info;

/**
 * One signing certificate of an APK: its subject and its encoded (DER) bytes.
 */
public class CertInfo {
    private final String subject;
    private final byte[] certBytes;

    public CertInfo(String subject, byte[] certBytes) {
        this.subject = subject;
        this.certBytes = certBytes;
    }

    public String getSubject() {
        return subject;
    }

    public byte[] getCertBytes() {
        return certBytes;
    }
}
