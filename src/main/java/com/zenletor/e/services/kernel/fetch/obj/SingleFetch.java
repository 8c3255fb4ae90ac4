/*
 * Drives one StreamHttp client through a login and the requests that follow it. signIn posts the
 * credentials through fetchActionLogin, pulls a redirect URL out of the returned script, follows
 * it with GETs, then copies ids found in the client's cookies onto the client as casId and token.
 * Requests such as fetchPreviewPage read those values back, so a successful doConnect should come
 * first. All requests share the client's cookie store and use 30-second connect and read timeouts;
 * _post and _getByte reject any non-200 status, while _get only logs it.
 */
package com.zenletor.e.services.kernel.fetch.obj;

import com.zenletor.e.services.kernel.common.TimeLimiter;
import com.zenletor.e.services.kernel.debug.WebClientDevWrapper;
import com.zenletor.e.services.kernel.fetch.CircularRedirectStrategy;
import com.zenletor.e.services.kernel.fetch.NoFollowRedirectStrategy;
import com.zenletor.e.services.kernel.fetch.StatusException;
import com.zenletor.e.services.kernel.fetch.UriConst;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.cookie.Cookie;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.util.EntityUtils;

public class SingleFetch {
	private final static Log LOG = LogFactory.getLog(SingleFetch.class);
	private StreamHttp http;
	/**
	 * Static, so every SingleFetch shares this one limiter, built with 1; doConnect calls it
	 * before each sign-in.
	 */
	private static TimeLimiter limiter = new TimeLimiter(1);
	public SingleFetch(StreamHttp http) {
		this.http = http;
	}

	/**
	 * Returns true only when the login response yields a URL containing ?action=check; failures of
	 * the later GETs are printed and do not change the result. A failing login post leaves matcher
	 * null and returns false.
	 */
	public boolean signIn(String username, String password, String code) { 
		String CheckUrl = ""; 
		
		// Responses carry the next redirect target in a script variable
		Pattern pattern = Pattern.compile("var\\surl=\"(.*?)\";");
		Matcher matcher = null;
		try {
			matcher = pattern.matcher(fetchActionLogin(username, password,code));
		} catch (StatusException e1) {
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		if (matcher == null) {
			return false;
		}
		// Each pass overwrites CheckUrl and ends on group 1, so the URL captured by the last match
		// wins; e.g. var url="a?action=check"; yields a?action=check. With no match CheckUrl stays
		// empty.
		while (matcher.find()) {
			for (int k = 0; k <= matcher.groupCount(); k++) {
				CheckUrl = matcher.group(k);
			}
		}
	 
		
		// The check page is fetched with redirects followed, and its own var url is scanned the
		// same way; a URL containing ?module=front is then fetched too.
		if (CheckUrl.contains("?action=check")) {
			try { 
				StringBuffer doGetStringBuffer = _get(CheckUrl,true);
				matcher = pattern.matcher(doGetStringBuffer);
				String FrontUrl = "";
				while (matcher.find()) {
					for (int k = 0; k <= matcher.groupCount(); k++) {
						FrontUrl = matcher.group(k);
					}
				}
				if (FrontUrl.contains("?module=front")) {
					_get(FrontUrl,true);   
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} 
		
		
		// CheckUrl is requested again whichever branch ran above; any exception, such as one from
		// an empty URL, is printed and ignored.
		try {
			_get(CheckUrl,true);   
		} catch (Exception e) {
			e.printStackTrace(); 
		}
		 
		// The first cookie in store order whose name is any of the three below sets casId, so the
		// names have no priority among themselves; e.g. [LOGINUID=a, bdsfuid=b] gives a. Without a
		// match casId, like token, stays null and null is stored on the client.
		String casId = null, token = null;
		List<Cookie> cookies = http.getCookieStore().getCookies();
		for (int i = 0; i < cookies.size(); i++) {
			if ("bdsfuid".equals(cookies.get(i).getName())) {
				casId = cookies.get(i).getValue();
				break;
			}
			if("LOGINUID".equals(cookies.get(i).getName())){
				casId = cookies.get(i).getValue();
				break;
			}
			if ("__cas__id__".equals(cookies.get(i).getName())) {
				casId = cookies.get(i).getValue();
				break;
			}
		}
		for (Cookie cookie : cookies) {
			if ("__cas__st__3".equals(cookie.getName())) {
				token = cookie.getValue();
				break;
			}
		}
		
		http.setCasId(casId);
		http.setToken(token);
		return CheckUrl.contains("?action=check");
	}

	/**
	 * Marks the client connected only after a successful signIn; on failure the connected flag is
	 * left as it was and false is returned.
	 */
	public boolean doConnect(String user, String password, String code) {
		limiter.invoke();
		System.out.println(http.toString() + "Connect");
		if (signIn(user, password, code)) {
			System.out.println(http.toString() + "Connected! .. Succ");
			http.setConnected(true);
			return true;
		}
		return false;
	}

	public byte[] fetchIdentifyingCode() throws IOException, StatusException {
		return _getByte(UriConst.Identifying_Code);
	}
	
	/**
	 * A random number is appended as the nocache value, so each call requests a different URI.
	 */
	public byte[] fetchSecurityCode() throws IOException, StatusException {
		StringBuffer uri = new StringBuffer();
		uri.append("http://fengchao.baidu.com/nirvana/vcode?src=prv&nocache=").append(String.valueOf(Math.random()));  
		return _getByte(uri.toString());
	} 
	
	

	/**
	 * Sends the casId and token that signIn stored on the client, so a sign-in has to have found
	 * those cookies first.
	 */
	public StringBuffer fetchPreviewPage(String params) throws StatusException,
			IOException {
			List<NameValuePair> nvps = new ArrayList<NameValuePair>();
			nvps.add(new BasicNameValuePair("path","GET/Preview")); 
			nvps.add(new BasicNameValuePair("userid",http.getCasId()));
			nvps.add(new BasicNameValuePair("token",http.getToken()));
			nvps.add(new BasicNameValuePair("params",params));
		
		return _post(UriConst.REQUEST_AJAX, nvps);
	}
	/**
	 * Posts the login form; the returned body is what signIn scans for the redirect URL.
	 */
	public StringBuffer fetchActionLogin(String username, String password,String imagecode) throws StatusException,
			IOException {
			List<NameValuePair> nvps = new ArrayList<NameValuePair>();
			nvps.add(new BasicNameValuePair("entered_login",username));
			nvps.add(new BasicNameValuePair("entered_password",password));
			nvps.add(new BasicNameValuePair("entered_imagecode",imagecode));
			nvps.add(new BasicNameValuePair("charset","UTF-8"));
			nvps.add(new BasicNameValuePair("appid","3"));
			
		
		return _post(UriConst.Action_Login, nvps);
	}

	/**
	 * Reads the body line by line, joining lines with the platform line separator and adding one
	 * after the last line, so the response's own line endings are not kept. A null entity gives an
	 * empty buffer.
	 */
	public StringBuffer _post(String uri, List<NameValuePair> nvps)
			throws StatusException, IOException {
		 
		WebClientDevWrapper.wrapClient(http);
		HttpPost httpPost = new HttpPost(uri);

		httpPost.getParams().setIntParameter(
				CoreConnectionPNames.CONNECTION_TIMEOUT, 30000);
		httpPost.getParams().setIntParameter(CoreConnectionPNames.SO_TIMEOUT,
				30000);

		StringBuffer stringBuffer = new StringBuffer();
		try {
			httpPost.setEntity(new UrlEncodedFormEntity(nvps, "UTF-8"));
			System.out.println("executing request " + httpPost.getURI());
			HttpResponse response = http.execute(httpPost);
			// Any status other than 200, redirects included, aborts the request and throws
			// StatusException instead of returning a body.
			if (response.getStatusLine().getStatusCode() != 200) {
				httpPost.abort();
				System.err.println("302 MOVE EXCEPTION");
				throw new StatusException();
			}

			HttpEntity entity = response.getEntity();
			if (entity != null) {
				InputStream instream = entity.getContent();
				// The charset comes from the entity's Content-Type and falls back to UTF-8 when
				// none is given.
				InputStreamReader inreader = new InputStreamReader(instream,
						EntityUtils.getContentCharSet(entity) == null ? "UTF-8"
								: EntityUtils.getContentCharSet(entity));
				BufferedReader reader = new BufferedReader(inreader);
				String s = null;
				while ((s = reader.readLine()) != null) {
					stringBuffer.append(s).append(
							System.getProperty("line.separator"));
				}
				instream.close();
				inreader.close();
				reader.close();
			}
			return stringBuffer;
		} catch (IOException e) {
			e.printStackTrace();
			httpPost.abort();
			throw e;
		}
	}
	
	/**
	 * flag picks the redirect strategy installed on the shared client before executing: true sets
	 * CircularRedirectStrategy, false NoFollowRedirectStrategy. The strategy stays on the client
	 * for later requests.
	 */
	public StringBuffer  _get(String uri,boolean flag) throws IOException { 
		HttpGet httpget = new HttpGet(uri);
		httpget.getParams().setIntParameter(
				CoreConnectionPNames.CONNECTION_TIMEOUT, 30000);
		httpget.getParams().setIntParameter(CoreConnectionPNames.SO_TIMEOUT,
				30000);
		
		StringBuffer stringBuffer = new StringBuffer();
		    try {
		    	if(!flag){
		    		http.setRedirectStrategy(
		    				new NoFollowRedirectStrategy());
		    	}else{
		    		http.setRedirectStrategy(
		    				new CircularRedirectStrategy());
		    	}
		        System.out.println("executing request " + httpget.getURI());
		        HttpResponse response = http.execute(httpget);
		        // Unlike _post, a non-200 status does not throw here; after aborting and logging,
		        // the method still goes on to read whatever entity the response holds.
		        if (response.getStatusLine().getStatusCode() != 200) {
		        	 httpget.abort();
		             System.err.println("302 MOVE EXCEPTION");
		         }
		       
		        System.out.println("----------------------------------------");
		        System.out.println(response.getStatusLine());
		        System.out.println(response.getLastHeader("Content-Encoding"));
		        System.out.println(response.getLastHeader("Content-Length"));
		        System.out.println("----------------------------------------");
	
		        HttpEntity entity = response.getEntity();

				if (entity != null) {
					InputStream instream = entity.getContent();
					InputStreamReader inreader = new InputStreamReader(instream,
							EntityUtils.getContentCharSet(entity) == null ? "UTF-8"
									: EntityUtils.getContentCharSet(entity));
					BufferedReader reader = new BufferedReader(inreader);
					String s = null;
					while ((s = reader.readLine()) != null) {
						stringBuffer.append(s).append(
								System.getProperty("line.separator"));
					}
					instream.close();
					inreader.close();
					reader.close();
				}
				return stringBuffer;
		    } catch (IOException e) { 
		    	e.printStackTrace();
		    	httpget.abort();
		        throw e;
		    } 
	}

	/**
	 * Returns the raw body bytes; null when the response has no entity, StatusException on any
	 * non-200 status.
	 */
	public byte[] _getByte(String uri) throws IOException, StatusException {
		HttpGet httpget = new HttpGet(uri);
		httpget.getParams().setIntParameter(
				CoreConnectionPNames.CONNECTION_TIMEOUT, 30000);
		httpget.getParams().setIntParameter(CoreConnectionPNames.SO_TIMEOUT,
				30000); 
		try {
			System.out.println("executing request " + httpget.getURI());
			HttpResponse response = http.execute(httpget);
			if (response.getStatusLine().getStatusCode() != 200) {
				httpget.abort();
				System.err.println("302 MOVE EXCEPTION");
				throw new StatusException();
			}
			 
			HttpEntity entity = response.getEntity();	
			if (entity != null) {
					return EntityUtils.toByteArray(entity);
				} else {
					return null;
				} 
		} catch (IOException e) {
			e.printStackTrace();
			httpget.abort();
			throw e;
		}
	}
}
