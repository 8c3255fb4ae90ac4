/*
 * Keeps a fixed list of StreamHttp clients in static state and hands out the first idle one
 * through a shared instance.
 */
package com.zenletor.e.services.kernel.fetch.obj;

import java.util.ArrayList;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MultiStreamDisp {
	private final static Log LOG = LogFactory.getLog(MultiStreamDisp.class);
	private final static int HTTP_NUM = 3;
	private static ArrayList<StreamHttp> https = new ArrayList<StreamHttp>();
	private static MultiStreamDisp disp = new MultiStreamDisp();
	public MultiStreamDisp() {

		for (int i = 0; i < HTTP_NUM; i++) {
			https.add(new StreamHttp());
		}
	}

	public static MultiStreamDisp getInstance() {
		return disp;
	}

	/**
	 * Returns the first client reporting idle, in list order, or null when none is idle.
	 */
	public synchronized StreamHttp getIdleHttp() {

		for (int i = 0; i < https.size(); i++) {
			StreamHttp http = https.get(i);
			if (http.isIdle())
				return http;
		}
		return null;
	}
}
