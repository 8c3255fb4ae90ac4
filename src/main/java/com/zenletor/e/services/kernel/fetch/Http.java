/*
 * Builds one process-wide HTTP client when the class loads: the static instance runs the private
 * constructor, which stores the client in a static field and adds two interceptors. The request
 * interceptor asks for gzip and the response interceptor unwraps gzip bodies, so callers of
 * getHttpClient read plain bodies without handling encoding themselves.
 */
package com.zenletor.e.services.kernel.fetch;

import java.io.IOException;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpRequest;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.HttpResponse;
import org.apache.http.HttpResponseInterceptor;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.PoolingClientConnectionManager;
import org.apache.http.protocol.HttpContext;

public class Http {

	private static DefaultHttpClient httpClient;

	private static Http http = new Http();

	private Http() {

		// A pooling connection manager lets several threads send requests through the one shared
		// client.
		httpClient = new DefaultHttpClient(new PoolingClientConnectionManager());

		httpClient.addRequestInterceptor(new HttpRequestInterceptor() {

			public void process(HttpRequest request, HttpContext context) {
				// A header the caller set is kept, so only requests without their own
				// Accept-Encoding ask for gzip.
				if (!request.containsHeader("Accept-Encoding"))
					request.addHeader("Accept-Encoding", "gzip");
			}
		});

		httpClient.addResponseInterceptor(new HttpResponseInterceptor() {

			public void process(HttpResponse response, HttpContext context) throws IOException {
				HttpEntity entity = response.getEntity();
				if (entity == null)
					return;
				Header encoding = entity.getContentEncoding();
				// Only the value gzip, in any letter case, is unwrapped; other encodings pass
				// through untouched.
				if (encoding != null && encoding.getValue().equalsIgnoreCase("gzip"))
					// the gzip body is buffered, so that consuming the entity after reading it reads no closed stream
					response.setEntity(new BasicFetch.GzipDecompressingEntity(new BufferedHttpEntity(entity)));
			}
		});
	}

	public static Http getInstance() {
		return http;
	}

	public static DefaultHttpClient getHttpClient() {
		return httpClient;
	}
}
