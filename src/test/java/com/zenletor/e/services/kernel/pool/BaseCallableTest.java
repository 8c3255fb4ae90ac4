package com.zenletor.e.services.kernel.pool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.Test;

import stubs.BaiduServer;

public class BaseCallableTest {

	@Test
	public void taskFetchesItsSearchPage() throws Exception {
		BaiduServer.start("stubs/account.json");
		ExecutorService pool = Executors.newFixedThreadPool(2);
		try {
			assertEquals("ROSES 玫瑰", pool.submit(new BaseCallable("roses 玫瑰")).get());
		} finally {
			pool.shutdown();
		}
		assertTrue(BaiduServer.searches.contains("roses 玫瑰"));
	}
}
