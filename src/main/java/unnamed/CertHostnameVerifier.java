/*
 * Decides whether a TLS peer certificate covers the hostname a connection was made to. verify
 * takes the peer's own certificate from the session and hands it to matchesHostname, which picks
 * the IP-address check or the DNS-name check from the form of the hostname. Both checks pull one
 * kind of subject alternative name out of the certificate through getAltNamesOfType. The DNS path
 * then tests each name as a pattern with matchesDomainPattern, which allows one leading wildcard
 * label. The class holds no state, so the single shared INSTANCE serves every caller.
 */
package unnamed;

import java.security.cert.Certificate;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;

public final class CertHostnameVerifier implements HostnameVerifier {

    public static final CertHostnameVerifier INSTANCE = new CertHostnameVerifier();

    private CertHostnameVerifier() {}

    private boolean matchesDnsName(String hostname, X509Certificate cert) {
        
        // The hostname is lowercased once here with a fixed locale. matchesDomainPattern
        // lowercases only the pattern, so anyone calling it directly must pass an input that is
        // already lowercased.
        hostname = hostname.toLowerCase(Locale.US);
        // 2 = dNSName entries of the subject alternative names
        for(String pattern : getAltNamesOfType(cert, 2)) {
           
            if(matchesDomainPattern(hostname, pattern)) {
               
                return true;
            }
        }
        
        return false;
    }

    private boolean matchesIpName(String hostname, X509Certificate cert) {
        
        // 7 = iPAddress entries of the subject alternative names
        List<String> names = getAltNamesOfType(cert, 7);
        int count = names.size();
        
        for(int i = 0; i < count; ++i) {
           
           // IP names are compared as text, ignoring case; no address parsing happens.
           if(hostname.equalsIgnoreCase(names.get(i))) {
              
              return true;
           }
        }
        
        return false;
    }

    public boolean matchesHostname(String hostname, X509Certificate certificate) {
        
        return okhttp3.internal.Util.verifyAsIpAddress(hostname)?
           this.matchesIpName(hostname, certificate):
           this.matchesDnsName(hostname, certificate);
    }
    
    @Override
    public boolean verify(String hostname, SSLSession sslSession) {
        
        try {
           Certificate[] peerCertificates = sslSession.getPeerCertificates();
           // Index 0 of the peer chain is the peer's own certificate, the one that names the host;
           // later entries are its issuers.
           X509Certificate x509 = (X509Certificate)peerCertificates[0];
           return this.matchesHostname(hostname, x509);
        } catch (SSLException e) {
           return false;
        }
    }
    
    public static List<String> getSubjectAltNames(X509Certificate certificate) {
        
        List<String> ipNames = getAltNamesOfType(certificate, 7);
        List<String> dnsNames = getAltNamesOfType(certificate, 2);
        // IP-address names come first, then DNS names, each group in certificate order.
        List<String> alternativeNames = new ArrayList(ipNames.size() + dnsNames.size());
        alternativeNames.addAll(ipNames);
        alternativeNames.addAll(dnsNames);
        
        return alternativeNames;
    }

    private static List<String> getAltNamesOfType(X509Certificate certificate, int type) {
        
        List<String> result = new ArrayList();
    
        try {
           Collection<List<?>> altNames = certificate.getSubjectAlternativeNames();
           // A certificate without the extension yields null; an empty list is returned instead,
           // so callers can iterate without checks.
           if(altNames == null) {
              return Collections.emptyList();
           } else {
              
              for(List entry : altNames) {
                
                // each entry is [type (Integer), value]
                if(entry != null && entry.size() >= 2) {
                    // Reached only for entries with at least two items. Null entries and entries
                    // without a type are skipped rather than failing the whole lookup.
                    Integer alternativeNameType = (Integer)entry.get(0);
                    if(alternativeNameType == null) {
                       continue;
                    }
                    
                    if(alternativeNameType.intValue() != type) {
                        continue;
                    }
                    
                    String altName = (String) entry.get(1);
                    
                    if(altName != null) {
                        result.add(altName);
                    }
                }
                
              }
              return result;
           }
        } catch (CertificateParsingException e) {
           // An extension that cannot be parsed counts as having no names, so every match on it
           // fails.
           return Collections.emptyList();
        }
    }

    public boolean matchesDomainPattern(String input, String pattern) {
        
        // Empty names, names with a leading dot and names ending in two dots are rejected before
        // any comparison, for input and pattern alike.
        if(input != null && input.length() != 0 && !input.startsWith(".") && !input.endsWith("..")) {
           
            if(pattern != null && pattern.length() != 0 && !pattern.startsWith(".") && !pattern.endsWith("..")) {
              
                // compare both names in absolute form
                if(!input.endsWith(".")) {
                    input = input + '.';
                }
              
                if(!pattern.endsWith(".")) {
                    pattern = pattern + '.';
                }
              
               pattern = pattern.toLowerCase(Locale.US);
               
                if(!pattern.contains("*")) {
                    return input.equals(pattern);
                } else if(pattern.startsWith("*.") && pattern.indexOf(42, 1) == -1) {
                   // only a single leading wildcard label is accepted
                   if(input.length() < pattern.length()) {
                       // A wildcard stands for at least one character, so the input must be at
                       // least as long as the pattern. For example, example.com. (12 characters)
                       // can never match *.example.com. (14 characters).
                       return false;
                   } else if("*.".equals(pattern)) {
                       // A bare wildcard, which would cover every name, is refused.
                       return false;
                   } else {
                      
                      // Dropping the asterisk leaves the suffix that must end the input; for
                      // example, *.example.com. becomes .example.com.
                      pattern = pattern.substring(1);
                      if(!input.endsWith(pattern)) {
                          return false;
                      } else {
                   
                        // the wildcard must not span more than one label
                        int asterisk = input.length() - pattern.length();
                         // Example: api.example.com. minus .example.com. leaves api, which has no
                         // dot, so it matches. a.b.example.com. leaves a.b, where a dot at index 1
                         // shows two labels, so it fails.
                         if(asterisk > 0 && input.lastIndexOf(46, asterisk - 1) != -1) {
                             return false;
                         } else {
                        
                            return true;
                         }
                      }
                   }
                } else {
                   // A wildcard anywhere but a single leading *. label never matches, as in
                   // w*.example.com or *.*.com.
                   return false;
                }
           } else {
              return false;
           }
        } else {
           return false;
        }
    }
}
