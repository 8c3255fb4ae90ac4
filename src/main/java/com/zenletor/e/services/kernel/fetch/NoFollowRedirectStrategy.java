/*
 * Stops a client from following redirects: isRedirected answers false for every response, so a 3xx
 * response with its Location header reaches the caller as-is.
 */
package com.zenletor.e.services.kernel.fetch;

import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.impl.client.DefaultRedirectStrategy;
import org.apache.http.protocol.HttpContext;

public class NoFollowRedirectStrategy extends DefaultRedirectStrategy {

	@Override
	public boolean isRedirected(HttpRequest request, HttpResponse response, HttpContext context) {
		return false;
	}
}
