/*
 * Replaces the JVM-wide default hostname verifier for HttpsURLConnection when an instance is
 * constructed, wrapping whichever default was in place before.
 */
package com.briviria.live.newtwork;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class MyHostnameVerifier {
    public MyHostnameVerifier(){
        // Hosts are still checked by the platform's default verifier
        final HostnameVerifier defaultVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
        // Each new instance wraps the current default again, so repeated construction nests
        // delegations.
        HttpsURLConnection.setDefaultHostnameVerifier(new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                return defaultVerifier.verify(hostname, session);
            }
        });
    }

}
