/*
 * An HTTP client that also carries a session's casId and token and a connected flag. A new
 * instance counts as idle since connected starts false, and it stays idle until
 * setConnected(true).
 */
package com.zenletor.e.services.kernel.fetch.obj;

import org.apache.http.impl.client.DefaultHttpClient;

public class StreamHttp extends DefaultHttpClient {

	private String casId;
	private String token;
	private boolean connected = false;

	public String getCasId() {
		return casId;
	}

	public void setCasId(String casId) {
		this.casId = casId;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setConnected(boolean connected) {
		this.connected = connected;
	}

	public boolean isIdle() {
		return !connected;
	}
}
