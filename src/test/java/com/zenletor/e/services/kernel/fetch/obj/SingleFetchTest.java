/*
 * Signs in on connections handed out by MultiStreamDisp and checks how the pool lends them. A
 * failed sign-in leaves the connection idle. A successful one fills in its CAS id and token and
 * keeps it busy.
 */
package com.zenletor.e.services.kernel.fetch.obj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;

import javax.net.ssl.SSLException;

import org.apache.http.NameValuePair;

import org.junit.BeforeClass;
import org.junit.Test;

import com.zenletor.e.services.kernel.processor.ResponseParser;

import stubs.BaiduServer;

public class SingleFetchTest {

	@BeforeClass
	public static void startStandIn() throws Exception {
		BaiduServer.start("stubs/account.json");
	}

	@Test
	public void signInOnPooledConnections() throws Exception {
		StreamHttp http = MultiStreamDisp.getInstance().getIdleHttp();
		SingleFetch fetch = new SingleFetch(http);
		assertTrue(fetch.fetchIdentifyingCode().length > 0);

		// A wrong code fails and leaves the token null. Because the connection is still idle, the
		// pool hands the same instance out again.
		assertFalse(fetch.doConnect("demo", "secret", "0000"));
		assertNull(http.getToken());
		assertSame(http, MultiStreamDisp.getInstance().getIdleHttp());

		assertTrue(fetch.doConnect("demo", "secret", "7kq2"));
		assertEquals("630001", http.getCasId());
		assertNotNull(http.getToken());
		assertFalse(http.isIdle());

		// requests on the signed-in connection
		assertTrue(fetch.fetchSecurityCode().length > 0);
		StringBuffer preview = fetch.fetchPreviewPage("{\"query\":\"玫瑰\"}");
		assertEquals(2, ResponseParser.readWordStatSum(preview));
		try {
			fetch._post("https://localhost/?action=login", new ArrayList<NameValuePair>());
			fail("a certificate for cas.baidu.com was taken for localhost");
		} catch (SSLException expected) {
		}

		// three connections at most
		for (int i = 0; i < 2; i++)
			assertTrue(new SingleFetch(MultiStreamDisp.getInstance().getIdleHttp()).doConnect("demo", "secret", "7kq2"));
		assertNull(MultiStreamDisp.getInstance().getIdleHttp());
	}
}
