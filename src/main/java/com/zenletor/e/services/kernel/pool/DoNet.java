package com.zenletor.e.services.kernel.pool;

import com.zenletor.e.services.kernel.fetch.StatusException;
import com.zenletor.e.services.kernel.fetch.TStreamFetch;

import java.io.IOException;

public class DoNet {

	// the network work of one task: the search page of its keyword
	public static StringBuffer doSome(String task) throws IOException, StatusException {
		return TStreamFetch.fetchSearchPage(task);
	}
}
