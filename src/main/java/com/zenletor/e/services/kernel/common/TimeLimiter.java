package com.zenletor.e.services.kernel.common;

public class TimeLimiter {

	private long interval;
	private long next = 0;

	public TimeLimiter(int perSecond) {
		this.interval = 1000 / perSecond;
	}

	// blocks the caller so that calls through this limiter run at most perSecond a second
	public synchronized void invoke() {
		long now = System.currentTimeMillis();
		if (next > now) {
			try {
				Thread.sleep(next - now);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
			now = next;
		}
		next = now + interval;
	}
}
