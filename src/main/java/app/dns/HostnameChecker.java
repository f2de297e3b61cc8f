/*
 * Checks that a TLS peer certificate covers the requested host name. verify passes the session's
 * first peer certificate to matchHostname. An IP-style name is compared with iPAddress subject
 * alternative names, and any other name with dNSName entries, where a single leading wildcard
 * label is allowed. getSubjectNamesByType pulls the entries of one type and returns an empty list
 * when there are none or parsing fails. getAllSubjectNames joins both types, IP names first.
 */
package app.dns;

import com.huawei.hms.network.embedded.b1_2;

import java.security.cert.Certificate;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;

public final class HostnameChecker implements HostnameVerifier {

    public static final HostnameChecker INSTANCE = new HostnameChecker();

    /**
     * When name matches b1_2.h, only an exact, case-insensitive match against type 7 names counts,
     * and wildcards play no part.
     */
    public boolean matchHostname(String name, X509Certificate cert) {
        // 7 = iPAddress, 2 = dNSName subject alternative name types
        if (b1_2.h.matcher(name).matches()) {
            List<String> ipNames = getSubjectNamesByType(cert, 7);
            int size = ipNames.size();
            for (int i = 0; i < size; i++) {
                if (name.equalsIgnoreCase(ipNames.get(i))) {
                    return true;
                }
            }
            return false;
        }

        // Lower-casing with Locale.US keeps the result independent of the device locale.
        String lowerHost = name.toLowerCase(Locale.US);
        Iterator<String> subjectNames = getSubjectNamesByType(cert, 2).iterator();
        boolean matched;
        // Subject names are tried in order. The first that matches returns true, and running out
        // of names returns false.
        do {
            if (!subjectNames.hasNext()) {
                return false;
            }
            String pattern = subjectNames.next();
            matched = false;
            // An empty value, a leading dot or a trailing double dot on either side skips this
            // pattern and moves on to the next.
            if (lowerHost != null && lowerHost.length() != 0 && !lowerHost.startsWith(".") && !lowerHost.endsWith("..") && pattern != null && pattern.length() != 0 && !pattern.startsWith(".") && !pattern.endsWith("..")) {
                String absoluteHost;
                // Both sides get a trailing dot, so "host.com" and "host.com." compare equal.
                if (!lowerHost.endsWith(".")) {
                    absoluteHost = lowerHost + ".";
                } else {
                    absoluteHost = lowerHost;
                }
                if (!pattern.endsWith(".")) {
                    pattern = pattern + ".";
                }
                String lowerPattern = pattern.toLowerCase(Locale.US);
                if (!lowerPattern.contains("*")) {
                    matched = absoluteHost.equals(lowerPattern);
                } else if (lowerPattern.startsWith("*.") && lowerPattern.indexOf('*', 1) == -1
                        && absoluteHost.length() >= lowerPattern.length() && !"*.".equals(lowerPattern)) {
                    // wildcard may only cover the left-most label
                    String suffix = lowerPattern.substring(1);
                    // Example: for host a.example.com. and pattern *.example.com., the suffix is
                    // .example.com. and the text before it, "a", has no dot, so it matches. For
                    // b.a.example.com. the text before the suffix is "b.a", which has a dot, so it
                    // fails.
                    if (absoluteHost.endsWith(suffix)) {
                        int suffixStartIdx = absoluteHost.length() - suffix.length();
                        if (suffixStartIdx <= 0) {
                            matched = true;
                        } else {
                            --suffixStartIdx;
                            if (absoluteHost.lastIndexOf('.', suffixStartIdx) == -1) {
                                matched = true;
                            }
                        }
                    }
                }
            }
        } while (!matched);
        return true;
    }

    public static List<String> getAllSubjectNames(X509Certificate cert) {
        List<String> ipNames = getSubjectNamesByType(cert, 7);
        List<String> dnsNames = getSubjectNamesByType(cert, 2);
        // Sized up front to hold both lists.
        List<String> subjectNames = new ArrayList<>(ipNames.size() + dnsNames.size());
        subjectNames.addAll(ipNames);
        subjectNames.addAll(dnsNames);
        return subjectNames;
    }

    /**
     * Each entry is a list whose first element is the name type and whose second is the value.
     * Entries of another type, entries shorter than two elements and null values are skipped.
     */
    public static List<String> getSubjectNamesByType(X509Certificate cert, int keyType) {
        ArrayList<String> subAltNames = new ArrayList<>();
        try {
            Collection<List<?>> result = cert.getSubjectAlternativeNames();
            // getSubjectAlternativeNames returns null when the certificate has no such extension.
            if (result == null) {
                return Collections.emptyList();
            }
            for (List<?> entry : result) {
                if (entry != null && entry.size() >= 2) {
                    Integer altNameType = (Integer) entry.get(0);
                    if (altNameType == null || altNameType.intValue() != keyType) {
                        continue;
                    }
                    String altName = (String) entry.get(1);
                    if (altName != null) {
                        subAltNames.add(altName);
                    }
                }
            }
            return subAltNames;
        } catch (CertificateParsingException e) {
            return Collections.emptyList();
        }
    }

    @Override
    public boolean verify(String host, SSLSession session) {
        try {
            // Only the leaf certificate is checked. getPeerCertificates throws an SSLException
            // subclass for an unverified peer, and that leads to false.
            Certificate[] peerCertificates = session.getPeerCertificates();
            return this.matchHostname(host, (X509Certificate) peerCertificates[0]);
        } catch (SSLException e) {
            return false;
        }
    }
}
