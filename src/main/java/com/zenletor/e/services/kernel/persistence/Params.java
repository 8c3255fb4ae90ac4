/*
 * Process-wide singleton holding a casId and token as plain fields without synchronization; both
 * are null until set.
 */
package com.zenletor.e.services.kernel.persistence;

public class Params {

	private static Params params = new Params();
	private String casId;
	private String token;

	public static Params getInstance() {

		return params;
	}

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

}
