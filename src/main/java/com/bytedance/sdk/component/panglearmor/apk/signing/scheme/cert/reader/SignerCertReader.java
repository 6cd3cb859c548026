/*
 * Extracts X.509 certificates from a v2/v3 scheme value found by SigningBlockLocator. The value is
 * read as nested uint32 length-prefixed fields: the signers sequence, then each signer's signed
 * data. Inside the signed data the first field (digests) is skipped and the second holds the
 * certificates. Each certificate is parsed and stored as a CertInfo with its subject and encoded
 * bytes.
 */
package com.bytedance.sdk.component.panglearmor.apk.signing.scheme.cert.reader;

import com.bytedance.sdk.component.panglearmor.apk.info.CertInfo;
import com.bytedance.sdk.component.panglearmor.apk.info.SigningBlockParser;
import com.bytedance.sdk.component.panglearmor.apk.signing.block.SigningBlockLocator;

import java.io.ByteArrayInputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the signers' certificates from a v2/v3 signature scheme value: each signer's signed data holds its digests,
 * then its X.509 certificates.
 */
public class SignerCertReader {
    public static List<CertInfo> readCerts(SigningBlockParser apk, ByteBuffer schemeBlock) throws Exception {
        List<CertInfo> certs = new ArrayList<>();
        if (schemeBlock == null) {
            // An APK without a v2/v3 value gives an empty list.
            return certs;
        }
        // A duplicate leaves the caller's position untouched; its byte order starts as big-endian,
        // so little-endian must be set again.
        ByteBuffer block = schemeBlock.duplicate().order(ByteOrder.LITTLE_ENDIAN);
        CertificateFactory factory = CertificateFactory.getInstance("X.509");
        ByteBuffer signers = SigningBlockLocator.lengthPrefixed(block);
        while (signers.hasRemaining()) {
            // A malformed length makes lengthPrefixed throw IllegalArgumentException, which aborts
            // the whole read instead of skipping one signer.
            ByteBuffer signer = SigningBlockLocator.lengthPrefixed(signers);
            ByteBuffer signedData = SigningBlockLocator.lengthPrefixed(signer);
            SigningBlockLocator.lengthPrefixed(signedData); // digests
            ByteBuffer certificates = SigningBlockLocator.lengthPrefixed(signedData);
            while (certificates.hasRemaining()) {
                ByteBuffer encoded = SigningBlockLocator.lengthPrefixed(certificates);
                byte[] bytes = new byte[encoded.remaining()];
                encoded.get(bytes);
                X509Certificate certificate = (X509Certificate) factory.generateCertificate(new ByteArrayInputStream(bytes));
                certs.add(new CertInfo(String.valueOf(certificate.getSubjectDN()), certificate.getEncoded()));
            }
        }
        return certs;
    }
}
