/*
 * Checks that TimeLimiter spaces out calls from several threads. Six invocations from a
 * three-thread pool share one limiter set to four a second.
 */
package com.zenletor.e.services.kernel.common;

import static org.junit.Assert.assertTrue;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class TimeLimiterTest {

	@Test
	public void callsFromSeveralThreadsAreSpaced() throws Exception {
		// TimeLimiter turns 4 a second into an interval of 1000 / 4 = 250 ms. The first call
		// passes at once, so the last one returns about 1250 ms after start. The 1200 floor leaves
		// room for clock rounding.
		final TimeLimiter limiter = new TimeLimiter(4);
		ExecutorService pool = Executors.newFixedThreadPool(3);
		long start = System.currentTimeMillis();
		for (int i = 0; i < 6; i++)
			pool.submit(new Runnable() {
				public void run() {
					limiter.invoke();
				}
			});
		pool.shutdown();
		assertTrue(pool.awaitTermination(10, TimeUnit.SECONDS));
		long elapsed = System.currentTimeMillis() - start;
		// six calls at four a second: five gaps of 250 ms
		assertTrue("elapsed " + elapsed, elapsed >= 1200 && elapsed < 2500);
	}
}
