package com.zenletor.e.services.kernel.fetch;

import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.ProtocolException;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.protocol.HttpClientContext;
import org.apache.http.impl.client.DefaultRedirectStrategy;
import org.apache.http.protocol.HttpContext;

public class CircularRedirectStrategy extends DefaultRedirectStrategy {

	@Override
	public HttpUriRequest getRedirect(HttpRequest request, HttpResponse response, HttpContext context) throws ProtocolException {
		// forget the visited URIs, so a redirect back to one of them is followed too
		context.removeAttribute(HttpClientContext.REDIRECT_LOCATIONS);
		return super.getRedirect(request, response, context);
	}
}
