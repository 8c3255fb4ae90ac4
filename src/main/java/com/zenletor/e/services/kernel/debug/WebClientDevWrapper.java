package com.zenletor.e.services.kernel.debug;

import org.apache.http.client.HttpClient;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.ssl.SSLSocketFactory;

/**
 * Development wrapper: the client's https scheme checks the server's
 * certificate and host name against the JVM's trust store
 * (javax.net.ssl.trustStore).
 */
public class WebClientDevWrapper {

	/**
	 * Registers https on port 443 with the default socket factory, replacing any earlier https
	 * scheme; returns null if that fails.
	 */
	public static HttpClient wrapClient(HttpClient base) {
		try {
			SSLSocketFactory ssf = SSLSocketFactory.getSocketFactory();
			base.getConnectionManager().getSchemeRegistry().register(new Scheme("https", 443, ssf));
			return base;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
