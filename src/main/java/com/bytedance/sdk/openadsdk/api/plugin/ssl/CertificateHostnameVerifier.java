/*
 * Checks that a TLS peer's leaf certificate names the host being connected to. verify takes the
 * first peer certificate and sends the host to IP matching when the whole string fits
 * ipAddressPattern, and to DNS-name matching otherwise. Both paths read subject alternative names
 * through getSubjectAltNames. DNS matching compares each name with matchHostname, which accepts
 * exact names and single-label wildcards, and uses a value from the subject principal only when
 * there are no DNS names. Any SSL failure or unmatched name yields false, and the private
 * constructor leaves INSTANCE as the shared object.
 */
package com.bytedance.sdk.openadsdk.api.plugin.ssl;

import com.support.strings.util.StringDecoder;

import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;
import javax.security.auth.x500.X500Principal;

import shared.text.codec.decode.core.StringCodec;

public final class CertificateHostnameVerifier implements HostnameVerifier {
    public static final CertificateHostnameVerifier INSTANCE = new CertificateHostnameVerifier();
    /**
     * Compiled once; isIpAddress requires the whole hostname to match, not just a part of it.
     */
    private static final Pattern ipAddressPattern = Pattern.compile(StringCodec.decode(new byte[]{}, 120));

    private boolean matchCommonName(String hostname, X509Certificate certificate) {
        // Lowercasing here, and lowercasing the pattern inside matchHostname, makes DNS comparison
        // case-insensitive.
        String hostnameLower = hostname.toLowerCase(Locale.US);
        boolean hasDns = false;

        List<String> dnsNames = getSubjectAltNames(certificate, 2);
        int count = dnsNames.size();

        for (int i = 0; i < count; ++i) {
            // Set only inside the loop, so it is true exactly when at least one DNS name exists,
            // even if none of them matched.
            hasDns = true;
            String dnsValue = (String) dnsNames.get(i);
            if (this.matchHostname(hostnameLower, dnsValue)) {
                return true;
            }
        }

        // Falls back to the subject's name only when the certificate has no DNS names.
        if (!hasDns) {
            X500Principal subject = certificate.getSubjectX500Principal();
            String cnValue = (new X500PrincipalParser(subject)).findValue(StringCodec.decode(new byte[]{}, 250));
            if (cnValue != null) {
                return this.matchHostname(hostnameLower, cnValue);
            }
        }

        return false;
    }

    private boolean matchIpAddress(String ipAddress, X509Certificate certificate) {
        List<String> ipAddresses = getSubjectAltNames(certificate, 7);
        int count = ipAddresses.size();

        for (int i = 0; i < count; ++i) {
            // Addresses are compared as text, ignoring case, without parsing or normalizing the
            // address form.
            if (ipAddress.equalsIgnoreCase(ipAddresses.get(i))) {
                return true;
            }
        }

        return false;
    }

    private boolean matchCertificate(String hostname, X509Certificate certificate) {
        return isIpAddress(hostname) ? this.matchIpAddress(hostname, certificate) : this.matchCommonName(hostname, certificate);
    }

    @Override
    public boolean verify(String hostname, SSLSession session) {
        try {
            // getPeerCertificates throws SSLPeerUnverifiedException, an SSLException, when the
            // peer is unverified, and that lands in the catch as a rejection. Index 0 is the
            // peer's own certificate.
            X509Certificate certificate = (X509Certificate) session.getPeerCertificates()[0];
            return this.matchCertificate(hostname, certificate);
        } catch (SSLException e) {
            return false;
        }
    }

    private static boolean isIpAddress(String hostname) {
        return ipAddressPattern.matcher(hostname).matches();
    }

    // Collects the subject alternative names of the given GeneralName type (2 = DNS name, 7 = IP address).
    private static List<String> getSubjectAltNames(X509Certificate certificate, int type) {
        List<String> result = new ArrayList<>();

        try {
            // Null means the certificate has no SAN extension. Each entry is a list holding a type
            // code and then a value.
            Collection<List<?>> subjectAltNames = certificate.getSubjectAlternativeNames();
            if (subjectAltNames == null) {
                return Collections.emptyList();
            }

            Iterator<List<?>> it = subjectAltNames.iterator();

            // The nested loops skip null entries and entries with fewer than two elements. The
            // method returns from inside once the iterator is exhausted.
            while (true) {
                List<?> altName;
                do {
                    do {
                        if (!it.hasNext()) {
                            return result;
                        }

                        altName = it.next();
                    } while (altName == null);
                } while (altName.size() < 2);

                Integer altNameType = (Integer) altName.get(0);
                if (altNameType != null && altNameType == type) {
                    // DNS names (2) and IP addresses (7) are delivered as Strings, so the cast
                    // holds for the types requested here.
                    String altNameString = (String) altName.get(1);
                    if (altNameString != null) {
                        result.add(altNameString);
                    }
                }
            }
        } catch (CertificateParsingException e) {
            // Unparseable SAN data counts as no names, so IP matching fails and DNS matching falls
            // back to the subject.
            return Collections.emptyList();
        }
    }

    private boolean matchHostname(String hostname, String pattern) {
        // A null or empty hostname or pattern, or one with the decoded leading or trailing forms,
        // is rejected before any comparison.
        if (hostname != null && hostname.length() != 0 && !hostname.startsWith(StringCodec.decode(new byte[]{}, 230))
                && !hostname.endsWith(StringDecoder.decode(new byte[]{84, 122}, 69))) {
            if (pattern != null && pattern.length() != 0 && !pattern.startsWith(StringCodec.decode(new byte[]{}, 52))
                    && !pattern.endsWith(StringDecoder.decode(new byte[]{30, 48}, 54))) {
                // Appends '.' unless the value already ends with the decoded form, so both sides
                // end alike before comparing.
                if (!hostname.endsWith(StringCodec.decode(new byte[]{}, 208))) {
                    hostname = hostname + ".";
                }

                if (!pattern.endsWith(StringCodec.decode(new byte[]{}, 172))) {
                    pattern = pattern + ".";
                }

                pattern = pattern.toLowerCase(Locale.US);
                // A pattern without the wildcard form must equal the hostname exactly.
                if (!pattern.contains(StringCodec.decode(new byte[]{}, 63))) {
                    return hostname.equals(pattern);
                } else if (pattern.startsWith(StringDecoder.decode(new byte[]{}, 239))
                        && pattern.indexOf(42, 1) == -1) {
                    // Reached only when the pattern starts with the wildcard form and has no
                    // character with code 42 after index 0.
                    if (hostname.length() < pattern.length()) {
                        return false;
                    } else if (StringDecoder.decode(new byte[]{4, 42}, 199).equals(pattern)) {
                        return false;
                    } else {
                        // suffix is the pattern without its first character, and the hostname must
                        // end with it.
                        String suffix = pattern.substring(1);
                        if (!hostname.endsWith(suffix)) {
                            return false;
                        } else {
                            // The part covered by the wildcard must not span more than one label.
                            int suffixStartIndexInHostname = hostname.length() - suffix.length();
                            // Example: hostname "a.b.c." (6 chars) with suffix ".c." (3 chars)
                            // gives start 3, and lastIndexOf('.', 2) finds 1, so the result is
                            // false. For "b.c." the start is 1 and lastIndexOf('.', 0) is -1, so
                            // the result is true.
                            return suffixStartIndexInHostname <= 0 || hostname.lastIndexOf('.', suffixStartIndexInHostname - 1) == -1;
                        }
                    }
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    private CertificateHostnameVerifier() {
    }
}
