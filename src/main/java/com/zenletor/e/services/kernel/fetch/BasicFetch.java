/*
 * Sends GET and POST requests through Apache HttpClient and returns response bodies as a
 * StringBuffer or a byte array. Most methods share one DefaultHttpClient taken from Http when the
 * class loads, so cookies and the redirect strategy left by one call carry into the next.
 * _anonymousGet instead builds its own client and shuts it down after the request. Each request
 * sets 30-second connect and read timeouts, aborts and throws StatusException on any status other
 * than 200, and consumes the entity so its connection can be reused. _HttpSessionId reads the
 * JSESSIONID cookie from the shared store, so it yields a value only after an earlier response has
 * set that cookie.
 */
package com.zenletor.e.services.kernel.fetch;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Random;
import java.util.zip.GZIPInputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.cookie.Cookie;
import org.apache.http.entity.HttpEntityWrapper;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.util.EntityUtils;

public class BasicFetch {

	/**
	 * Set once in the static block and used by every method except _anonymousGet, so its cookie
	 * store and redirect strategy are shared state across all callers.
	 */
	private static DefaultHttpClient httpClient;
	
	static {
		Http.getInstance();
		httpClient = Http.getHttpClient();
	}
	
	/**
	 * Presents a gzip-compressed entity as its decompressed content: each getContent() call wraps
	 * a new GZIPInputStream around whatever the wrapped entity returns.
	 */
	static class GzipDecompressingEntity extends HttpEntityWrapper {

        public GzipDecompressingEntity(final HttpEntity entity) {
            super(entity);
        }

        @Override
        public InputStream getContent()
            throws IOException, IllegalStateException {

            // the wrapped entity's getContent() decides about repeatability
            InputStream wrappedin = wrappedEntity.getContent();

            return new GZIPInputStream(wrappedin);
        }

        @Override
        public long getContentLength() {
            // length of ungzipped content is not known
            return -1;
        }

    }
	
	/**
	 * Runs on a fresh client with no cookies from the shared store and never follows redirects, so
	 * a 3xx reply ends as StatusException. It returns null when the response has no entity. The
	 * finally block shuts the client down on both success and exception.
	 */
	public static StringBuffer _anonymousGet(String uri) throws ClientProtocolException, IOException, StatusException {
		
		DefaultHttpClient httpclient = new DefaultHttpClient();
		
		StringBuffer buffer = null;
         
		try {
			HttpGet httpGet = new HttpGet(uri);
			
			httpGet.getParams().setIntParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 30000);
			httpGet.getParams().setIntParameter(CoreConnectionPNames.SO_TIMEOUT, 30000);
			
			httpclient.setRedirectStrategy(new NoFollowRedirectStrategy());
			
			HttpResponse response = httpclient.execute(httpGet);
			
			// Redirects are not followed here, so a 302 reaches this check and is rejected like
			// any other non-200 status. Calling abort drops the connection without reading the
			// body.
			if(response.getStatusLine().getStatusCode() != 200) {
				httpGet.abort();
				System.err.println("302 MOVE EXCEPTION");
				throw new StatusException();
				}
			
			HttpEntity entity = response.getEntity();
        	
        	if (entity != null) 
        		buffer = new StringBuffer(EntityUtils.toString(entity));
        	
            // EntityUtils.consume returns without doing anything when the entity is null, so this
            // line is also reached when the response has no entity.
            EntityUtils.consume(entity);
			
		} finally {
			httpclient.getConnectionManager().shutdown();
		}
		
		return buffer;
	}
	
	/**
	 * Uses the shared client, so redirects follow whichever strategy the last _get call set. An
	 * IOException aborts the request before it is rethrown.
	 */
	public static byte[] _getByte(String uri) throws StatusException, IOException{
		
		HttpGet httpGet = new HttpGet(uri);
		
		httpGet.getParams().setIntParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 30000);
		httpGet.getParams().setIntParameter(CoreConnectionPNames.SO_TIMEOUT, 30000);
		
		byte[] bytes = null;
		
		try {
			
			HttpResponse response = httpClient.execute(httpGet);
			
			if (response.getStatusLine().getStatusCode() != 200) {
				httpGet.abort();
				System.err.println("302 MOVE EXCEPTION");
				throw new StatusException();
			}
			
			HttpEntity entity = response.getEntity();
			
			if (entity != null) 
				bytes = EntityUtils.toByteArray(entity);
			
			EntityUtils.consume(entity);
			
			return bytes;
			
		} catch(IOException e) {
			
			httpGet.abort();
			throw e;
			
		} 
	}
	
	/**
	 * Follows redirects by default.
	 */
	public static StringBuffer _get(String uri) throws IOException, StatusException {
        
        return _get(uri, true);
    }

	public static StringBuffer _get(String uri, boolean followRedirect) throws IOException, StatusException {
        
        HttpGet httpGet = new HttpGet(uri);
        
        httpGet.getParams().setIntParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 30000);
		httpGet.getParams().setIntParameter(CoreConnectionPNames.SO_TIMEOUT, 30000);
        
        StringBuffer buffer = null;
        
        // The strategy is set on the shared client, not on this request, so it stays in force for
        // later _getByte and _post calls until another _get replaces it.
        if (! followRedirect) 
        	httpClient.setRedirectStrategy(new NoFollowRedirectStrategy());
        else 
        	httpClient.setRedirectStrategy(new CircularRedirectStrategy());
 
        try {
            
        	HttpResponse response = httpClient.execute(httpGet);
        	
        	if(response.getStatusLine().getStatusCode() != 200) {
        		httpGet.abort();
				System.err.println("302 MOVE EXCEPTION");
				throw new StatusException();
				}
            
            HttpEntity entity = response.getEntity();
            
            if (entity != null) 
            	buffer = new StringBuffer(EntityUtils.toString(entity));
            
            EntityUtils.consume(entity);

        }  catch(IOException e) { 
        	httpGet.abort();
        	System.out.println(httpGet.getURI() + " - error: " + e);
        	throw e; 
        } 
        
        return buffer;
    }
    
    /**
     * The name/value pairs are sent as a UTF-8 form body. An UnsupportedEncodingException from
     * building that body is an IOException, so the catch below aborts the request and rethrows it.
     */
    public static StringBuffer _post(String uri, List<NameValuePair> nvps) throws IOException, StatusException {
        
        HttpPost httpPost = new HttpPost(uri);
        
        httpPost.getParams().setIntParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 30000);
		httpPost.getParams().setIntParameter(CoreConnectionPNames.SO_TIMEOUT, 30000);
        
        StringBuffer buffer = null;
        
        try {
            
        	httpPost.setEntity(new UrlEncodedFormEntity(nvps, "UTF-8"));
        	
        	HttpResponse response = httpClient.execute(httpPost);
        	
        	if(response.getStatusLine().getStatusCode() != 200) {
        		httpPost.abort();
				System.err.println("302 MOVE EXCEPTION");	
				throw new StatusException();
				}
            
            HttpEntity entity = response.getEntity();
            
            if (entity != null) 
            	buffer = new StringBuffer(EntityUtils.toString(entity));
            
            EntityUtils.consume(entity);

        }  catch(IOException e) { 
        	httpPost.abort();
        	System.out.println(httpPost.getURI() + " - error: " + e);
        	throw e; 
        } 
        
        return buffer;
    }
    
    /**
     * Builds 35 characters, each drawn uniformly from the 17 in source, using a new Random on
     * every call. For example, nextInt returning 7 appends '0', because indexes 0 to 6 hold 'A' to
     * 'G'.
     */
    public static StringBuffer _SessionId() {

		String source = "ABCDEFG0123456789";
		StringBuffer session = new StringBuffer();
		Random random = new Random();
		
		for (int i = 0; i < 35; i++) {
			session.append(source.charAt(random.nextInt(source.length())));
			
		}
		
		return session;
	}
	
	/**
	 * Returns an empty buffer when no JSESSIONID cookie is stored. If there are several, the first
	 * one in the store's order is used.
	 */
	public static StringBuffer _HttpSessionId() {

		StringBuffer session = new StringBuffer();
		
		List<Cookie> cookies = httpClient.getCookieStore().getCookies();
		
		for (Cookie cookie : cookies) {
			
			if (cookie.getName().equals("JSESSIONID")) {
				session.append(cookie.getValue());
				break;
			}
		}
		
		return session;
	}
}
